/*
 * Declares the stopwatch layout's binding: two buttons and the view model field, which a subclass
 * fills and binds. The inflate overloads inflate that layout through inflateInternal, and bind
 * wraps an already inflated view. The overloads without a component pass DataBindingUtil's default
 * component, and the deprecated ones take it explicitly.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taldarel.ptd.R;
import taldarel.application.workout.timer.WorkoutTimerStopwatchViewModel;

public abstract class FragmentWorkoutTimerStopwatchBinding extends ViewDataBinding {
  /**
   * Both button fields are set once in the constructor and cannot be reassigned.
   */
  @NonNull
  public final Button timerStopwatchReset;

  @NonNull
  public final Button timerStopwatchStart;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel.
   */
  @Bindable
  protected WorkoutTimerStopwatchViewModel mViewModel;

  /**
   * The count is passed up to the superclass and sets how many observable slots the subclass may
   * register.
   */
  protected FragmentWorkoutTimerStopwatchBinding(Object _bindingComponent, View _root, int _localFieldCount, Button timerStopwatchReset, Button timerStopwatchStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerStopwatchReset = timerStopwatchReset;
    this.timerStopwatchStart = timerStopwatchStart;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable WorkoutTimerStopwatchViewModel viewModel);

  @Nullable
  public WorkoutTimerStopwatchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is true the inflated view is added to root.
   */
  @NonNull
  public static FragmentWorkoutTimerStopwatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflation of this layout runs through here, with the caller's component.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerStopwatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutTimerStopwatchBinding>inflateInternal(inflater, R.layout.fragment_workout_timer_stopwatch, root, attachToRoot, component);
  }

  /**
   * Without a parent the view is inflated detached.
   */
  @NonNull
  public static FragmentWorkoutTimerStopwatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean the layout is never attached, so the caller places the root view.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerStopwatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutTimerStopwatchBinding>inflateInternal(inflater, R.layout.fragment_workout_timer_stopwatch, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentWorkoutTimerStopwatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails if the view was not inflated from the stopwatch layout's binding.
   */
  @Deprecated
  public static FragmentWorkoutTimerStopwatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWorkoutTimerStopwatchBinding)bind(component, view, R.layout.fragment_workout_timer_stopwatch);
  }
}
