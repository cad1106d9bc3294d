/*
 * Keeps the program views in step with four LiveData sources on the view model: loading, program,
 * displayNoResults and instructions. Each source owns one dirty bit (0x1, 0x2, 0x4, 0x8); the
 * model itself owns 0x10 and a full invalidate owns 0x20. setViewModel and the LiveData callbacks
 * only set bits and request a rebind. executeBindings snapshots and clears the bits, then
 * recomputes only the groups whose mask meets them, re-registering each observer as it reads it.
 * The Integer sources are used directly as View visibility values.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentProgramBindingImpl extends FragmentProgramBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id lookups and no includes, all five views are found through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills slots 0 to 4: 0 is the root, 1 the notes text, 2 the workouts list, 3 the
        // no-results layout and 4 the loading overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each observed LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (taldarel.shared.ui.LoadingOverlay) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.loadingOverlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noResults.setTag(null);
        this.programNotes.setTag(null);
        this.workoutsList.setTag(null);
        setRootTag(root);
        // Schedules the first pass with every group dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of all four group masks (0x31, 0x32, 0x34, 0x38), so a full
                // invalidate refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((taldarel.application.programs.detail.ProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.programs.detail.ProgramViewModel ViewModel) {
        // Writing the field first lets the rebind below see the new model. 0x10 is in every mask,
        // so all four sources are re-read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration slots in executeBindings: 0 loading, 1 program, 2
        // displayNoResults, 3 instructions.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelProgram((androidx.lifecycle.LiveData<taldarel.model.Program>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayNoResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelInstructions((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        // Only fieldId 0, a new value, sets the bit and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgram(androidx.lifecycle.LiveData<taldarel.model.Program> ViewModelProgram, int fieldId) {
        // 0x2 re-reads both the notes text and the workout list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayNoResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayNoResults, int fieldId) {
        // 0x4 affects only the visibility of noResults.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstructions(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelInstructions, int fieldId) {
        // 0x8 affects only the visibility of programNotes, not its text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits raised while this pass runs are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each default is used only behind the same mask that computes it, so a skipped group
        // never writes these values.
        int viewModelInstructionsVisibility = 0;
        java.lang.String viewModelProgramGetInstructions = null;
        java.util.List<taldarel.model.Workout> viewModelProgramGetWorkoutsOrdered = null;
        int viewModelLoadingVisibility = 0;
        int viewModelDisplayNoResultsVisibility = 0;
        java.lang.Integer viewModelInstructionsGetValue = null;
        java.lang.Integer viewModelDisplayNoResultsGetValue = null;
        taldarel.application.programs.detail.ProgramViewModel viewModel = mViewModel;
        java.lang.Integer viewModelLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelInstructions = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        androidx.lifecycle.LiveData<taldarel.model.Program> viewModelProgram = null;
        taldarel.model.Program viewModelProgramGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoResults = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // The loading group runs for its own bit 0x1, for a model change 0x10 or for a full
            // invalidate 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Moves the slot 0 observer to the current model's LiveData, or to null when
                    // there is no model.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }

                    // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so the
                    // overlay shows while the LiveData has no value.
                    viewModelLoadingVisibility = safeUnbox(viewModelLoadingGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.program
                        viewModelProgram = viewModel.getProgram();
                    }
                    updateLiveDataRegistration(1, viewModelProgram);


                    if (viewModelProgram != null) {
                        // read viewModel.program.getValue()
                        viewModelProgramGetValue = viewModelProgram.getValue();
                    }


                    // With no program value, both stay null, and the notes text and the list are
                    // bound to null.
                    if (viewModelProgramGetValue != null) {
                        // read viewModel.program.getValue().getInstructions()
                        viewModelProgramGetInstructions = viewModelProgramGetValue.getInstructions();
                        // read viewModel.program.getValue().getWorkoutsOrdered()
                        viewModelProgramGetWorkoutsOrdered = viewModelProgramGetValue.getWorkoutsOrdered();
                    }
            }
            // Example: a change to displayNoResults alone leaves dirtyFlags at 0x4. Both 0x4 &
            // 0x31 and 0x4 & 0x32 are 0, while 0x4 & 0x34 is 4, so only this group runs and only
            // noResults is updated.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayNoResults
                        viewModelDisplayNoResults = viewModel.getDisplayNoResults();
                    }
                    updateLiveDataRegistration(2, viewModelDisplayNoResults);


                    if (viewModelDisplayNoResults != null) {
                        // read viewModel.displayNoResults.getValue()
                        viewModelDisplayNoResultsGetValue = viewModelDisplayNoResults.getValue();
                    }

                    viewModelDisplayNoResultsVisibility = safeUnbox(viewModelDisplayNoResultsGetValue);
            }
            // The instructions value supplies the visibility of programNotes, while its text comes
            // from the program group.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.instructions
                        viewModelInstructions = viewModel.getInstructions();
                    }
                    updateLiveDataRegistration(3, viewModelInstructions);


                    if (viewModelInstructions != null) {
                        // read viewModel.instructions.getValue()
                        viewModelInstructionsGetValue = viewModelInstructions.getValue();
                    }

                    viewModelInstructionsVisibility = safeUnbox(viewModelInstructionsGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            this.loadingOverlay.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.noResults.setVisibility(viewModelDisplayNoResultsVisibility);
        }
        // programNotes is written by two groups, text here under 0x32 and visibility under 0x38,
        // so either can change without the other.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programNotes, viewModelProgramGetInstructions);
            // The ordered workouts, possibly null, go to ProgramAdapter.bindItems for the
            // RecyclerView.
            taldarel.application.programs.detail.ProgramAdapter.bindItems(this.workoutsList, viewModelProgramGetWorkoutsOrdered);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.programNotes.setVisibility(viewModelInstructionsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.program
        flag 2 (0x4L): viewModel.displayNoResults
        flag 3 (0x8L): viewModel.instructions
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
