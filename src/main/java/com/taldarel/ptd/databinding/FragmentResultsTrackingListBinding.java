/*
 * Typed access to the fragment_results_tracking_list layout: its recycler view and loading
 * overlay, plus the results-tracking list view model that the layout binds. Every inflate and bind
 * overload ends in ViewDataBinding with this layout id, and the shorter overloads fill in
 * DataBindingUtil's default component. Setting the model is abstract, so a concrete subclass
 * controls how the views react to it; getViewModel only returns the stored field.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public abstract class FragmentResultsTrackingListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultsTrackingList;

  @NonNull
  public final taldarel.shared.ui.LoadingOverlay loadingOverlay;

  @Bindable
  protected taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel mViewModel;

  /**
   * The views arrive already found in the inflated tree and are fixed in final fields;
   * _localFieldCount sizes ViewDataBinding's observer slots.
   */
  protected FragmentResultsTrackingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView resultsTrackingList,
      taldarel.shared.ui.LoadingOverlay loadingOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultsTrackingList = resultsTrackingList;
    this.loadingOverlay = loadingOverlay;
  }

  /**
   * Until an implementation of this method assigns mViewModel, getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResultsTrackingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root drops the layout's root LayoutParams. When attachToRoot is true, the inflated
    // tree is added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultsTrackingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component through unchanged, together with this layout id.
    return ViewDataBinding.<FragmentResultsTrackingListBinding>inflateInternal(inflater, R.layout.fragment_results_tracking_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultsTrackingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultsTrackingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with root set to null and attachToRoot set to false.
    return ViewDataBinding.<FragmentResultsTrackingListBinding>inflateInternal(inflater, R.layout.fragment_results_tracking_list, null, false, component);
  }

  @NonNull
  public static FragmentResultsTrackingListBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultsTrackingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_results_tracking_list, so that the base
    // bind returns this type.
    return (FragmentResultsTrackingListBinding)bind(component, view, R.layout.fragment_results_tracking_list);
  }
}
