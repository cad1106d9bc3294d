/*
 * Typed handle over the R.layout.fragment_programs view tree. It exposes imageView39, the loading
 * overlay, two RecyclerViews (programsList and programResultsList), two no-results containers and
 * the searchNoResultsText view as final fields, and keeps the bound ProgramsViewModel. All of the
 * static inflate and bind factories resolve to that one layout resource. setViewModel is left to a
 * subclass, and getViewModel returns the last stored model or null.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldarel.ptd.R;

import taldarel.application.programs.list.ProgramsViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentProgramsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final RecyclerView programResultsList;

  @NonNull
  public final RecyclerView programsList;

  @NonNull
  public final LinearLayout searchNoResults;

  @NonNull
  public final TextView searchNoResultsText;

  /**
   * Written only by the subclass's setViewModel.
   */
  @Bindable
  protected ProgramsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable sources the subclass will track; the seven views
   * come in already located, in this parameter order.
   */
  protected FragmentProgramsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView39, LoadingOverlay loadingOverlay, LinearLayout noResults,
      RecyclerView programResultsList, RecyclerView programsList, LinearLayout searchNoResults,
      TextView searchNoResultsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView39 = imageView39;
    this.loadingOverlay = loadingOverlay;
    this.noResults = noResults;
    this.programResultsList = programResultsList;
    this.programsList = programsList;
    this.searchNoResults = searchNoResults;
    this.searchNoResultsText = searchNoResultsText;
  }

  public abstract void setViewModel(@Nullable ProgramsViewModel viewModel);

  @Nullable
  public ProgramsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent only lends layout params unless attachToRoot is true.
    return ViewDataBinding.<FragmentProgramsBinding>inflateInternal(inflater, R.layout.fragment_programs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated view detached.
    return ViewDataBinding.<FragmentProgramsBinding>inflateInternal(inflater, R.layout.fragment_programs, null, false, component);
  }

  @NonNull
  public static FragmentProgramsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.fragment_programs and casts it to this type.
    return (FragmentProgramsBinding)bind(component, view, R.layout.fragment_programs);
  }
}
