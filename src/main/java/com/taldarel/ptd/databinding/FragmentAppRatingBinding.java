/*
 * Declares the typed binding for the app rating layout. It holds final references to the layout's
 * buttons, the five rating image buttons, text views, app bar and toolbar, plus the bindable
 * AppRatingViewModel in mViewModel. The static inflate and bind methods pass
 * R.layout.fragment_app_rating to ViewDataBinding and cast the result to this type. The overloads
 * without a component forward the default one from DataBindingUtil to the deprecated
 * Object-component versions. FragmentAppRatingBindingImpl supplies setViewModel and the logic that
 * pushes model values into these views.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.settings.appReview.AppRatingViewModel;

public abstract class FragmentAppRatingBinding extends ViewDataBinding {
  /**
   * The implementation enables this button only while the model's rating is above 0.
   */
  @NonNull
  public final Button addFeedbackSubmit;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final Button leaveRating;

  /**
   * The five rating buttons are held here, but the implementation sets no values or listeners on
   * them.
   */
  @NonNull
  public final ImageButton rating1;

  @NonNull
  public final ImageButton rating2;

  @NonNull
  public final ImageButton rating3;

  @NonNull
  public final ImageButton rating4;

  @NonNull
  public final ImageButton rating5;

  @NonNull
  public final Button ratingCancel;

  /**
   * The implementation writes the view model's ratingCaption text into this view.
   */
  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigned by the implementation's setViewModel, which then notifies property id 2 and requests
   * a rebind.
   */
  @Bindable
  protected AppRatingViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData observer slots, which is 3 in the implementation.
   * The view references are stored as given.
   */
  protected FragmentAppRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addFeedbackSubmit, AppBarLayout appBarLayout, ImageView appIcon, Button leaveRating,
      ImageButton rating1, ImageButton rating2, ImageButton rating3, ImageButton rating4,
      ImageButton rating5, Button ratingCancel, TextView textView31, TextView textView33,
      TextView textView34, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFeedbackSubmit = addFeedbackSubmit;
    this.appBarLayout = appBarLayout;
    this.appIcon = appIcon;
    this.leaveRating = leaveRating;
    this.rating1 = rating1;
    this.rating2 = rating2;
    this.rating3 = rating3;
    this.rating4 = rating4;
    this.rating5 = rating5;
    this.ratingCancel = ratingCancel;
    this.textView31 = textView31;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks its dirty bit and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AppRatingViewModel viewModel);

  @Nullable
  public AppRatingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for it. The type argument must match the
    // layout's binding class, or the result cannot be used as this type.
    return ViewDataBinding.<FragmentAppRatingBinding>inflateInternal(inflater, R.layout.fragment_app_rating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppRatingBinding>inflateInternal(inflater, R.layout.fragment_app_rating, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static FragmentAppRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAppRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_app_rating for the cast to this type to succeed.
    return (FragmentAppRatingBinding)bind(component, view, R.layout.fragment_app_rating);
  }
}
