/*
 * Base binding for the messenger channels layout. It holds the ten views the layout exposes as
 * final fields, plus the MessengerChannelsViewModel. Static factories inflate that layout or bind
 * an existing view, and each returns the matching binding. Subclasses implement setViewModel and
 * decide how view-model values reach the views.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import taldarel.application.messages.channels.MessengerChannelsViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentMessengerChannelsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final ConstraintLayout contentBlocker;

  @NonNull
  public final ConstraintLayout disabledAlert;

  @NonNull
  public final ConstraintLayout frameLayout10;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MessengerChannelsViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable values the subclass watches; every
   * view argument is stored as given.
   */
  protected FragmentMessengerChannelsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RecyclerView channelList,
      ConstraintLayout contentBlocker, ConstraintLayout disabledAlert,
      ConstraintLayout frameLayout10, ImageView imageView, LoadingOverlay loadingOverlay,
      RecyclerView resultsList, TextView textView4, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.channelList = channelList;
    this.contentBlocker = contentBlocker;
    this.disabledAlert = disabledAlert;
    this.frameLayout10 = frameLayout10;
    this.imageView = imageView;
    this.loadingOverlay = loadingOverlay;
    this.resultsList = resultsList;
    this.textView4 = textView4;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MessengerChannelsViewModel viewModel);

  /**
   * Returns the last model stored, or null if none was set.
   */
  @Nullable
  public MessengerChannelsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attaching, using DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentMessengerChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.fragment_messenger_channels through ViewDataBinding, which builds the
    // binding for the inflated root.
    return ViewDataBinding.<FragmentMessengerChannelsBinding>inflateInternal(inflater, R.layout.fragment_messenger_channels, null, false, component);
  }

  /**
   * Same as the four-argument form but with the default component; root and attachToRoot are
   * passed straight to inflation.
   */
  @NonNull
  public static FragmentMessengerChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessengerChannelsBinding>inflateInternal(inflater, R.layout.fragment_messenger_channels, root, attachToRoot, component);
  }

  /**
   * The view must be the root of fragment_messenger_channels, or the cast of the result fails.
   */
  @NonNull
  public static FragmentMessengerChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChannelsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view and layout and casts it to this type.
    return (FragmentMessengerChannelsBinding)bind(component, view, R.layout.fragment_messenger_channels);
  }
}
