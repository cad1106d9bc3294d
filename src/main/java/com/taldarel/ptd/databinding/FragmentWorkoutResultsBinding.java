/*
 * Base binding for the results list layout. It holds the root constraint layout, an image, a text
 * view, the empty-state container and the results list, plus a nullable WorkoutResultsViewModel.
 * The factory overloads without a component pass DataBindingUtil's default component, and all of
 * them inflate or bind R.layout.fragment_workout_results. The subclass implements setViewModel and
 * the logic that pushes view model values into these views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldarel.ptd.R;

import taldarel.application.workout.results.detail.WorkoutResultsViewModel;

public abstract class FragmentWorkoutResultsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout frameLayout9;

  @NonNull
  public final ImageView imageView40;

  @NonNull
  public final TextView noGuidesText;

  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final RecyclerView workoutResultsList;

  @Bindable
  protected WorkoutResultsViewModel mViewModel;

  /**
   * Stores each view reference passed by the subclass from its bindings array. _localFieldCount is
   * the number of LiveData fields the subclass observes.
   */
  protected FragmentWorkoutResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout frameLayout9, ImageView imageView40,
      TextView noGuidesText, LinearLayout noResults, RecyclerView workoutResultsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout9 = frameLayout9;
    this.imageView40 = imageView40;
    this.noGuidesText = noGuidesText;
    this.noResults = noResults;
    this.workoutResultsList = workoutResultsList;
  }

  public abstract void setViewModel(@Nullable WorkoutResultsViewModel viewModel);

  @Nullable
  public WorkoutResultsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWorkoutResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below with a null parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, adding the view to a container is left to the
    // caller.
    return ViewDataBinding.<FragmentWorkoutResultsBinding>inflateInternal(inflater, R.layout.fragment_workout_results, null, false, component);
  }

  @NonNull
  public static FragmentWorkoutResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutResultsBinding>inflateInternal(inflater, R.layout.fragment_workout_results, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of fragment_workout_results.
   */
  public static FragmentWorkoutResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library chooses the binding class from this layout id.
    return (FragmentWorkoutResultsBinding)bind(component, view, R.layout.fragment_workout_results);
  }
}
