/*
 * Keeps the meal list in step with the meals LiveData exposed by the view model. setViewModel and
 * the LiveData callback only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, moves the observer onto the current meals LiveData and passes
 * its value to MyFitnessPalSectionAdapter.bindItems. Every read and write of mDirtyFlags happens
 * under the instance lock, so a change that arrives during a pass leaves fresh bits for the next
 * pass.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentMyFitnessPalBindingImpl extends FragmentMyFitnessPalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. appBarLayout and toolbar are looked up by id into slots 2
        // and 3 of the bindings array, and the other slots come from tagged views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMyFitnessPalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the 4 bound views of root into an array indexed 0 to 3 before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyFitnessPalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, for the meals LiveData at index 0. Slot 1 is the meal list,
        // slot 2 the app bar and slot 3 the toolbar.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.mfpMealListView.setTag(null);
        setRootTag(root);
        // Forces the first pass to evaluate every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit and sits inside the 0x7 mask in executeBindings,
                // so it always refreshes the list.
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
        // Only variable id 2 is known to this layout; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setViewModel((taldarel.application.tracking.foodDiary.mfp.MyFitnessPalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.foodDiary.mfp.MyFitnessPalViewModel ViewModel) {
        // The field is written before the flag, so the next executeBindings reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of the binding itself, separately from the view rebind
        // requested next.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered source, the meals LiveData; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMeals((androidx.lifecycle.LiveData<java.util.List<taldarel.model.MyFitnessPalMeal>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMeals(androidx.lifecycle.LiveData<java.util.List<taldarel.model.MyFitnessPalMeal>> ViewModelMeals, int fieldId) {
        // fieldId 0 signals a new LiveData value. Setting 0x1 and returning true asks the base
        // class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so bits raised while binding runs survive
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.foodDiary.mfp.MyFitnessPalViewModel viewModel = mViewModel;
        java.util.List<taldarel.model.MyFitnessPalMeal> viewModelMealsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.MyFitnessPalMeal>> viewModelMeals = null;

        // 0x7 covers meals, the model and full-invalidate, so any dirty bit re-reads the meals.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.meals
                    viewModelMeals = viewModel.getMeals();
                }
                // Re-registering on every pass moves the slot 0 observer to whichever LiveData the
                // current model returns; with no model, null is passed.
                updateLiveDataRegistration(0, viewModelMeals);


                if (viewModelMeals != null) {
                    // read viewModel.meals.getValue()
                    viewModelMealsGetValue = viewModelMeals.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no model, no LiveData or no value yet.
            taldarel.application.tracking.foodDiary.mfp.MyFitnessPalSectionAdapter.bindItems(this.mfpMealListView, viewModelMealsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.meals
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
