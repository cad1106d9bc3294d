/*
 * Binds a workout-results view model's loading value to the overlay in a layout that also holds an
 * app bar, tabs, a toolbar and a pager. Those views are only placed for outside code.
 * onFieldChange and setViewModel set dirty bits and request a rebind, and executeBindings reads
 * the loading LiveData and sets the overlay's visibility. Only the overlay depends on the model.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public class FragmentWorkoutResultsDetailBindingImpl extends FragmentWorkoutResultsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four plain views, app bar, tabs, toolbar and pager, go by id into slots 2 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.resultsTabs, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.workoutResultsPager, 5);
    }

    public FragmentWorkoutResultsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the overlay at 1, and the four id-placed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutResultsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used by the loading LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (taldarel.shared.ui.LoadingOverlay) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Only the root and the overlay carry expressions, so only their tags are cleared.
        this.frameLayout8.setTag(null);
        this.loadingOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes the 0x4 bit alone over any pending bits, and hasPendingBindings then
                // reports true.
                mDirtyFlags = 0x4L;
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
        // Id 2 routes to setViewModel, and any other id returns false.
        if (2 == variableId) {
            setViewModel((taldarel.application.workout.results.detail.WorkoutResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.workout.results.detail.WorkoutResultsViewModel ViewModel) {
        // Bit 0x2 is inside the 0x3 mask, so assigning a model, even null, rebinds the overlay.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bit is 1 shifted by the slot number, so slot 0 gives 0x1. The range check keeps the
        // shift inside this binding's one slot, and non-whole-value changes return false.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 1) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock so updates that arrive during the
            // pass are not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.workout.results.detail.WorkoutResultsViewModel viewModel = mViewModel;
        // The block runs for a loading change (0x1) or a new model (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.getLoading
            androidx.lifecycle.LiveData<Integer> viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
            // A null LiveData here unregisters any earlier observer in slot 0.
            updateLiveDataRegistration(0, viewModelLoading);
            Integer viewModelLoadingGetValue = (viewModelLoading != null) ? viewModelLoading.getValue() : null;
            // A null value unboxes to 0 (View.VISIBLE), so the overlay shows when loading has no
            // value.
            this.loadingOverlay.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
