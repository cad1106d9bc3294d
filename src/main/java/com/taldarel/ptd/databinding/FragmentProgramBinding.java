/*
 * Typed handle over the R.layout.fragment_program view tree. It exposes the loading overlay, the
 * no-results container, the notes text and the workouts list as final fields, and keeps the bound
 * ProgramViewModel. The static inflate and bind factories differ only in how they treat the parent
 * and whether they supply the default binding component. setViewModel is left to a subclass.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldarel.ptd.R;

import taldarel.application.programs.detail.ProgramViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentProgramBinding extends ViewDataBinding {
  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final TextView programNotes;

  @NonNull
  public final RecyclerView workoutsList;

  /**
   * Null until setViewModel runs; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected ProgramViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable sources the subclass will track; the four views
   * are passed in already located.
   */
  protected FragmentProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingOverlay loadingOverlay, LinearLayout noResults, TextView programNotes,
      RecyclerView workoutsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingOverlay = loadingOverlay;
    this.noResults = noResults;
    this.programNotes = programNotes;
    this.workoutsList = workoutsList;
  }

  public abstract void setViewModel(@Nullable ProgramViewModel viewModel);

  @Nullable
  public ProgramViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the inflated view only when attachToRoot is true; otherwise it only supplies
    // layout params.
    return ViewDataBinding.<FragmentProgramBinding>inflateInternal(inflater, R.layout.fragment_program, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentProgramBinding>inflateInternal(inflater, R.layout.fragment_program, null, false, component);
  }

  @NonNull
  public static FragmentProgramBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup for R.layout.fragment_program is cast down to this type.
    return (FragmentProgramBinding)bind(component, view, R.layout.fragment_program);
  }
}
