/*
 * Keeps the programs screen's views in step with a ProgramsViewModel. setViewModel stores the
 * model and marks it dirty, and executeBindings then reads six LiveData values from it and pushes
 * them into two list adapters, three visibility settings and one label. Each LiveData is
 * registered under a local id from 0 to 5, so a later change comes back through onFieldChange,
 * which sets the matching bit in mDirtyFlags and returns true. The state shared between these
 * paths is that single long of dirty bits, read and written under the object's lock.
 * executeBindings copies and clears the bits, then touches only the views whose own bit, or the
 * view-model or full-refresh bit, is set.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.R;

public class FragmentProgramsBindingImpl extends FragmentProgramsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the view with id imageView39 to slot 7 of the bindings array. Slots 0 to 6 are
        // filled by mapBindings from the layout, and the array is sized 8 to hold them all.
        sViewsWithIds.put(R.id.imageView39, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProgramsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed to mapBindings must stay one larger than the highest slot read in the
        // private constructor, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentProgramsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 here is the number of local field ids and matches the six cases in onFieldChange.
        // Each cast must match the view type the layout places in that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[7]
            , (taldarel.shared.ui.LoadingOverlay) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views, leaving each tag free once
        // its view is stored in a field.
        this.loadingOverlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noResults.setTag(null);
        this.programResultsList.setTag(null);
        this.programsList.setTag(null);
        this.searchNoResults.setTag(null);
        this.searchNoResultsText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x80. Every mask
        // in executeBindings includes 0x80, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 instead of OR-ing it drops any pending single bits. The effect is
                // the same, because 0x80 alone selects every block in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // Asks the base class to schedule a bind pass; executeBindings is not run directly here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidation, a new view model or a LiveData change, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only id this binding accepts. Any other id returns false, telling
        // the caller the variable was not applied.
        if (2 == variableId) {
            setViewModel((taldarel.application.programs.list.ProgramsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.programs.list.ProgramsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask used by executeBindings. A new view model, or null, therefore
            // makes the next pass re-read and re-register all six LiveData fields.
            mDirtyFlags |= 0x40L;
        }
        // Reports the change under the same id 2 that setVariable accepts, for listeners on this
        // binding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, so case n
        // must line up with the registration that uses n. Unknown ids return false and mark
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayNoResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelResults((androidx.lifecycle.LiveData<java.util.List<taldarel.model.ProgramListItem>>) object, fieldId);
            case 3 :
                return onChangeViewModelNoSearchResultsLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelListItems((androidx.lifecycle.LiveData<java.util.List<taldarel.model.ProgramListItem>>) object, fieldId);
            case 5 :
                return onChangeViewModelDisplayNoSearchResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        // Only fieldId 0 counts as a value change. For any other fieldId the bit stays clear, and
        // false tells the caller that no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayNoResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayNoResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResults(androidx.lifecycle.LiveData<java.util.List<taldarel.model.ProgramListItem>> ViewModelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoSearchResultsLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNoSearchResultsLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListItems(androidx.lifecycle.LiveData<java.util.List<taldarel.model.ProgramListItem>> ViewModelListItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the handlers above; its 0x20 bit feeds only the visibility of
     * searchNoResults.
     */
    private boolean onChangeViewModelDisplayNoSearchResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayNoSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock. A LiveData change that arrives during
        // this pass then sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<taldarel.model.ProgramListItem> viewModelResultsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.ProgramListItem>> viewModelResults = null;
        java.lang.String viewModelNoSearchResultsLabelValue = null;
        int viewModelDisplayNoSearchResultsValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNoSearchResultsLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoSearchResults = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.ProgramListItem>> viewModelListItems = null;
        java.util.List<taldarel.model.ProgramListItem> viewModelListItemsGetValue = null;
        java.lang.Integer viewModelLoadingValue = null;
        // Holds the unboxed loading value that drives loadingOverlay, not the displayNoResults
        // value.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoResultsGetValue = 0;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoResultsGetValue1 = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoSearchResultsGetValue1 = null;
        taldarel.application.programs.list.ProgramsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoResults = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoSearchResultsGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnbox = 0;

        // 0xff covers all eight flag bits; when none is set, the whole read phase is skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80, 0x40 and 0x1: a full refresh, a new view model or a loading change.
            // Example: if only loading changed, dirtyFlags is 0x1. This block runs, while the
            // masks 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 all test zero, so only loadingOverlay is
            // updated.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registering under id 0 routes later loading changes to case 0 of
                    // onFieldChange. When viewModel is null, null is passed for that id.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingValue = viewModelLoading.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayNoResults
                        viewModelDisplayNoResults = viewModel.getDisplayNoResults();
                    }
                    updateLiveDataRegistration(1, viewModelDisplayNoResults);


                    if (viewModelDisplayNoResults != null) {
                        // read viewModel.displayNoResults.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoResultsGetValue1 = viewModelDisplayNoResults.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayNoResults.getValue())
                    androidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoResultsGetValue1);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.results
                        viewModelResults = viewModel.getResults();
                    }
                    updateLiveDataRegistration(2, viewModelResults);


                    // A null view model or null value leaves viewModelResultsGetValue null, and
                    // that null is passed on to ProgramsSearchAdapter.bindItems.
                    if (viewModelResults != null) {
                        // read viewModel.results.getValue()
                        viewModelResultsGetValue = viewModelResults.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noSearchResultsLabel
                        viewModelNoSearchResultsLabel = viewModel.getNoSearchResultsLabel();
                    }
                    updateLiveDataRegistration(3, viewModelNoSearchResultsLabel);


                    if (viewModelNoSearchResultsLabel != null) {
                        // read viewModel.noSearchResultsLabel.getValue()
                        viewModelNoSearchResultsLabelValue = viewModelNoSearchResultsLabel.getValue();
                    }
            }
            // 0xd0 is 0x80, 0x40 and the listItems bit 0x10. The results and listItems lists feed
            // different RecyclerViews.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listItems
                        viewModelListItems = viewModel.getListItems();
                    }
                    updateLiveDataRegistration(4, viewModelListItems);


                    if (viewModelListItems != null) {
                        // read viewModel.listItems.getValue()
                        viewModelListItemsGetValue = viewModelListItems.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayNoSearchResults
                        viewModelDisplayNoSearchResults = viewModel.getDisplayNoSearchResults();
                    }
                    updateLiveDataRegistration(5, viewModelDisplayNoSearchResults);


                    if (viewModelDisplayNoSearchResults != null) {
                        // read viewModel.displayNoSearchResults.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoSearchResultsGetValue1 = viewModelDisplayNoSearchResults.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayNoSearchResults.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoSearchResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoSearchResultsGetValue1);
            }
        }
        // The write phase tests the same masks as the read phase. A view is set only in passes
        // where its value was just read, so locals that were not read are never written.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.loadingOverlay.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoResultsGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.noResults.setVisibility(androidxDatabindingViewDataBindingSafeUnbox);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // results fill programResultsList through ProgramsSearchAdapter, while listItems fill
            // programsList through ProgramsAdapter. Both bindItems calls receive the list value
            // itself, possibly null.
            taldarel.application.programs.list.ProgramsSearchAdapter.bindItems(this.programResultsList, viewModelResultsGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            taldarel.application.programs.list.ProgramsAdapter.bindItems(this.programsList, viewModelListItemsGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.searchNoResults.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayNoSearchResultsGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The label goes through TextViewBindingAdapter.setText, which receives the value even
            // when it is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchNoResultsText, viewModelNoSearchResultsLabelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.displayNoResults
        flag 2 (0x4L): viewModel.results
        flag 3 (0x8L): viewModel.noSearchResultsLabel
        flag 4 (0x10L): viewModel.listItems
        flag 5 (0x20L): viewModel.displayNoSearchResults
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
