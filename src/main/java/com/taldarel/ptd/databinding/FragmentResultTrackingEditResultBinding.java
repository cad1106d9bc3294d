/*
 * Typed access to the fragment_result_tracking_edit_result layout: an app bar, a toolbar, a
 * recycler view and a saving overlay, plus the edit-result view model that the layout binds. The
 * inflate overloads come in pairs: the short form supplies DataBindingUtil's default component,
 * and the deprecated long form passes a caller's component to ViewDataBinding together with this
 * layout id. bind follows the same pattern for views that are already inflated. How a new view
 * model reaches the views is left to the subclass through the abstract setViewModel.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingEditResultViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentResultTrackingEditResultBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ResultTrackingEditResultViewModel mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its observer slots; the four views
   * are stored in final fields and never replaced.
   */
  protected FragmentResultTrackingEditResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView,
      SavingOverlay savingOverlay, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.savingOverlay = savingOverlay;
    this.toolbar = toolbar;
  }

  /**
   * getViewModel below returns mViewModel directly, so it reports null until an implementation of
   * this method assigns it.
   */
  public abstract void setViewModel(@Nullable ResultTrackingEditResultViewModel viewModel);

  @Nullable
  public ResultTrackingEditResultViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResultTrackingEditResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot fixed to false, the caller has to add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingEditResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates through ViewDataBinding with this layout id, a null parent and no attachment; the
    // component is passed through as given.
    return ViewDataBinding.<FragmentResultTrackingEditResultBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_edit_result, null, false, component);
  }

  @NonNull
  public static FragmentResultTrackingEditResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, the layout's root LayoutParams are not applied. When attachToRoot is true,
    // the inflated tree is added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingEditResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResultTrackingEditResultBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_edit_result, root, attachToRoot, component);
  }

  public static FragmentResultTrackingEditResultBinding bind(@NonNull View view) {
    // Binds a view inflated from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultTrackingEditResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind returns this binding type, which holds only for a view from
    // fragment_result_tracking_edit_result.
    return (FragmentResultTrackingEditResultBinding)bind(component, view, R.layout.fragment_result_tracking_edit_result);
  }
}
