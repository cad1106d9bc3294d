/*
 * Holds typed references to the adherence-chart screen's views and its @Bindable view model, and
 * offers static entry points that either inflate R.layout.fragment_adherence_chart or attach to a
 * view already inflated from it. The view fields are final and set once by the constructor, so a
 * subclass must locate every view before calling it; FragmentAdherenceChartBindingImpl does this
 * from its bindings array. setViewModel is abstract so the subclass can mark state dirty and
 * schedule a rebind, while getViewModel only reads mViewModel. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.adherenceChart.AdherenceChartViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentAdherenceChartBinding extends ViewDataBinding {
  @NonNull
  public final Button adherenceChartCalendar;

  @NonNull
  public final TextView adherenceChartDate;

  @NonNull
  public final RecyclerView adherenceChartList;

  @NonNull
  public final Button adherenceChartSave;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  /**
   * Written by the subclass's setViewModel; null until one is set, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected AdherenceChartViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the Impl passes 3,
   * one each for loading, currentDate and chart.
   */
  protected FragmentAdherenceChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adherenceChartCalendar, TextView adherenceChartDate, RecyclerView adherenceChartList,
      Button adherenceChartSave, AppBarLayout appBarLayout, ConstraintLayout frameLayout2,
      ConstraintLayout linearLayout, LoadingOverlay loadingOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adherenceChartCalendar = adherenceChartCalendar;
    this.adherenceChartDate = adherenceChartDate;
    this.adherenceChartList = adherenceChartList;
    this.adherenceChartSave = adherenceChartSave;
    this.appBarLayout = appBarLayout;
    this.frameLayout2 = frameLayout2;
    this.linearLayout = linearLayout;
    this.loadingOverlay = loadingOverlay;
  }

  @Nullable
  public AdherenceChartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must store the model and request a rebind; the Impl also sets dirty bit 0x8 so
   * every view driven by the model is refreshed.
   */
  public abstract void setViewModel(@Nullable AdherenceChartViewModel viewModel);

  @NonNull
  public static FragmentAdherenceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdherenceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<FragmentAdherenceChartBinding>inflateInternal(inflater, R.layout.fragment_adherence_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdherenceChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdherenceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is detached and receives no parent layout
    // parameters.
    return ViewDataBinding.<FragmentAdherenceChartBinding>inflateInternal(inflater, R.layout.fragment_adherence_chart, null, false, component);
  }

  public static FragmentAdherenceChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdherenceChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already hold the fragment_adherence_chart layout; the result is cast to this
    // type.
    return (FragmentAdherenceChartBinding)bind(component, view, R.layout.fragment_adherence_chart);
  }
}
