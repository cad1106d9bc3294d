/*
 * Declares the typed binding for the client selection layout. It holds final references to the app
 * bar, two RecyclerViews, a LoadingOverlay and the toolbar, plus the bindable
 * ClientSelectViewModel in mViewModel. The static inflate and bind methods pass
 * R.layout.fragment_client_select to ViewDataBinding and cast the result to this type. The
 * overloads without a component supply DataBindingUtil's default component to the deprecated
 * Object-component versions. A subclass must implement setViewModel.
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

import taldarel.application.settings.clientSelect.ClientSelectViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentClientSelectBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView clientsListView;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set through the subclass's setViewModel; getViewModel returns it, or null if none was set.
   */
  @Bindable
  protected ClientSelectViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed-field slots the subclass uses. The view references
   * are stored as given.
   */
  protected FragmentClientSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView clientsListView, LoadingOverlay loadingOverlay,
      RecyclerView resultsList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clientsListView = clientsListView;
    this.loadingOverlay = loadingOverlay;
    this.resultsList = resultsList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ClientSelectViewModel viewModel);

  @Nullable
  public ClientSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentClientSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentClientSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument must match the layout's binding class for the returned object to be usable
    // as this type.
    return ViewDataBinding.<FragmentClientSelectBinding>inflateInternal(inflater, R.layout.fragment_client_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClientSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentClientSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientSelectBinding>inflateInternal(inflater, R.layout.fragment_client_select, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentClientSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentClientSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_client_select for this cast to succeed.
    return (FragmentClientSelectBinding)bind(component, view, R.layout.fragment_client_select);
  }
}
