/*
 * Typed handle over the inflated R.layout.fragment_my_fitness_pal view tree. It holds the app bar,
 * the meal RecyclerView and the toolbar as final fields, and keeps the bound view model in
 * mViewModel. Callers get an instance from one of the static inflate or bind factories and then
 * call setViewModel, which a subclass implements to schedule rebinding; getViewModel only reads
 * the stored field.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.foodDiary.mfp.MyFitnessPalViewModel;

public abstract class FragmentMyFitnessPalBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView mfpMealListView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected MyFitnessPalViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass will register;
   * the three views arrive already located by the subclass.
   */
  protected FragmentMyFitnessPalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RecyclerView mfpMealListView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.mfpMealListView = mfpMealListView;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the views pick
   * it up on the next binding pass.
   */
  public abstract void setViewModel(@Nullable MyFitnessPalViewModel viewModel);

  @Nullable
  public MyFitnessPalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyFitnessPalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFitnessPalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the inflated view is not added to
    // it.
    return ViewDataBinding.<FragmentMyFitnessPalBinding>inflateInternal(inflater, R.layout.fragment_my_fitness_pal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyFitnessPalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFitnessPalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view comes back detached and
    // without parent layout params.
    return ViewDataBinding.<FragmentMyFitnessPalBinding>inflateInternal(inflater, R.layout.fragment_my_fitness_pal, null, false, component);
  }

  @NonNull
  public static FragmentMyFitnessPalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFitnessPalBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated by mapping it against the same layout resource, then
    // casts the result to this type.
    return (FragmentMyFitnessPalBinding)bind(component, view, R.layout.fragment_my_fitness_pal);
  }
}
