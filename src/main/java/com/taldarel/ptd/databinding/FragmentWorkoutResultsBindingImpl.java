/*
 * Connects a WorkoutResultsViewModel to the results list screen. The displayNoResults LiveData
 * sets the empty-state container's visibility, and the current ExerciseResult from the result
 * LiveData is handed, together with the RecyclerView, to WorkoutResultsAdapter.bindResult.
 * mDirtyFlags marks 0x1 for result, 0x2 for displayNoResults, 0x4 for a new view model and 0x8 for
 * a full refresh. setViewModel and LiveData callbacks set bits and request a rebind, and
 * executeBindings clears the bits under the lock and updates only the views whose inputs changed.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.taldarel.ptd.R;

import taldarel.application.workout.results.detail.WorkoutResultsViewModel;
import taldarel.application.workout.results.detail.results.WorkoutResultsAdapter;
import taldarel.model.ExerciseResult;

public class FragmentWorkoutResultsBindingImpl extends FragmentWorkoutResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The image (slot 3) and the text (slot 4) have ids but no binding expression. The root, the
     * list and the empty-state container (slots 0 to 2) are found by binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView40, 3);
        sViewsWithIds.put(R.id.no_guides_text, 4);
    }

    public FragmentWorkoutResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: result is id 0 and displayNoResults is id 1. Slot 2 is the
        // empty-state container and slot 1 is the list, so the casts must follow this order.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // Clears the binding tags on the three bound views before setRootTag attaches this binding
        // to the root.
        this.frameLayout9.setTag(null);
        this.noResults.setTag(null);
        this.workoutResultsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both 0xd and 0xe, so the first pass fills the list and sets the
                // empty-state visibility.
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
        // Only variable id 2 is accepted, and any other id returns false.
        if (2 == variableId) {
            setViewModel((WorkoutResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WorkoutResultsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both masks, so a new view model, or null, re-reads both LiveData and
            // moves both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The index matches the one given to updateLiveDataRegistration, so the cast matches
            // the LiveData registered there.
            case 0 :
                return onChangeViewModelResult((LiveData<ExerciseResult>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayNoResults((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResult(LiveData<ExerciseResult> ViewModelResult, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the result bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayNoResults(MutableLiveData<Integer> ViewModelDisplayNoResults, int fieldId) {
        // The same whole-value rule, applied to the displayNoResults bit.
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
        // Taking and zeroing the flags together keeps changes that arrive mid-pass from being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDisplayNoResultsVisibility = 0;
        MutableLiveData<Integer> viewModelDisplayNoResults = null;
        WorkoutResultsViewModel viewModel = mViewModel;

        LiveData<ExerciseResult> viewModelResult = null;
        ExerciseResult viewModelResultGetValue = null;
        Integer viewModelDisplayNoResultsGetValue = null;

        // Example: a new view model gives 0x4, and both 0x4 & 0xd and 0x4 & 0xe are nonzero, so
        // both branches run. A lone displayNoResults change (0x2) skips the result branch.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.result
                        viewModelResult = viewModel.getResult();
                    }
                    // Runs even with a null LiveData, so an observer on a previous view model's
                    // result is removed.
                    updateLiveDataRegistration(0, viewModelResult);


                    // When there is no view model or no value yet, viewModelResultGetValue stays
                    // null and is passed to bindResult as null.
                    if (viewModelResult != null) {
                        // read viewModel.result.getValue()
                        viewModelResultGetValue = viewModelResult.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayNoResults
                        viewModelDisplayNoResults = viewModel.getDisplayNoResults();
                    }
                    updateLiveDataRegistration(1, viewModelDisplayNoResults);


                    if (viewModelDisplayNoResults != null) {
                        // read viewModel.displayNoResults.getValue()
                        viewModelDisplayNoResultsGetValue = viewModelDisplayNoResults.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayNoResults.getValue())
                    viewModelDisplayNoResultsVisibility = ViewDataBinding.safeUnbox(viewModelDisplayNoResultsGetValue);
            }
        }
        // Uses the same masks as the reads, so a view is written only with a value computed in
        // this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            this.noResults.setVisibility(viewModelDisplayNoResultsVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Hands the list view and the current result to a static helper. This happens only
            // when the result, view model or full-refresh bit is set.
            WorkoutResultsAdapter.bindResult(this.workoutResultsList, viewModelResultGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.result
        flag 1 (0x2L): viewModel.displayNoResults
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
