/*
 * Keeps the meals screen in step with its view model through six dirty bits: 0x1 meals, 0x2
 * empty-state visibility, 0x4 totals, 0x8 the button's meal data, 0x10 the view model reference
 * and 0x20 a full invalidate. Setters and LiveData callbacks only OR bits under the lock and
 * request a rebind. executeBindings then runs each of its four blocks only when that block's own
 * bit, or the view model or invalidate bit, is set. Each block re-fetches one LiveData from the
 * view model, registers it in its slot and writes the current value into one view.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentFoodDiaryMealsBindingImpl extends FragmentFoodDiaryMealsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The button is the only view located by id, and it goes into slot 4; slots 0 to 3 come
        // from views the layout marks for binding.
        sViewsWithIds.put(R.id.foodDiaryMyFitnessPal, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFoodDiaryMealsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root layout, meals list, empty text, totals text and button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFoodDiaryMealsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 LiveData slots: 0 meals, 1 empty-state visibility, 2 totals and 3 the button's meal
        // data.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.foodDiaryMealsList.setTag(null);
        this.foodDiaryEmpty.setTag(null);
        // Clears the binding tags that mapBindings used to find these views; the button was found
        // by id, so it is left alone.
        this.foodDiaryTotals.setTag(null);
        setRootTag(root);
        // The first pass with no view model binds a null list and null totals, shows the empty
        // text (a null Integer unboxes to 0, which is VISIBLE) and hides the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in all four masks, 0x31, 0x32, 0x34 and 0x38, so invalidating refreshes
                // every view.
                mDirtyFlags = 0x20L;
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
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setViewModel((taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask, so replacing the view model rebinds all four views and moves
            // all four observers onto the new LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot used in updateLiveDataRegistration; a true result makes the
        // library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMeals((androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodDiaryEntry>>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayEmpty((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTotals((androidx.lifecycle.LiveData<taldarel.model.FoodDiaryMacros>) object, fieldId);
            case 3 :
                return onChangeViewModelMyFitnessPal((androidx.lifecycle.LiveData<taldarel.model.MyFitnessPalMeals>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMeals(androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodDiaryEntry>> viewModelMeals, int fieldId) {
        // LiveData changes are reported with fieldId 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayEmpty(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotals(androidx.lifecycle.LiveData<taldarel.model.FoodDiaryMacros> viewModelTotals, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyFitnessPal(androidx.lifecycle.LiveData<taldarel.model.MyFitnessPalMeals> viewModelMyFitnessPal, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step keeps changes that arrive during
            // this pass for the next pass.
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel viewModel = mViewModel;
        // 0x31 is 0x1 | 0x10 | 0x20. For example, a totals-only change sets 0x4, and 0x4 & 0x31 is
        // 0, so only the 0x34 block runs.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodDiaryEntry>> viewModelMeals = null;
            java.util.List<taldarel.model.FoodDiaryEntry> viewModelMealsGetValue = null;
            if (viewModel != null) {
                // read viewModel.getMeals
                viewModelMeals = viewModel.getMeals();
            }
            // Registers even when viewModelMeals is null, so slot 0 never keeps observing a
            // previous view model's meals.
            updateLiveDataRegistration(0, viewModelMeals);
            if (viewModelMeals != null) {
                viewModelMealsGetValue = viewModelMeals.getValue();
            }
            // bindItems receives null when there is no view model or the LiveData holds no value.
            taldarel.application.tracking.foodDiary.list.FoodDiaryMealsAdapter.bindItems(this.foodDiaryMealsList, viewModelMealsGetValue);
        }
        // 0x32 is 0x2 | 0x10 | 0x20.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayEmpty = null;
            java.lang.Integer viewModelDisplayEmptyGetValue = null;
            if (viewModel != null) {
                // read viewModel.getDisplayEmpty
                viewModelDisplayEmpty = viewModel.getDisplayEmpty();
            }
            updateLiveDataRegistration(1, viewModelDisplayEmpty);
            if (viewModelDisplayEmpty != null) {
                viewModelDisplayEmptyGetValue = viewModelDisplayEmpty.getValue();
            }
            // A missing value unboxes to 0, which is View.VISIBLE, so the empty text shows until
            // the view model provides a visibility.
            this.foodDiaryEmpty.setVisibility(ViewDataBinding.safeUnbox(viewModelDisplayEmptyGetValue));
        }
        // 0x34 is 0x4 | 0x10 | 0x20.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.lifecycle.LiveData<taldarel.model.FoodDiaryMacros> viewModelTotals = null;
            taldarel.model.FoodDiaryMacros viewModelTotalsGetValue = null;
            if (viewModel != null) {
                // read viewModel.getTotals
                viewModelTotals = viewModel.getTotals();
            }
            updateLiveDataRegistration(2, viewModelTotals);
            if (viewModelTotals != null) {
                viewModelTotalsGetValue = viewModelTotals.getValue();
            }
            // bindTotals receives null when no totals value is present.
            taldarel.application.tracking.foodDiary.list.FoodDiaryMealsAdapter.bindTotals(this.foodDiaryTotals, viewModelTotalsGetValue);
        }
        // 0x38 is 0x8 | 0x10 | 0x20.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.lifecycle.LiveData<taldarel.model.MyFitnessPalMeals> viewModelMyFitnessPal = null;
            taldarel.model.MyFitnessPalMeals viewModelMyFitnessPalGetValue = null;
            if (viewModel != null) {
                // read viewModel.getMyFitnessPal
                viewModelMyFitnessPal = viewModel.getMyFitnessPal();
            }
            updateLiveDataRegistration(3, viewModelMyFitnessPal);
            if (viewModelMyFitnessPal != null) {
                viewModelMyFitnessPalGetValue = viewModelMyFitnessPal.getValue();
            }
            // A null value or an empty meal list gives GONE, so the button takes no space; a value
            // holding one meal gives VISIBLE.
            this.foodDiaryMyFitnessPal.setVisibility(viewModelMyFitnessPalGetValue == null || viewModelMyFitnessPalGetValue.getMeals().isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3fL;
}
