/*
 * Ties a view model's two MutableLiveData<Integer> values to the visibility of a saving overlay
 * and a saved overlay. A bit mask, mDirtyFlags, records what changed: 0x1 for the saving value,
 * 0x2 for the saved value, 0x4 for the view model itself, and 0x8 for a full refresh. setViewModel
 * and LiveData callbacks set bits and request a rebind. executeBindings later takes and clears the
 * mask under the lock, re-reads only the values whose bits are set, and writes them to the
 * overlays. Each Integer goes straight to setVisibility, so it has to be a View visibility
 * constant.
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

import taldarel.application.workout.results.add.WorkoutResultAddViewModel;
import taldarel.shared.ui.SavedOverlay;
import taldarel.shared.ui.SavingOverlay;

public class FragmentWorkoutResultAddBindingImpl extends FragmentWorkoutResultAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds only views that have an id but no binding expression, mapped to slots 3 to 5. Slots 0
     * to 2 (root layout, saving overlay, saved overlay) are found through their binding tags
     * instead, which is why the constructor later clears those three tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public FragmentWorkoutResultAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 6-slot array, so the count must stay above
        // the highest slot index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutResultAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: saving is id 0 and saved is id 1, matching
        // onFieldChange and updateLiveDataRegistration. Each cast picks its slot by index (3 app
        // bar, 0 root, 5 list, 2 saved overlay, 1 saving overlay, 4 toolbar), so changing the id
        // table means changing these indexes too.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (SavedOverlay) bindings[2]
            , (SavingOverlay) bindings[1]
            , (Toolbar) bindings[4]
            );
        // Clears the binding markers left on the tagged views, then setRootTag attaches this
        // binding to the root view.
        this.frameLayout13.setTag(null);
        this.savedOverlay.setTag(null);
        this.savingOverlay.setTag(null);
        setRootTag(root);
        // Queues a first full pass so the overlays show the view model's state as soon as one is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the initial all-ones value. Bit 0x8 alone is enough, because
                // every mask in executeBindings (0xd, 0xe, 0xf) contains it, so both overlays are
                // refreshed.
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
        // Only variable id 2 belongs to this layout. Any other id returns false, and an object of
        // the wrong type under id 2 fails the cast.
        if (2 == variableId) {
            setViewModel((WorkoutResultAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WorkoutResultAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model, or null, re-reads both
            // LiveData and moves both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId is the index that was given to updateLiveDataRegistration. A true
            // result tells the base class that the binding is dirty and a rebind is due.
            case 0 :
                return onChangeViewModelSaving((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSaved((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSaving(MutableLiveData<Integer> ViewModelSaving, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData observer reports, marks the saving
        // bit. Any other id returns false and nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaved(MutableLiveData<Integer> ViewModelSaved, int fieldId) {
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
        // Taking and zeroing the flags inside the lock means a change that arrives during this
        // pass sets a fresh bit and gets its own pass, instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSavingVisibility = 0;
        MutableLiveData<Integer> viewModelSaving = null;
        MutableLiveData<Integer> viewModelSaved = null;
        int viewModelSavedVisibility = 0;
        WorkoutResultAddViewModel viewModel = mViewModel;
        Integer viewModelSavingGetValue = null;
        Integer viewModelSavedGetValue = null;

        // The inner masks decide which value is read. 0xd covers saving, view model and full
        // refresh; 0xe covers saved, view model and full refresh. Example: only saved changed
        // gives 0x2, and 0x2 & 0xd is 0, so saving is skipped while the saved overlay updates.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSaving()
                        viewModelSaving = viewModel.getSaving();
                    }
                    // Registration runs even when the LiveData is null. This drops the observer on
                    // a previous view model's LiveData instead of leaving it attached.
                    updateLiveDataRegistration(0, viewModelSaving);


                    if (viewModelSaving != null) {
                        // read viewModel.getSaving().getValue()
                        viewModelSavingGetValue = viewModelSaving.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSaving().getValue())
                    viewModelSavingVisibility = ViewDataBinding.safeUnbox(viewModelSavingGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSaved()
                        viewModelSaved = viewModel.getSaved();
                    }
                    updateLiveDataRegistration(1, viewModelSaved);


                    if (viewModelSaved != null) {
                        // read viewModel.getSaved().getValue()
                        viewModelSavedGetValue = viewModelSaved.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSaved().getValue())
                    viewModelSavedVisibility = ViewDataBinding.safeUnbox(viewModelSavedGetValue);
            }
        }
        // The writes use the same masks as the reads, so a view is only set from a value computed
        // in this pass. Otherwise the default 0 would make the overlay visible.
        if ((dirtyFlags & 0xeL) != 0) {

            this.savedOverlay.setVisibility(viewModelSavedVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.savingOverlay.setVisibility(viewModelSavingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.saving
        flag 1 (0x2L): viewModel.saved
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
