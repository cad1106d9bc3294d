/*
 * Holds the seven views of the progress photo add layout and the ProgressPhotoAddViewModel slot.
 * It also offers static factories that either inflate that layout or bind an already inflated
 * view. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or bind with
 * R.layout.fragment_progress_photo_add. Subclasses supply setViewModel, which must store into
 * mViewModel for getViewModel to see it.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentProgressPhotoAddBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SavingOverlay loadingOverlay;

  @NonNull
  public final Button progressPhotoAddPhoto;

  @NonNull
  public final ImageView progressPhotoImage;

  @NonNull
  public final NestedScrollView progressPhotoScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ProgressPhotoAddViewModel mViewModel;

  protected FragmentProgressPhotoAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, SavingOverlay loadingOverlay, Button progressPhotoAddPhoto,
      ImageView progressPhotoImage, NestedScrollView progressPhotoScroll,
      RecyclerView recyclerView, Toolbar toolbar) {
    // _localFieldCount sizes the base class's table of observed fields and must equal the number
    // of local ids the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.loadingOverlay = loadingOverlay;
    this.progressPhotoAddPhoto = progressPhotoAddPhoto;
    this.progressPhotoImage = progressPhotoImage;
    this.progressPhotoScroll = progressPhotoScroll;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ProgressPhotoAddViewModel viewModel);

  @Nullable
  public ProgressPhotoAddViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProgressPhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressPhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<FragmentProgressPhotoAddBinding>inflateInternal(inflater, R.layout.fragment_progress_photo_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgressPhotoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressPhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the root view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentProgressPhotoAddBinding>inflateInternal(inflater, R.layout.fragment_progress_photo_add, null, false, component);
  }

  @NonNull
  public static FragmentProgressPhotoAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressPhotoAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout id and casts it to this type.
    return (FragmentProgressPhotoAddBinding)bind(component, view, R.layout.fragment_progress_photo_add);
  }
}
