/*
 * Binds list_cell_food_diary_item, a list cell with a food name TextView and an amount TextView,
 * plus a @Bindable FoodDiaryFoodItemViewModel. The static inflate and bind overloads route to
 * ViewDataBinding with that layout's R id and, when none is given, DataBindingUtil's default
 * component. ListCellFoodDiaryItemBindingImpl extends this class: it supplies the views from its
 * mapped bindings and implements setViewModel to store the model and schedule text updates.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public abstract class ListCellFoodDiaryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView foodDiaryItemName;

  @NonNull
  public final android.widget.TextView foodDiaryItemAmount;

  /**
   * Assigned by the subclass's setViewModel. getViewModel returns it, or null before any is set.
   */
  @Bindable
  protected taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel mViewModel;

  /**
   * Name is the first view argument and amount the second. Both are TextViews, so swapping them
   * would still compile.
   */
  protected ListCellFoodDiaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView foodDiaryItemName,
      android.widget.TextView foodDiaryItemAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodDiaryItemName = foodDiaryItemName;
    this.foodDiaryItemAmount = foodDiaryItemAmount;
  }

  public abstract void setViewModel(@Nullable taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passing the list as root lets the cell's root view get the parent's LayoutParams type.
   */
  @NonNull
  public static ListCellFoodDiaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellFoodDiaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListCellFoodDiaryItemBinding>inflateInternal(inflater, R.layout.list_cell_food_diary_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListCellFoodDiaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellFoodDiaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListCellFoodDiaryItemBinding>inflateInternal(inflater, R.layout.list_cell_food_diary_item, null, false, component);
  }

  @NonNull
  public static ListCellFoodDiaryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellFoodDiaryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListCellFoodDiaryItemBinding)bind(component, view, R.layout.list_cell_food_diary_item);
  }
}
