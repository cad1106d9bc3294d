/*
 * Binds the fragment_workout_timer layout. A toolbar, a tab strip, a time TextView and a
 * FrameLayout container are kept as final fields beside a @Bindable WorkoutTimerViewModel. The
 * static factories differ only in whether the caller supplies a parent and a binding component,
 * and each ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_workout_timer.
 * A subclass implements setViewModel and so owns how mViewModel is stored.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.taldarel.ptd.R;
import taldarel.application.workout.timer.WorkoutTimerViewModel;

public abstract class FragmentWorkoutTimerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout timerTabs;

  @NonNull
  public final TextView timerTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout workoutTimerContainer;

  /**
   * Null until a subclass's setViewModel stores one. getViewModel simply reads it back.
   */
  @Bindable
  protected WorkoutTimerViewModel mViewModel;

  /**
   * Fields are assigned from the arguments in the order tabs, time, toolbar, container, so the
   * caller must pass the views in that order.
   */
  protected FragmentWorkoutTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout timerTabs, TextView timerTime, Toolbar toolbar, FrameLayout workoutTimerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerTabs = timerTabs;
    this.timerTime = timerTime;
    this.toolbar = toolbar;
    this.workoutTimerContainer = workoutTimerContainer;
  }

  public abstract void setViewModel(@Nullable WorkoutTimerViewModel viewModel);

  @Nullable
  public WorkoutTimerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWorkoutTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both parent-taking overloads land here. The generic argument fixes the cast of
   * inflateInternal's result to this class.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutTimerBinding>inflateInternal(inflater, R.layout.fragment_workout_timer, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add the returned root view somewhere itself.
   */
  @NonNull
  public static FragmentWorkoutTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutTimerBinding>inflateInternal(inflater, R.layout.fragment_workout_timer, null, false, component);
  }

  /**
   * Only valid for a view whose layout is fragment_workout_timer, since the two-argument bind
   * passes that R id.
   */
  public static FragmentWorkoutTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutTimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWorkoutTimerBinding)bind(component, view, R.layout.fragment_workout_timer);
  }
}
