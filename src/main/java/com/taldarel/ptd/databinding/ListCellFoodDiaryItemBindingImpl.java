/*
 * Concrete binding for list_cell_food_diary_item. Its constructor maps the layout's three tagged
 * views, clears their tags and marks everything dirty. Dirty state lives in one long of flag bits
 * guarded by synchronized(this): 0x1 means the view model changed and 0x2 means a full refresh.
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings later takes and
 * clears the bits and, when a view model is present, writes its food name and amount into the two
 * TextViews.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class ListCellFoodDiaryItemBindingImpl extends ListCellFoodDiaryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty, so mapBindings finds the views only through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();

    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListCellFoodDiaryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views: index 0 is the root LinearLayout, 1 the name TextView
        // and 2 the amount TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListCellFoodDiaryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.foodDiaryItemName.setTag(null);
        this.foodDiaryItemAmount.setTag(null);
        setRootTag(root);
        // Schedules a first pass. While no view model is set, that pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Both bits fall
                // inside executeBindings' 0x3 mask, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set, that is, between a setViewModel or invalidateAll and
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same id that setViewModel passes to notifyPropertyChanged, so it names the
        // viewModel variable. Any other id returns false and the value is ignored.
        if (2 == variableId) {
            setViewModel((taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, right after construction the flags go from 0x2
            // to 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change report returns false and triggers no
        // rebind.
        switch (localFieldId) {

        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setViewModel racing this pass sets
            // fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel viewModel = mViewModel;
        // With a null view model the TextViews keep whatever text they already had. Any bit in
        // 0x3, such as 0x1 after setViewModel, triggers both writes.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.item.food_name, viewModel.amount
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.foodDiaryItemName, viewModel.getItem().getFood_name());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.foodDiaryItemAmount, java.lang.String.valueOf(viewModel.getAmount()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3L;
}
