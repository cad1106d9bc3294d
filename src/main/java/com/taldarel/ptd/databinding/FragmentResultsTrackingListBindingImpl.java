/*
 * Binds a results-tracking list view model to a layout with a RecyclerView and a loading overlay.
 * The constructor takes the three views from the array mapBindings builds and marks everything
 * dirty. From then on, setViewModel sets bit 0x4, while the items and loading LiveData set 0x1 and
 * 0x2 through onFieldChange, and each of these requests a rebind. executeBindings consumes the
 * bits under the lock and refreshes the list, the overlay or both, re-registering observers each
 * time it reads the LiveData.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentResultsTrackingListBindingImpl extends FragmentResultsTrackingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map stays empty because each of slots 0 to 2 is either the root or a view with a
        // binding expression.
        sViewsWithIds = new android.util.SparseIntArray();

    }
    /**
     * The root is held here only so its tag can be cleared, because the superclass does not take
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentResultsTrackingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 list, 2 overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentResultsTrackingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one for the items LiveData and one for the loading LiveData.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (taldarel.shared.ui.LoadingOverlay) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultsTrackingList.setTag(null);
        this.loadingOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks, 0xd and 0xe, so a full invalidation rebinds the
                // list and the overlay.
                mDirtyFlags = 0x8L;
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
        // Id 2 is the only variable this binding accepts, and all other ids return false.
        if (2 == variableId) {
            setViewModel((taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel ViewModel) {
        // Setting 0x4 reruns both blocks, which is what moves the observers off the old model's
        // LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The property notice goes out before the rebind is requested, so listeners see the new
        // model before the views refresh.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries list items and slot 1 carries the loading value. Any other slot is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<taldarel.model.ResultTracking>>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<taldarel.model.ResultTracking>> viewModelItems, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the items dirty.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading, int fieldId) {
        // The loading value gets its own bit, so a loading change does not rebuild the list.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and zeroed in one locked step, so changes during binding
        // queue the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel viewModel = mViewModel;
        // Example: a loading change sets 0x2, and 0x2 & 0xd is zero, so the list is skipped. A new
        // model (0x4) passes both this mask and 0xe.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<java.util.List<taldarel.model.ResultTracking>> viewModelItems = null;
            java.util.List<taldarel.model.ResultTracking> viewModelItemsGetValue = null;
            if (viewModel != null) {
                // read viewModel.getItems
                viewModelItems = viewModel.getItems();
            }
            // Registering a null LiveData here clears the old observer when the model is gone.
            updateLiveDataRegistration(0, viewModelItems);
            if (viewModelItems != null) {
                viewModelItemsGetValue = viewModelItems.getValue();
            }
            // The static adapter binder receives null when there is no model or no list yet.
            taldarel.application.tracking.resultsTracking.list.ResultsTrackingListAdapter.bindItems(this.resultsTrackingList, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
            java.lang.Integer viewModelLoadingGetValue = null;
            if (viewModel != null) {
                // read viewModel.getLoading
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(1, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
            // A null loading value unboxes to 0, which is View.VISIBLE, so the overlay shows until
            // the model sets another visibility.
            this.loadingOverlay.setVisibility(ViewDataBinding.safeUnbox(viewModelLoadingGetValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xfL;
}
