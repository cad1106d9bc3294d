/*
 * Binds the client-select screen's views to a ClientSelectViewModel. The loading LiveData sets the
 * loading overlay's visibility, and the results and listItems LiveData lists go into two
 * RecyclerViews through ClientSelectSearchAdapter.bindItems. setViewModel and the LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes just the views whose bits are set. Bit 3 (view
 * model replaced) and bit 4 (invalidateAll) are in every branch mask, so either one refreshes all
 * three views.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public class FragmentClientSelectBindingImpl extends FragmentClientSelectBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots in the bindings array: appBarLayout and toolbar are found
        // by id at slots 4 and 5, while slots 0 to 3 are located through layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public FragmentClientSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one more than the highest slot used (5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentClientSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching the localFieldId cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (taldarel.shared.ui.LoadingOverlay) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Clears the tags mapBindings used to locate these views, which are held in fields from
        // here on.
        this.clientsListView.setTag(null);
        this.loadingOverlay.setTag(null);
        this.resultsList.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings refreshes every view even
        // before a view model is set; without one, all values stay null or 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 alone already matches all three branch masks
            // (0x19, 0x1a, 0x1c), so older bits add nothing.
            mDirtyFlags = 0x10L;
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

    /**
     * Only BR.viewModel is accepted; any other id returns false, and a value of another type under
     * that id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.taldarel.ptd.BR.viewModel == variableId) {
            setViewModel((taldarel.application.settings.clientSelect.ClientSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.settings.clientSelect.ClientSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every branch mask, so the next executeBindings re-reads all three
            // LiveData from the new model and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(com.taldarel.ptd.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs when an observed LiveData changes; localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings (0 loading, 1 results, 2 listItems), and
     * returning true requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelResults((androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>>) object, fieldId);
            case 2 :
                return onChangeViewModelListItems((androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        // Only a change reported under BR._all sets the bit; any other fieldId is ignored, and
        // false means no rebind.
        if (fieldId == com.taldarel.ptd.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResults(androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>> ViewModelResults, int fieldId) {
        if (fieldId == com.taldarel.ptd.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListItems(androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>> ViewModelListItems, int fieldId) {
        if (fieldId == com.taldarel.ptd.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits and get their own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.settings.clientSelect.ClientSelectViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        int viewModelLoadingGetValue = 0;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>> viewModelResults = null;
        java.util.List<taldarel.model.User> viewModelResultsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>> viewModelListItems = null;
        java.util.List<taldarel.model.User> viewModelListItemsGetValue = null;

        // 0x1f covers all five bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: only loading changed (0x1). Then 0x1 & 0x19 is nonzero while 0x1 & 0x1a and
            // 0x1 & 0x1c are zero, so only this branch runs and both lists keep their current
            // items.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Called even when viewModelLoading is null, so no observer is left on a
                    // previous view model's LiveData.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // read safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.results
                        viewModelResults = viewModel.getResults();
                    }
                    // Slot 1. A null view model leaves the list value null, and bindItems receives
                    // it as is.
                    updateLiveDataRegistration(1, viewModelResults);

                    if (viewModelResults != null) {
                        // read viewModel.results.getValue()
                        viewModelResultsGetValue = viewModelResults.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listItems
                        viewModelListItems = viewModel.getListItems();
                    }
                    updateLiveDataRegistration(2, viewModelListItems);

                    if (viewModelListItems != null) {
                        // read viewModel.listItems.getValue()
                        viewModelListItemsGetValue = viewModelListItems.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both list views are bound by the same static adapter method, each to its own
            // LiveData.
            taldarel.application.settings.clientSelect.ClientSelectSearchAdapter.bindItems(this.clientsListView, viewModelListItemsGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // safeUnbox turned a null view model or unset value into 0, which equals View.VISIBLE.
            this.loadingOverlay.setVisibility(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            taldarel.application.settings.clientSelect.ClientSelectSearchAdapter.bindItems(this.resultsList, viewModelResultsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.results
        flag 2 (0x4L): viewModel.listItems
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
