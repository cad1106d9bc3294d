/*
 * Types the fragment_food_diary_drinks layout as a binding with one RecyclerView handle and a
 * bindable FoodDiaryViewModel slot. The subclass implements setViewModel, and the static methods
 * inflate or bind this layout, defaulting the component to DataBindingUtil's.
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

public abstract class FragmentFoodDiaryDrinksBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView foodDiaryDrinksList;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many LiveData slots to observe; the list view comes
   * from the subclass's mapped array.
   */
  protected FragmentFoodDiaryDrinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView foodDiaryDrinksList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodDiaryDrinksList = foodDiaryDrinksList;
  }

  public abstract void setViewModel(@Nullable taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFoodDiaryDrinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryDrinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters, and the view joins it only if attachToRoot is true.
    return ViewDataBinding.<FragmentFoodDiaryDrinksBinding>inflateInternal(inflater, R.layout.fragment_food_diary_drinks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodDiaryDrinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryDrinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the caller places the returned root view itself.
    return ViewDataBinding.<FragmentFoodDiaryDrinksBinding>inflateInternal(inflater, R.layout.fragment_food_diary_drinks, null, false, component);
  }

  @NonNull
  public static FragmentFoodDiaryDrinksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryDrinksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_food_diary_drinks.
    return (FragmentFoodDiaryDrinksBinding)bind(component, view, R.layout.fragment_food_diary_drinks);
  }
}
