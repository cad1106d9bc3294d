/*
 * Drives the visibility of the saving overlay on the add-result screen from the view model's
 * saving LiveData. Setting the view model, or a change reported by that LiveData, sets a bit in
 * mDirtyFlags and schedules a rebind. executeBindings later takes and clears the bits under the
 * object lock, reads getSaving() again, registers that LiveData as local field 0, and applies its
 * value as the overlay's visibility. The constructor maps the inflated views into the slots the
 * parent class expects, then calls invalidateAll so the first binding pass runs.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.R;

import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingAddResultViewModel;
import taldarel.shared.ui.SavingOverlay;

public class FragmentResultTrackingAddResultBindingImpl extends FragmentResultTrackingAddResultBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills: slots 0 and 1 hold the root and
     * the overlay, and slots 2 to 4 come from these ids.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public FragmentResultTrackingAddResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots cover indices 0 to 4, which is every index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentResultTrackingAddResultBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the local field count: one observed LiveData, which executeBindings registers
        // at index 0.
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[2],
                (RecyclerView) bindings[4],
                (SavingOverlay) bindings[1],
                (Toolbar) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags that were used to locate these views during mapping.
        this.rootLayout.setTag(null);
        this.savingOverlay.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. 0x4 is the bit mapped to null below, and because
            // executeBindings masks with 0x7, any of the three bits makes it recompute the whole
            // overlay.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and any other id returns false. An object of the wrong
        // type makes the cast throw ClassCastException.
        if (2 == variableId) {
            setViewModel((ResultTrackingAddResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
            @Nullable ResultTrackingAddResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks the view model as changed; notifyPropertyChanged(2) then tells this binding's
            // listeners that the same id changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the saving LiveData that executeBindings registered; any other
                // index is ignored and returns false.
                return onChangeViewModelSaving(
                        (MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSaving(
            MutableLiveData<Integer> ViewModelSaving, int fieldId) {
        // Only fieldId 0 sets the saving bit. Returning true lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and resetting under the lock means a change that arrives during this
        // pass sets fresh bits for a later pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSavingVisibility = 0;
        MutableLiveData<Integer> viewModelSaving = null;
        ResultTrackingAddResultViewModel viewModel = mViewModel;
        Integer viewModelSavingGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.getSaving()
                viewModelSaving = viewModel.getSaving();
            }
            // This call also runs with null, so a previously observed LiveData is unregistered
            // when there is no view model.
            updateLiveDataRegistration(0, viewModelSaving);


            if (viewModelSaving != null) {
                // read viewModel.getSaving().getValue()
                viewModelSavingGetValue = viewModelSaving.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSaving().getValue())
            viewModelSavingVisibility = ViewDataBinding.safeUnbox(viewModelSavingGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.savingOverlay.setVisibility(viewModelSavingVisibility);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;    /* flag mapping
        flag 0 (0x1L): viewModel.saving
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
