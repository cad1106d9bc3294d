/*
 * Gives typed access to the fragment_result_tracking_results layout. It exposes a constraint
 * layout, an image view, a text view, a linear layout, a floating action button and the results
 * recycler view. Its bindable model has the same ResultTrackingDetailViewModel type that the
 * detail-screen binding uses, so one model instance can serve both layouts. Each inflate and bind
 * overload forwards to ViewDataBinding with this layout id, and the short forms use
 * DataBindingUtil's default component. The abstract setViewModel leaves rebinding to a concrete
 * subclass.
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

public abstract class FragmentResultTrackingResultsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameLayout9;

  @NonNull
  public final android.widget.ImageView imageView40;

  @NonNull
  public final android.widget.TextView noGuidesText;

  @NonNull
  public final android.widget.LinearLayout noResults;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton resultTrackingAddResult;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultTrackingResultsList;

  @Bindable
  protected taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel mViewModel;

  /**
   * All six views are passed in already located in the inflated tree and kept in final fields.
   * _localFieldCount only tells ViewDataBinding how many observable values the subclass will
   * register.
   */
  protected FragmentResultTrackingResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout frameLayout9,
      android.widget.ImageView imageView40,
      android.widget.TextView noGuidesText,
      android.widget.LinearLayout noResults,
      com.google.android.material.floatingactionbutton.FloatingActionButton resultTrackingAddResult,
      androidx.recyclerview.widget.RecyclerView resultTrackingResultsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout9 = frameLayout9;
    this.imageView40 = imageView40;
    this.noGuidesText = noGuidesText;
    this.noResults = noResults;
    this.resultTrackingAddResult = resultTrackingAddResult;
    this.resultTrackingResultsList = resultTrackingResultsList;
  }

  /**
   * getViewModel reads mViewModel unchanged, so it stays null until an implementation of this
   * method stores a model.
   */
  public abstract void setViewModel(@Nullable taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResultTrackingResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root skips the layout's root LayoutParams. When attachToRoot is true, the new tree is
    // added to root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's component and this layout id to ViewDataBinding; root and attachToRoot
    // keep their LayoutInflater meaning.
    return ViewDataBinding.<FragmentResultTrackingResultsBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_results, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultTrackingResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root view must be added to a
    // hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same path as the four-argument form, with root fixed to null and attachToRoot fixed to
    // false.
    return ViewDataBinding.<FragmentResultTrackingResultsBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_results, null, false, component);
  }

  @NonNull
  public static FragmentResultTrackingResultsBinding bind(@NonNull View view) {
    // For a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base bind yields this type, which means the view came from
    // fragment_result_tracking_results.
    return (FragmentResultTrackingResultsBinding)bind(component, view, R.layout.fragment_result_tracking_results);
  }
}
