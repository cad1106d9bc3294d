/*
 * Keeps the add-meal screen's food-item list and saving overlay in step with a
 * FoodDiaryAddMealViewModel. Setting the model, or a change in its suggestions or saving LiveData,
 * sets a bit in mDirtyFlags and schedules a rebind. executeBindings later takes and clears the
 * bits under the lock and refreshes only the views whose bits are set. Each refresh also
 * re-registers the LiveData in local-field slot 0 (suggestions) or 1 (saving), so a replaced
 * model's LiveData is observed in place of the old one.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentFoodDiaryAddMealBindingImpl extends FragmentFoodDiaryAddMealBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 3 to 6 of the array that mapBindings returns come from these ids; indexes 0 to 2
        // are views it finds by their binding tags instead.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.foodDiaryItemSearch, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFoodDiaryAddMealBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root at 0, two bound views at 1 and 2, and the four views
        // located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFoodDiaryAddMealBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding observes, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (taldarel.shared.ui.SavingOverlay) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings needed the binding tags only to locate these views, so they are cleared;
        // setRootTag then marks the root as belonging to this binding.
        this.mboundView0.setTag(null);
        this.foodDiaryItems.setTag(null);
        this.savingOverlay.setTag(null);
        setRootTag(root);
        // Replaces the field's initial 0xf with the full-refresh bit, so the first executeBindings
        // fills both views even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; assigning it instead of OR-ing is enough because it
                // alone selects both blocks in executeBindings.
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
        // 2 is the id this binding uses for its view model, the same one setViewModel passes to
        // notifyPropertyChanged; any other id returns false, so the caller knows this layout has
        // no such variable.
        if (2 == variableId) {
            setViewModel((taldarel.application.tracking.foodDiary.add.FoodDiaryAddMealViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.foodDiary.add.FoodDiaryAddMealViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new model and selects both blocks in executeBindings, because each
            // block must read its LiveData from the new object.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSuggestions((androidx.lifecycle.LiveData<java.util.List<taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel>>) object, fieldId);
            case 1 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSuggestions(androidx.lifecycle.LiveData<java.util.List<taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel>> viewModelSuggestions, int fieldId) {
        // fieldId 0 is the change the LiveData observer reports when the value is replaced;
        // returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.foodDiary.add.FoodDiaryAddMealViewModel viewModel = mViewModel;
        // 0xd is bits 0x1, 0x4 and 0x8. If only the saving LiveData changed, the flags are 0x2:
        // 0x2 & 0xd is 0, so the list is left alone, while 0x2 & 0xe runs the overlay block.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<java.util.List<taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel>> viewModelSuggestions = null;
            java.util.List<taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel> viewModelSuggestionsGetValue = null;
            if (viewModel != null) {
                // read viewModel.getSuggestions
                viewModelSuggestions = viewModel.getSuggestions();
            }
            // This runs even with a null model, and registering null stops observation of the
            // previous suggestions LiveData.
            updateLiveDataRegistration(0, viewModelSuggestions);
            if (viewModelSuggestions != null) {
                viewModelSuggestionsGetValue = viewModelSuggestions.getValue();
            }
            taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemsAdapter.bindItems(this.foodDiaryItems, viewModelSuggestionsGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving = null;
            java.lang.Integer viewModelSavingGetValue = null;
            if (viewModel != null) {
                // read viewModel.getSaving
                viewModelSaving = viewModel.getSaving();
            }
            updateLiveDataRegistration(1, viewModelSaving);
            if (viewModelSaving != null) {
                viewModelSavingGetValue = viewModelSaving.getValue();
            }
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the overlay shows
            // while there is no model or no saving value.
            this.savingOverlay.setVisibility(ViewDataBinding.safeUnbox(viewModelSavingGetValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xfL;
}
