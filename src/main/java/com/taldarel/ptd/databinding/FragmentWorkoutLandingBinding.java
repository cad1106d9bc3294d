/*
 * Ties the workout landing layout to typed references for its three buttons, its texts and its
 * notes scroll view, plus a nullable landing view model. The static inflate and bind methods
 * either inflate fragment_workout_landing or wrap a view already inflated from it. The concrete
 * subclass receives the located views in its constructor and keeps them as final fields. The view
 * model is replaced only through setViewModel, whose implementation schedules the bound texts to
 * refresh.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.taldarel.ptd.R;

import taldarel.application.workout.landing.WorkoutLandingViewModel;

public abstract class FragmentWorkoutLandingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonCardView;

  @NonNull
  public final MaterialButton buttonListView;

  @NonNull
  public final MaterialButton buttonOverview;

  @NonNull
  public final ImageView imageView41;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView workoutExercises;

  @NonNull
  public final NestedScrollView workoutNotesScroll;

  @NonNull
  public final TextView workoutTitle;

  @Bindable
  protected WorkoutLandingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. All view arguments
   * must be present in the inflated hierarchy, because they are stored as non-null final fields.
   */
  protected FragmentWorkoutLandingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonCardView, MaterialButton buttonListView,
      MaterialButton buttonOverview, ImageView imageView41, TextView textView37,
      TextView workoutExercises, NestedScrollView workoutNotesScroll, TextView workoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCardView = buttonCardView;
    this.buttonListView = buttonListView;
    this.buttonOverview = buttonOverview;
    this.imageView41 = imageView41;
    this.textView37 = textView37;
    this.workoutExercises = workoutExercises;
    this.workoutNotesScroll = workoutNotesScroll;
    this.workoutTitle = workoutTitle;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable WorkoutLandingViewModel viewModel);

  @Nullable
  public WorkoutLandingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters, and the hierarchy is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentWorkoutLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentWorkoutLandingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_workout_landing, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentWorkoutLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root's layout parameters from the layout are not applied until the view is
   * placed in a container.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentWorkoutLandingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_workout_landing, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a fragment_workout_landing hierarchy, since the result is cast to
   * this binding type.
   */
  public static FragmentWorkoutLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutLandingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentWorkoutLandingBinding)bind(bindingComponent, view, R.layout.fragment_workout_landing);
  }
}
