/*
 * Binds fragment_workout_timer_timer. Hours, minutes and seconds TextViews and countdown reset and
 * start Buttons are kept as final fields. A @Bindable WorkoutTimerCountdownViewModel sits beside
 * them and is assigned only by a subclass's setViewModel. Each static factory resolves to
 * ViewDataBinding.inflateInternal or bind with that layout's R id, and the shorter overloads
 * default the binding component through DataBindingUtil.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taldarel.ptd.R;
import taldarel.application.workout.timer.WorkoutTimerCountdownViewModel;

public abstract class FragmentWorkoutTimerTimerBinding extends ViewDataBinding {
  @NonNull
  public final Button timerCountdownReset;

  @NonNull
  public final Button timerCountdownStart;

  @NonNull
  public final TextView timerHours;

  @NonNull
  public final TextView timerMins;

  @NonNull
  public final TextView timerSecs;

  /**
   * Read as is by getViewModel. It is null until a view model has been set.
   */
  @Bindable
  protected WorkoutTimerCountdownViewModel mViewModel;

  /**
   * Arguments are positional: the two Buttons come first, reset then start, followed by hours,
   * minutes and seconds. A mismatched order still compiles because the types repeat.
   */
  protected FragmentWorkoutTimerTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button timerCountdownReset, Button timerCountdownStart, TextView timerHours, TextView timerMins, TextView timerSecs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerCountdownReset = timerCountdownReset;
    this.timerCountdownStart = timerCountdownStart;
    this.timerHours = timerHours;
    this.timerMins = timerMins;
    this.timerSecs = timerSecs;
  }

  public abstract void setViewModel(@Nullable WorkoutTimerCountdownViewModel viewModel);

  @Nullable
  public WorkoutTimerCountdownViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWorkoutTimerTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The only parent-aware path to inflateInternal. The three-argument overload reaches it with the
   * default component.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutTimerTimerBinding>inflateInternal(inflater, R.layout.fragment_workout_timer_timer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutTimerTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutTimerTimerBinding>inflateInternal(inflater, R.layout.fragment_workout_timer_timer, null, false, component);
  }

  public static FragmentWorkoutTimerTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the view to have been inflated from fragment_workout_timer_timer.
   */
  @Deprecated
  public static FragmentWorkoutTimerTimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWorkoutTimerTimerBinding)bind(component, view, R.layout.fragment_workout_timer_timer);
  }
}
