/*
 * Typed handle on the fragment_result_tracking_detail layout: its loading overlay, tab row and
 * view pager, plus the result-tracking detail view model that the layout binds. Each inflate and
 * bind overload ends in a ViewDataBinding call that carries this layout id, and the short forms
 * substitute DataBindingUtil's default component. The view model setter is abstract, so a concrete
 * subclass decides how a new model marks the views dirty and rebinds them.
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

public abstract class FragmentResultTrackingDetailBinding extends ViewDataBinding {
  @NonNull
  public final taldarel.shared.ui.LoadingOverlay loadingOverlay;

  @NonNull
  public final com.google.android.material.tabs.TabLayout resultsTabs;

  @NonNull
  public final androidx.viewpager.widget.ViewPager resultsViewPager;

  @Bindable
  protected taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel mViewModel;

  /**
   * The three view arguments arrive already found in the inflated tree and are stored once; the
   * fields are final and cannot be swapped later.
   */
  protected FragmentResultTrackingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      taldarel.shared.ui.LoadingOverlay loadingOverlay,
      com.google.android.material.tabs.TabLayout resultsTabs,
      androidx.viewpager.widget.ViewPager resultsViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingOverlay = loadingOverlay;
    this.resultsTabs = resultsTabs;
    this.resultsViewPager = resultsViewPager;
  }

  /**
   * getViewModel returns mViewModel as stored, so it stays null until an implementation of this
   * method sets it.
   */
  public abstract void setViewModel(@Nullable taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResultTrackingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null the layout's root LayoutParams are dropped. When attachToRoot is true, the
    // inflated tree joins root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component is handed on to ViewDataBinding unchanged; a null here follows that
    // class's handling of a missing component.
    return ViewDataBinding.<FragmentResultTrackingDetailBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultTrackingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentResultTrackingDetailBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_detail, null, false, component);
  }

  @NonNull
  public static FragmentResultTrackingDetailBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_result_tracking_detail, so the base bind yields
    // this type.
    return (FragmentResultTrackingDetailBinding)bind(component, view, R.layout.fragment_result_tracking_detail);
  }
}
