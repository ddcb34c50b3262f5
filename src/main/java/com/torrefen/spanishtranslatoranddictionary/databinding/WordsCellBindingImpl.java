/*
 * Implements the words_cell binding by tracking changes in a dirty-flag bit set and writing
 * DictionaryViewModel.word into wordsTxt when bindings execute. Setters and invalidateAll set bits
 * under a lock and request a rebind. executeBindings then takes and clears those bits, and updates
 * the text if either relevant bit was set.
 */
package com.torrefen.spanishtranslatoranddictionary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WordsCellBindingImpl extends WordsCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WordsCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's tagged views into two slots: index 0 is the root
        // LinearLayout and index 1 is the TextView passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WordsCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags used to locate the views are cleared once mapped; setRootTag then links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.wordsTxt.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first executeBindings writes the text even if no view
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed in, so an earlier 0x1 bit is dropped. executeBindings
                // tests the 0x3 mask, so either bit triggers the same text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of dictionaryViewModel
        if (1 == variableId) {
            setDictionaryViewModel((com.torrefen.spanishtranslatoranddictionary.DictionaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDictionaryViewModel(@Nullable com.torrefen.spanishtranslatoranddictionary.DictionaryViewModel DictionaryViewModel) {
        this.mDictionaryViewModel = DictionaryViewModel;
        synchronized(this) {
            // Sets the view-model bit so the next executeBindings rereads word.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a change made during the update
            // marks the binding dirty again for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String dictionaryViewModelWord = null;
        com.torrefen.spanishtranslatoranddictionary.DictionaryViewModel dictionaryViewModel = mDictionaryViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the word stays null, and the TextView is given null text.
                if (dictionaryViewModel != null) {
                    // read dictionaryViewModel.word
                    dictionaryViewModelWord = dictionaryViewModel.word;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordsTxt, dictionaryViewModelWord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dictionaryViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
