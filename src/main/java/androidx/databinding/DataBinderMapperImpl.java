/*
 * Maps the words_cell layout and its root tag to WordsCellBindingImpl and back, and turns the two
 * binding ids into names; any other layout, tag or id yields null or 0.
 */
package androidx.databinding;

import android.view.View;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.databinding.WordsCellBindingImpl;

/**
 * DataBindingUtil does {@code new androidx.databinding.DataBinderMapperImpl()}: normally generated
 * by the data-binding compiler, hand-written here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.words_cell) {
      // A words_cell view with any other tag throws rather than returning null, so a wrongly
      // tagged view is reported instead of being left unbound.
      if ("layout/words_cell_0".equals(view.getTag())) return new WordsCellBindingImpl(component, view);
      throw new IllegalArgumentException("The tag for words_cell is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several roots are not mapped; the result is null for every layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/words_cell_0".equals(tag) ? R.layout.words_cell : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : id == 1 ? "dictionaryViewModel" : null;
  }
}
