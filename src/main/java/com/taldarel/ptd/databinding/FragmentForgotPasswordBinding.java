/*
 * Holds typed references to the views of the forgot-password layout and to the
 * ForgotPasswordViewModel they display. Its static factories either inflate that layout or attach
 * to a view tree already built from it. Every factory ends in ViewDataBinding's inflateInternal or
 * bind with the fragment_forgot_password layout id, so callers get an instance of the concrete
 * subclass that performs the updates.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

import taldarel.application.authentication.password.ForgotPasswordViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView intro;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final Button sendPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText username;

  @NonNull
  public final ConstraintLayout usernameContainer;

  /**
   * setViewModel in the subclass writes this field, and getViewModel returns null until that has
   * happened.
   */
  @Bindable
  protected ForgotPasswordViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the base class as the number of observed-field slots; the
   * subclass passes 1.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView intro, LoadingOverlay loadingOverlay, Button sendPassword, Toolbar toolbar,
      EditText username, ConstraintLayout usernameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intro = intro;
    this.loadingOverlay = loadingOverlay;
    this.sendPassword = sendPassword;
    this.toolbar = toolbar;
    this.username = username;
    this.usernameContainer = usernameContainer;
  }

  /**
   * Implementations store the view model, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

  @Nullable
  public ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the application-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from fragment_forgot_password, whose id is
    // passed along.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
