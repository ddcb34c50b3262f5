/*
 * Declares the data binding for the words_cell layout. It exposes the layout's TextView as
 * wordsTxt and a DictionaryViewModel variable whose setter a subclass implements. The static
 * inflate and bind methods all route to ViewDataBinding.inflateInternal or bind, using
 * DataBindingUtil's default component when none is given.
 */
package com.torrefen.spanishtranslatoranddictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrefen.spanishtranslatoranddictionary.DictionaryViewModel;
import com.torrefen.spanishtranslatoranddictionary.R;

public abstract class WordsCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView wordsTxt;

  @Bindable
  protected DictionaryViewModel mDictionaryViewModel;

  protected WordsCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView wordsTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordsTxt = wordsTxt;
  }

  public abstract void setDictionaryViewModel(@Nullable DictionaryViewModel dictionaryViewModel);

  @Nullable
  public DictionaryViewModel getDictionaryViewModel() {
    return mDictionaryViewModel;
  }

  @NonNull
  public static WordsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.words_cell, root, attachToRoot, component) 
   */
  @NonNull
  @Deprecated
  public static WordsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WordsCellBinding>inflateInternal(inflater, R.layout.words_cell, root, attachToRoot, component);
  }

  @NonNull
  public static WordsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.words_cell, null, false, component) 
   */
  @NonNull
  @Deprecated
  public static WordsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WordsCellBinding>inflateInternal(inflater, R.layout.words_cell, null, false, component);
  }

  /**
   * The view must be the root of a words_cell layout; the binding class is looked up by
   * R.layout.words_cell.
   */
  public static WordsCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component) 
   */
  @Deprecated
  public static WordsCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (WordsCellBinding)bind(component, view, R.layout.words_cell);
  }
}
