/*
 * Typed handle on the fragment_schedule layout: an add button, a loading overlay, a pager that has
 * swipe disabled, and a tab row, together with the schedule view model that the layout binds. Each
 * inflate and bind overload ends in a ViewDataBinding call carrying this layout id, and the short
 * forms supply DataBindingUtil's default component. The view model setter is abstract.
 * FragmentScheduleBindingImpl provides it, and passes these four views in from the slots that
 * mapBindings fills.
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

public abstract class FragmentScheduleBinding extends ViewDataBinding {

    public final com.google.android.material.floatingactionbutton.FloatingActionButton addEvent;
    public final taldarel.shared.ui.LoadingOverlay loadingOverlay;
    public final taldarel.shared.ui.SwipeDisabledViewPager schedulePager;
    public final com.google.android.material.tabs.TabLayout scheduleTabs;

    @Bindable
    protected taldarel.application.schedule.ScheduleViewModel mViewModel;

    /**
     * Each view argument is stored once in a final field. _localFieldCount tells ViewDataBinding
     * how many observable values the subclass registers, which is one for the implementation.
     */
    protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addEvent
        , taldarel.shared.ui.LoadingOverlay loadingOverlay
        , taldarel.shared.ui.SwipeDisabledViewPager schedulePager
        , com.google.android.material.tabs.TabLayout scheduleTabs
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addEvent = addEvent;
        this.loadingOverlay = loadingOverlay;
        this.schedulePager = schedulePager;
        this.scheduleTabs = scheduleTabs;
    }
    /**
     * getViewModel returns mViewModel exactly as last stored, and null before any call to this
     * method.
     */
    public abstract void setViewModel(@Nullable taldarel.application.schedule.ScheduleViewModel viewModel);

    @Nullable
    public taldarel.application.schedule.ScheduleViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root skips the layout's root LayoutParams. When attachToRoot is true, the
        // inflated tree joins root immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument is inferred from the return type; the call still inflates
        // fragment_schedule with the given component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller places the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, null, false, component);
    }
    public static FragmentScheduleBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from fragment_schedule, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentScheduleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base bind produces this binding type for the given view.
        return (FragmentScheduleBinding)bind(component, view, R.layout.fragment_schedule);
    }
}
