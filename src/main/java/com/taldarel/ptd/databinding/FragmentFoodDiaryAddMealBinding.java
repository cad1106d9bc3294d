/*
 * Declares the add-meal layout's six view fields and its FoodDiaryAddMealViewModel slot, plus
 * static factories for R.layout.fragment_food_diary_add_meal. A subclass resolves the views and
 * passes them to the constructor, which stores them in final fields, and it also implements
 * setViewModel; getViewModel returns mViewModel. The inflate and bind overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the overloads that take
 * one. Those call ViewDataBinding.inflateInternal or the inherited bind.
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

public abstract class FragmentFoodDiaryAddMealBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView foodDiaryItems;

  @NonNull
  public final taldarel.shared.ui.SavingOverlay savingOverlay;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.Button foodDiaryItemSearch;

  @Bindable
  protected taldarel.application.tracking.foodDiary.add.FoodDiaryAddMealViewModel mViewModel;

  protected FragmentFoodDiaryAddMealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView foodDiaryItems,
      taldarel.shared.ui.SavingOverlay savingOverlay,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.Button foodDiaryItemSearch) {
    // _localFieldCount is the number of observable slots the subclass registers, passed up
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.foodDiaryItems = foodDiaryItems;
    this.savingOverlay = savingOverlay;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.foodDiaryItemSearch = foodDiaryItemSearch;
  }

  public abstract void setViewModel(@Nullable taldarel.application.tracking.foodDiary.add.FoodDiaryAddMealViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.foodDiary.add.FoodDiaryAddMealViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFoodDiaryAddMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryAddMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentFoodDiaryAddMealBinding>inflateInternal(inflater, R.layout.fragment_food_diary_add_meal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodDiaryAddMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryAddMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<FragmentFoodDiaryAddMealBinding>inflateInternal(inflater, R.layout.fragment_food_diary_add_meal, null, false, component);
  }

  @NonNull
  public static FragmentFoodDiaryAddMealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryAddMealBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for view using this layout id, and the result is
    // cast to this type.
    return (FragmentFoodDiaryAddMealBinding)bind(component, view, R.layout.fragment_food_diary_add_meal);
  }
}
