/*
 * Base binding for the results detail layout. It holds the app bar, the root constraint layout, a
 * loading overlay, a tab strip, a toolbar and a ViewPager, plus a nullable
 * WorkoutResultsViewModel. That view model is the same class the results list binding uses, so
 * both layouts can be bound to one instance. The overloads without a component pass
 * DataBindingUtil's default component, and every path inflates or binds
 * R.layout.fragment_workout_results_detail. A subclass supplies setViewModel and the update logic.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taldarel.ptd.R;

import taldarel.application.workout.results.detail.WorkoutResultsViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentWorkoutResultsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout frameLayout8;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final TabLayout resultsTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager workoutResultsPager;

  @Bindable
  protected WorkoutResultsViewModel mViewModel;

  /**
   * Each view reference comes from the subclass's mapped bindings array and is stored as passed.
   * _localFieldCount is the number of observed fields.
   */
  protected FragmentWorkoutResultsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout frameLayout8,
      LoadingOverlay loadingOverlay, TabLayout resultsTabs, Toolbar toolbar,
      ViewPager workoutResultsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.frameLayout8 = frameLayout8;
    this.loadingOverlay = loadingOverlay;
    this.resultsTabs = resultsTabs;
    this.toolbar = toolbar;
    this.workoutResultsPager = workoutResultsPager;
  }

  public abstract void setViewModel(@Nullable WorkoutResultsViewModel viewModel);

  @Nullable
  public WorkoutResultsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWorkoutResultsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the overload below, so the caller attaches the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutResultsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root view detached.
    return ViewDataBinding.<FragmentWorkoutResultsDetailBinding>inflateInternal(inflater, R.layout.fragment_workout_results_detail, null, false, component);
  }

  @NonNull
  public static FragmentWorkoutResultsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root as part of inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutResultsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutResultsDetailBinding>inflateInternal(inflater, R.layout.fragment_workout_results_detail, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated, and that view must be the root of
   * fragment_workout_results_detail.
   */
  public static FragmentWorkoutResultsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutResultsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library maps this layout id to its binding class.
    return (FragmentWorkoutResultsDetailBinding)bind(component, view, R.layout.fragment_workout_results_detail);
  }
}
