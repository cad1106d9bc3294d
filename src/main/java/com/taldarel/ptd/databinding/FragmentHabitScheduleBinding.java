/*
 * Holds typed references to the list view and saving overlay of the fragment_habit_schedule
 * layout, together with the habit detail view model that the layout binds against. Every static
 * inflate and bind overload ends in a ViewDataBinding call that carries this layout id. The short
 * forms fill in DataBindingUtil's default component. setViewModel is abstract, so a concrete
 * subclass decides how a new model reaches the views; getViewModel only reads back mViewModel.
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

public abstract class FragmentHabitScheduleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView habitScheduleListView;

  @NonNull
  public final taldarel.shared.ui.SavingOverlay savingOverlay;

  @Bindable
  protected taldarel.application.tracking.habits.detail.HabitDetailViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its observer slots,
   * so it must equal the number of observable values a subclass registers.
   */
  protected FragmentHabitScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView habitScheduleListView,
      taldarel.shared.ui.SavingOverlay savingOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.habitScheduleListView = habitScheduleListView;
    this.savingOverlay = savingOverlay;
  }

  /**
   * getViewModel returns mViewModel unchanged, so it stays null until an implementation of this
   * method assigns that field.
   */
  public abstract void setViewModel(@Nullable taldarel.application.tracking.habits.detail.HabitDetailViewModel viewModel);

  @Nullable
  public taldarel.application.tracking.habits.detail.HabitDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHabitScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means the layout's root LayoutParams are not applied. When attachToRoot is true,
    // the inflated tree is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHabitScheduleBinding>inflateInternal(inflater, R.layout.fragment_habit_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHabitScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHabitScheduleBinding>inflateInternal(inflater, R.layout.fragment_habit_schedule, null, false, component);
  }

  @NonNull
  public static FragmentHabitScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout; the cast assumes the base bind
    // produced this binding type.
    return (FragmentHabitScheduleBinding)bind(component, view, R.layout.fragment_habit_schedule);
  }
}
