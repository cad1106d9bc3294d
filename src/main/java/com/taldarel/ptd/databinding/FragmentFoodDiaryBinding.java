/*
 * Declares typed handles for the fragment_food_diary layout: a date text, loading and saving
 * overlays, and previous, next and add-meal buttons, plus a bindable FoodDiaryViewModel slot. A
 * concrete subclass supplies setViewModel and passes the mapped views to the constructor. The
 * static inflate and bind methods turn a LayoutInflater or an existing view into that subclass
 * through ViewDataBinding with this layout's id. They use DataBindingUtil's default component
 * unless one is given.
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

public abstract class FragmentFoodDiaryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView foodDiaryDate;

  @NonNull
  public final taldarel.shared.ui.LoadingOverlay loadingOverlay;

  @NonNull
  public final taldarel.shared.ui.SavingOverlay savingOverlay;

  @NonNull
  public final android.widget.Button foodDiaryPrevious;

  @NonNull
  public final android.widget.Button foodDiaryNext;

  @NonNull
  public final android.widget.Button foodDiaryAddMeal;

  /**
   * Only the subclass's setViewModel writes this; it stays null until then.
   */
  @Bindable
  protected taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel mViewModel;

  /**
   * The views arrive already cast from the subclass's mapped array; _localFieldCount sets how many
   * observed LiveData slots the base class keeps.
   */
  protected FragmentFoodDiaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView foodDiaryDate,
      taldarel.shared.ui.LoadingOverlay loadingOverlay,
      taldarel.shared.ui.SavingOverlay savingOverlay,
      android.widget.Button foodDiaryPrevious,
      android.widget.Button foodDiaryNext,
      android.widget.Button foodDiaryAddMeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodDiaryDate = foodDiaryDate;
    this.loadingOverlay = loadingOverlay;
    this.savingOverlay = savingOverlay;
    this.foodDiaryPrevious = foodDiaryPrevious;
    this.foodDiaryNext = foodDiaryNext;
    this.foodDiaryAddMeal = foodDiaryAddMeal;
  }

  public abstract void setViewModel(@Nullable taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.foodDiary.list.FoodDiaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFoodDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentFoodDiaryBinding>inflateInternal(inflater, R.layout.fragment_food_diary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached and the caller must add it to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentFoodDiaryBinding>inflateInternal(inflater, R.layout.fragment_food_diary, null, false, component);
  }

  @NonNull
  public static FragmentFoodDiaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view was inflated from fragment_food_diary.
    return (FragmentFoodDiaryBinding)bind(component, view, R.layout.fragment_food_diary);
  }
}
