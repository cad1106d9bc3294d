/*
 * Holds typed references to the app-feedback screen's views (cancel, submit and complete buttons,
 * text input, toolbar, app bar and saving overlay) along with the @Bindable AppFeedbackViewModel,
 * and builds itself from R.layout.fragment_app_feedback. The inflate and bind overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * hand the layout id to ViewDataBinding. View fields are final and assigned once in the
 * constructor; setViewModel is abstract, leaving change tracking and rebind scheduling to a
 * subclass.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.taldarel.ptd.R;

import taldarel.application.settings.appReview.AppFeedbackViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentAppFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button addFeedbackCancel;

  @NonNull
  public final Button addFeedbackSubmit;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button feedbackComplete;

  @NonNull
  public final TextInputEditText feedbackInput;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only readable through getViewModel; changing it goes through the abstract setViewModel.
   */
  @Bindable
  protected AppFeedbackViewModel mViewModel;

  protected FragmentAppFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addFeedbackCancel, Button addFeedbackSubmit, AppBarLayout appBarLayout,
      Button feedbackComplete, TextInputEditText feedbackInput, SavingOverlay savingOverlay,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFeedbackCancel = addFeedbackCancel;
    this.addFeedbackSubmit = addFeedbackSubmit;
    this.appBarLayout = appBarLayout;
    this.feedbackComplete = feedbackComplete;
    this.feedbackInput = feedbackInput;
    this.savingOverlay = savingOverlay;
    this.toolbar = toolbar;
  }

  @Nullable
  public AppFeedbackViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AppFeedbackViewModel viewModel);

  @NonNull
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentAppFeedbackBinding>inflateInternal(inflater, R.layout.fragment_app_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the tree detached.
    return ViewDataBinding.<FragmentAppFeedbackBinding>inflateInternal(inflater, R.layout.fragment_app_feedback, null, false, component);
  }

  public static FragmentAppFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_app_feedback; the ViewDataBinding result is cast to
    // this type.
    return (FragmentAppFeedbackBinding)bind(component, view, R.layout.fragment_app_feedback);
  }
}
