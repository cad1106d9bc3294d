/*
 * Declares the typed holder for the food diary meals layout. It exposes the meals list, the
 * empty-state text, the totals text and a button as final fields, and it keeps the diary view
 * model that the layout reads. The inflate overloads all end in ViewDataBinding.inflateInternal
 * and the bind overloads in ViewDataBinding.bind, each with fragment_food_diary_meals, so the
 * concrete subclass created there does the wiring. The overloads without a component argument pass
 * DataBindingUtil's default component. The view model changes only through the abstract
 * setViewModel, and getViewModel returns whatever was stored last.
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

public abstract class FragmentFoodDiaryMealsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView foodDiaryMealsList;

  @NonNull
  public final android.widget.TextView foodDiaryEmpty;

  @NonNull
  public final android.widget.TextView foodDiaryTotals;

  @NonNull
  public final android.widget.Button foodDiaryMyFitnessPal;

  @Bindable
  protected taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel mViewModel;

  /**
   * Takes views that the subclass has already located. _localFieldCount is the number of LiveData
   * slots the subclass will observe.
   */
  protected FragmentFoodDiaryMealsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView foodDiaryMealsList,
      android.widget.TextView foodDiaryEmpty,
      android.widget.TextView foodDiaryTotals,
      android.widget.Button foodDiaryMyFitnessPal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodDiaryMealsList = foodDiaryMealsList;
    this.foodDiaryEmpty = foodDiaryEmpty;
    this.foodDiaryTotals = foodDiaryTotals;
    this.foodDiaryMyFitnessPal = foodDiaryMyFitnessPal;
  }

  public abstract void setViewModel(@Nullable taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFoodDiaryMealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryMealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFoodDiaryMealsBinding>inflateInternal(inflater, R.layout.fragment_food_diary_meals, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodDiaryMealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryMealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFoodDiaryMealsBinding>inflateInternal(inflater, R.layout.fragment_food_diary_meals, null, false, component);
  }

  @NonNull
  public static FragmentFoodDiaryMealsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryMealsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFoodDiaryMealsBinding)bind(component, view, R.layout.fragment_food_diary_meals);
  }
}
