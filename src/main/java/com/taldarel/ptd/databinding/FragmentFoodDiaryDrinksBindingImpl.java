/*
 * Binds a FoodDiaryViewModel's drinks LiveData to the drinks RecyclerView through
 * FoodDiaryDrinksAdapter.bindItems. setViewModel, invalidateAll and a change of the LiveData
 * observed in slot 0 each set a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits and refreshes the list when any bit is set.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentFoodDiaryDrinksBindingImpl extends FragmentFoodDiaryDrinksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because both mapped views are found by binding tags and none by id.
        sViewsWithIds = new android.util.SparseIntArray();

    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFoodDiaryDrinksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the LinearLayout root at 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFoodDiaryDrinksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the drinks LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.foodDiaryDrinksList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone still matches the 0x7 mask, so this forces a full refresh and replaces
                // the field's initial 0x7.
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
        // Id 2 is the view-model id passed to notifyPropertyChanged; any other id returns false.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the drinks LiveData registered in executeBindings; unknown slots
                // return false, so no rebind is asked for.
                return onChangeViewModelDrinks((androidx.lifecycle.LiveData<taldarel.model.FoodDiaryDrink>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDrinks(androidx.lifecycle.LiveData<taldarel.model.FoodDiaryDrink> viewModelDrinks, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel viewModel = mViewModel;
        // 0x7 covers every bit this binding uses (0x1 LiveData, 0x2 model, 0x4 refresh), so any
        // nonzero flags run the block.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<taldarel.model.FoodDiaryDrink> viewModelDrinks = null;
            taldarel.model.FoodDiaryDrink viewModelDrinksGetValue = null;
            if (viewModel != null) {
                // read viewModel.getDrinks
                viewModelDrinks = viewModel.getDrinks();
            }
            // With a null model this registers null, which ends observation of any earlier drinks
            // LiveData.
            updateLiveDataRegistration(0, viewModelDrinks);
            if (viewModelDrinks != null) {
                viewModelDrinksGetValue = viewModelDrinks.getValue();
            }
            // The value is handed to bindItems as is, and it is null when there is no model or no
            // value yet.
            taldarel.application.tracking.foodDiary.list.FoodDiaryDrinksAdapter.bindItems(this.foodDiaryDrinksList, viewModelDrinksGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x7L;
}
