/*
 * Ties the workout screen layout to typed view references and a nullable timer view model. The
 * static inflate and bind methods either inflate fragment_workout or attach to a view already
 * inflated from it. The library then supplies a concrete subclass, whose constructor receives the
 * located views. The view references are fixed once construction ends, while the timer view model
 * is replaced through setTimerViewModel, which the subclass implements so that assigning a model
 * schedules the views to refresh.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

import taldarel.application.workout.timer.WorkoutTimerViewModel;
import taldarel.shared.ui.SwipeDisabledViewPager;

public abstract class FragmentWorkoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout frameLayout7;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout workoutTimerButton;

  @NonNull
  public final ImageView workoutTimerStopStart;

  @NonNull
  public final SwipeDisabledViewPager workoutViewPager;

  @Bindable
  protected WorkoutTimerViewModel mTimerViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass watches. Each
   * view argument becomes a non-null final field, so every one must already exist in the inflated
   * hierarchy.
   */
  protected FragmentWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout frameLayout7, ImageView imageView15, TextView textView16,
      TextView textView17, Toolbar toolbar, LinearLayout workoutTimerButton,
      ImageView workoutTimerStopStart, SwipeDisabledViewPager workoutViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout7 = frameLayout7;
    this.imageView15 = imageView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.toolbar = toolbar;
    this.workoutTimerButton = workoutTimerButton;
    this.workoutTimerStopStart = workoutTimerStopStart;
    this.workoutViewPager = workoutViewPager;
  }

  /**
   * Implementations must store the model and request a rebind; null is accepted.
   */
  public abstract void setTimerViewModel(@Nullable WorkoutTimerViewModel timerViewModel);

  @Nullable
  public WorkoutTimerViewModel getTimerViewModel() {
    return mTimerViewModel;
  }

  /**
   * Uses the default component held by DataBindingUtil. The hierarchy is added to root only when
   * attachToRoot is true; otherwise root just supplies layout parameters.
   */
  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentWorkoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_workout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentWorkoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_workout, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a fragment_workout hierarchy, since the result is cast to this
   * binding type.
   */
  public static FragmentWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentWorkoutBinding)bind(bindingComponent, view, R.layout.fragment_workout);
  }
}
