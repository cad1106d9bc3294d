/*
 * Drives the food-diary screen from a FoodDiaryViewModel: its current-date, loading and saving
 * LiveData fill the date text and the visibility of the two overlays. Each trigger (a new model, a
 * LiveData change or invalidateAll) sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings swaps the flags to zero under the lock and refreshes each view whose mask
 * matches. The three LiveData values sit in local-field slots 0, 1 and 2, which onFieldChange maps
 * back to their bits.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentFoodDiaryBindingImpl extends FragmentFoodDiaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five ids fill indexes 4 to 8 of the mapped array; the meals and drinks containers
        // are located but not kept as fields.
        sViewsWithIds.put(R.id.foodDiaryPrevious, 4);
        sViewsWithIds.put(R.id.foodDiaryNext, 5);
        sViewsWithIds.put(R.id.foodDiaryAddMeal, 6);
        sViewsWithIds.put(R.id.foodDiaryMealsContainer, 7);
        sViewsWithIds.put(R.id.foodDiaryDrinksContainer, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFoodDiaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root at 0, three tagged views at 1 to 3, and five views found
        // by id at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFoodDiaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: current date, loading and saving, in that slot order.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (taldarel.shared.ui.LoadingOverlay) bindings[2]
            , (taldarel.shared.ui.SavingOverlay) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.foodDiaryDate.setTag(null);
        this.loadingOverlay.setTag(null);
        this.savingOverlay.setTag(null);
        // The tags used to find bound views are cleared, then the root is tagged so this binding
        // can be found from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and it appears in all three masks in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
            // Id 2 is the view-model id also passed to notifyPropertyChanged; any other id returns
            // false.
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
            // Bit 0x8 appears in all three masks, so a new model re-reads and re-registers every
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 date, 1 loading, 2
        // saving); any other slot returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentDate(androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentDate, int fieldId) {
        // fieldId 0 is what a LiveData observer reports for a new value; the bit is set under the
        // same lock that executeBindings uses to swap the flags.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
            // Clearing inside the lock means a change that arrives during the refresh sets fresh
            // bits and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel viewModel = mViewModel;
        // 0x19 is 0x1, 0x8 and 0x10. If only loading changed, the flags are 0x2, which gives 0
        // with this mask and with 0x1c, so only the 0x1a block runs.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentDate = null;
            java.lang.String viewModelCurrentDateGetValue = null;
            if (viewModel != null) {
                // read viewModel.getCurrentDate
                viewModelCurrentDate = viewModel.getCurrentDate();
            }
            updateLiveDataRegistration(0, viewModelCurrentDate);
            if (viewModelCurrentDate != null) {
                viewModelCurrentDateGetValue = viewModelCurrentDate.getValue();
            }
            // With no model or no value yet, null is passed to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.foodDiaryDate, viewModelCurrentDateGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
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
            // safeUnbox gives 0 for null, which is View.VISIBLE, so the loading overlay shows when
            // there is no model or no value.
            this.loadingOverlay.setVisibility(ViewDataBinding.safeUnbox(viewModelLoadingGetValue));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving = null;
            java.lang.Integer viewModelSavingGetValue = null;
            if (viewModel != null) {
                // read viewModel.getSaving
                viewModelSaving = viewModel.getSaving();
            }
            updateLiveDataRegistration(2, viewModelSaving);
            if (viewModelSaving != null) {
                viewModelSavingGetValue = viewModelSaving.getValue();
            }
            this.savingOverlay.setVisibility(ViewDataBinding.safeUnbox(viewModelSavingGetValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x1fL;
}
