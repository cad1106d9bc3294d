/*
 * Declares the typed view references and view model slot for the result-adding screen: an app bar
 * with a toolbar, a RecyclerView, and saving and saved overlays inside a ConstraintLayout. The
 * static inflate and bind methods build the binding from fragment_workout_result_add or from a
 * view already inflated from that layout. The library then supplies the concrete subclass, whose
 * constructor passes in the located views. The view model is replaced only through setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.workout.results.add.WorkoutResultAddViewModel;
import taldarel.shared.ui.SavedOverlay;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentWorkoutResultAddBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout frameLayout13;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SavedOverlay savedOverlay;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected WorkoutResultAddViewModel mViewModel;

  /**
   * Each view is stored as a non-null final field, so all six must exist in the inflated layout;
   * _localFieldCount sets how many observable slots the subclass tracks.
   */
  protected FragmentWorkoutResultAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout frameLayout13,
      RecyclerView recyclerView, SavedOverlay savedOverlay, SavingOverlay savingOverlay,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.frameLayout13 = frameLayout13;
    this.recyclerView = recyclerView;
    this.savedOverlay = savedOverlay;
    this.savingOverlay = savingOverlay;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable WorkoutResultAddViewModel viewModel);

  @Nullable
  public WorkoutResultAddViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The hierarchy joins root only when attachToRoot is true; otherwise root just supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentWorkoutResultAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutResultAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentWorkoutResultAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_workout_result_add, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentWorkoutResultAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing no parent means the root view gets no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutResultAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentWorkoutResultAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_workout_result_add, null, false, bindingComponent);
  }

  /**
   * Expects the root view of a fragment_workout_result_add hierarchy, since the result is cast to
   * this binding type.
   */
  public static FragmentWorkoutResultAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutResultAddBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentWorkoutResultAddBinding)bind(bindingComponent, view, R.layout.fragment_workout_result_add);
  }
}
