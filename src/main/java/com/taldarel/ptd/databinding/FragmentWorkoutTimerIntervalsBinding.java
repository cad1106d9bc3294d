/*
 * Binds fragment_workout_timer_intervals, which holds seven views: a reps TextView, minutes and
 * seconds TextViews for both work and rest, and reset and start Buttons. Beside them sits a
 * @Bindable WorkoutTimerIntervalsViewModel that a subclass assigns through the abstract
 * setViewModel. The static inflate and bind overloads feed the layout's R id into ViewDataBinding,
 * filling in DataBindingUtil's default component when none is given.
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
import taldarel.application.workout.timer.WorkoutTimerIntervalsViewModel;

public abstract class FragmentWorkoutTimerIntervalsBinding extends ViewDataBinding {
  @NonNull
  public final TextView timerReps;

  @NonNull
  public final TextView timerRestMins;

  @NonNull
  public final TextView timerRestSecs;

  @NonNull
  public final TextView timerWorkMins;

  @NonNull
  public final TextView timerWorkSecs;

  @NonNull
  public final Button workoutTimerIntervalReset;

  @NonNull
  public final Button workoutTimerIntervalStart;

  /**
   * Stored by the subclass's setViewModel and read back unchanged by getViewModel. It is null
   * before then.
   */
  @Bindable
  protected WorkoutTimerIntervalsViewModel mViewModel;

  /**
   * Seven views are assigned from seven positional arguments that share types. Swapping two
   * TextView arguments, such as work and rest minutes, still compiles but binds the wrong views.
   */
  protected FragmentWorkoutTimerIntervalsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView timerReps, TextView timerRestMins, TextView timerRestSecs, TextView timerWorkMins, TextView timerWorkSecs, Button workoutTimerIntervalReset, Button workoutTimerIntervalStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerReps = timerReps;
    this.timerRestMins = timerRestMins;
    this.timerRestSecs = timerRestSecs;
    this.timerWorkMins = timerWorkMins;
    this.timerWorkSecs = timerWorkSecs;
    this.workoutTimerIntervalReset = workoutTimerIntervalReset;
    this.workoutTimerIntervalStart = workoutTimerIntervalStart;
  }

  public abstract void setViewModel(@Nullable WorkoutTimerIntervalsViewModel viewModel);

  @Nullable
  public WorkoutTimerIntervalsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Use this when a parent ViewGroup is known, so that its LayoutParams type applies to the
   * layout's root.
   */
  @NonNull
  public static FragmentWorkoutTimerIntervalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerIntervalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutTimerIntervalsBinding>inflateInternal(inflater, R.layout.fragment_workout_timer_intervals, root, attachToRoot, component);
  }

  /**
   * Parentless variant: the caller attaches the returned root view itself.
   */
  @NonNull
  public static FragmentWorkoutTimerIntervalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerIntervalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutTimerIntervalsBinding>inflateInternal(inflater, R.layout.fragment_workout_timer_intervals, null, false, component);
  }

  public static FragmentWorkoutTimerIntervalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_workout_timer_intervals. The generic result of bind is cast
   * to this class.
   */
  @Deprecated
  public static FragmentWorkoutTimerIntervalsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWorkoutTimerIntervalsBinding)bind(component, view, R.layout.fragment_workout_timer_intervals);
  }
}
