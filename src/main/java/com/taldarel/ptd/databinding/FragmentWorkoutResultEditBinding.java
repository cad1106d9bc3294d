/*
 * Declares typed handles for the edit-result layout's views, a nullable view model slot, and the
 * static entry points that inflate or attach that layout. The variants without a component
 * argument pass DataBindingUtil's default component to the ones that take it. Every path ends in
 * inflateInternal or bind with R.layout.fragment_workout_result_edit, and the library's layout
 * mapping supplies the concrete binding. The subclass supplies setViewModel and the update logic,
 * while this base only stores the views handed to its constructor.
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

import taldarel.application.workout.results.edit.WorkoutResultEditViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentWorkoutResultEditBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected WorkoutResultEditViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. Each view argument comes
   * from the subclass's mapped bindings array and is stored as passed.
   */
  protected FragmentWorkoutResultEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView,
      SavingOverlay savingOverlay, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.savingOverlay = savingOverlay;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable WorkoutResultEditViewModel viewModel);

  @Nullable
  public WorkoutResultEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWorkoutResultEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent and not attached, through the null-root overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutResultEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentWorkoutResultEditBinding>inflateInternal(inflater, R.layout.fragment_workout_result_edit, null, false, component);
  }

  @NonNull
  public static FragmentWorkoutResultEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root as it is created.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutResultEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutResultEditBinding>inflateInternal(inflater, R.layout.fragment_workout_result_edit, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated, and that view must be the root of
   * fragment_workout_result_edit.
   */
  public static FragmentWorkoutResultEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutResultEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library picks the binding class from the layout id passed here.
    return (FragmentWorkoutResultEditBinding)bind(component, view, R.layout.fragment_workout_result_edit);
  }
}
