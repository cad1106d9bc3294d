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
        sViewsWithIds.put(R.id.foodDiaryMyFitnessPal, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFoodDiaryMealsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFoodDiaryMealsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.foodDiaryTotals.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChange0((androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodDiaryEntry>>) object, fieldId);
            case 1 :
                return onChange1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChange2((androidx.lifecycle.LiveData<taldarel.model.FoodDiaryMacros>) object, fieldId);
            case 3 :
                return onChange3((androidx.lifecycle.LiveData<taldarel.model.MyFitnessPalMeals>) object, fieldId);
        }
        return false;
    }
    private boolean onChange0(androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodDiaryEntry>> value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChange1(androidx.lifecycle.MutableLiveData<java.lang.Integer> value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChange2(androidx.lifecycle.LiveData<taldarel.model.FoodDiaryMacros> value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChange3(androidx.lifecycle.LiveData<taldarel.model.MyFitnessPalMeals> value, int fieldId) {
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
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodDiaryEntry>> live0 = null;
            java.util.List<taldarel.model.FoodDiaryEntry> value0 = null;
            if (viewModel != null) {
                // read viewModel.getMeals
                live0 = viewModel.getMeals();
            }
            updateLiveDataRegistration(0, live0);
            if (live0 != null) {
                value0 = live0.getValue();
            }
            taldarel.application.tracking.foodDiary.list.FoodDiaryMealsAdapter.bindItems(this.foodDiaryMealsList, value0);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> live1 = null;
            java.lang.Integer value1 = null;
            if (viewModel != null) {
                // read viewModel.getDisplayEmpty
                live1 = viewModel.getDisplayEmpty();
            }
            updateLiveDataRegistration(1, live1);
            if (live1 != null) {
                value1 = live1.getValue();
            }
            this.foodDiaryEmpty.setVisibility(ViewDataBinding.safeUnbox(value1));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.lifecycle.LiveData<taldarel.model.FoodDiaryMacros> live2 = null;
            taldarel.model.FoodDiaryMacros value2 = null;
            if (viewModel != null) {
                // read viewModel.getTotals
                live2 = viewModel.getTotals();
            }
            updateLiveDataRegistration(2, live2);
            if (live2 != null) {
                value2 = live2.getValue();
            }
            taldarel.application.tracking.foodDiary.list.FoodDiaryMealsAdapter.bindTotals(this.foodDiaryTotals, value2);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.lifecycle.LiveData<taldarel.model.MyFitnessPalMeals> live3 = null;
            taldarel.model.MyFitnessPalMeals value3 = null;
            if (viewModel != null) {
                // read viewModel.getMyFitnessPal
                live3 = viewModel.getMyFitnessPal();
            }
            updateLiveDataRegistration(3, live3);
            if (live3 != null) {
                value3 = live3.getValue();
            }
            this.foodDiaryMyFitnessPal.setVisibility(value3 == null || value3.getMeals().isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3fL;
}
