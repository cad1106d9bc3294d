/*
 * Declares the typed holder for the food diary item search layout. It exposes the layout's results
 * list, loading overlay and search box as final fields and keeps the view model that layout
 * expressions read. Every inflate overload ends in ViewDataBinding.inflateInternal, and every bind
 * overload ends in ViewDataBinding.bind, each with the same layout resource, so the concrete
 * subclass created there does the wiring. The overloads without a component argument pass
 * DataBindingUtil's default component. The view model is written only through the abstract
 * setViewModel, which a subclass implements to schedule a rebind; getViewModel returns the last
 * stored value.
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

public abstract class FragmentFoodDiaryItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView foodDiarySearchResults;

  @NonNull
  public final taldarel.shared.ui.LoadingOverlay loadingOverlay;

  @NonNull
  public final androidx.appcompat.widget.SearchView foodDiarySearch;

  @Bindable
  protected taldarel.application.tracking.foodDiary.search.FoodDiaryItemSearchViewModel mViewModel;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observable slots the subclass registers LiveData into.
   */
  protected FragmentFoodDiaryItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView foodDiarySearchResults,
      taldarel.shared.ui.LoadingOverlay loadingOverlay,
      androidx.appcompat.widget.SearchView foodDiarySearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodDiarySearchResults = foodDiarySearchResults;
    this.loadingOverlay = loadingOverlay;
    this.foodDiarySearch = foodDiarySearch;
  }

  public abstract void setViewModel(@Nullable taldarel.application.tracking.foodDiary.search.FoodDiaryItemSearchViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.foodDiary.search.FoodDiaryItemSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFoodDiaryItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFoodDiaryItemSearchBinding>inflateInternal(inflater, R.layout.fragment_food_diary_item_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodDiaryItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFoodDiaryItemSearchBinding>inflateInternal(inflater, R.layout.fragment_food_diary_item_search, null, false, component);
  }

  @NonNull
  public static FragmentFoodDiaryItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFoodDiaryItemSearchBinding)bind(component, view, R.layout.fragment_food_diary_item_search);
  }
}
