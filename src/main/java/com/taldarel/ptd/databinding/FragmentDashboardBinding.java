/*
 * Declares the dashboard layout's view fields and view-model slot, plus the static factories that
 * create a binding for R.layout.fragment_dashboard. A subclass resolves the views, and the
 * constructor stores them in final public fields. setViewModel is left abstract for that subclass,
 * while getViewModel just returns mViewModel. The inflate overloads without a component call the
 * ones that take DataBindingUtil.getDefaultComponent(), and those hand off to
 * ViewDataBinding.inflateInternal. bind works the same way through the inherited bind with the
 * layout id.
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

public abstract class FragmentDashboardBinding extends ViewDataBinding {

    public final android.widget.Button aboutTrainer;
    public final android.widget.Button clientSwitch;
    public final androidx.recyclerview.widget.RecyclerView dashboardListView;
    public final android.widget.Button exitClientView;
    public final android.widget.TextView interlude;
    public final taldarel.shared.ui.LoadingOverlay loadingOverlay;
    public final android.widget.ImageButton messengerButton;
    public final android.widget.TextView msgBadge;
    public final android.widget.TextView noEvents;
    public final android.widget.ImageButton settingsButton;
    public final android.widget.TextView userName;
    public final android.widget.LinearLayout widgets;

    @Bindable
    protected taldarel.application.dashboard.DashboardViewModel mViewModel;

    protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button aboutTrainer
        , android.widget.Button clientSwitch
        , androidx.recyclerview.widget.RecyclerView dashboardListView
        , android.widget.Button exitClientView
        , android.widget.TextView interlude
        , taldarel.shared.ui.LoadingOverlay loadingOverlay
        , android.widget.ImageButton messengerButton
        , android.widget.TextView msgBadge
        , android.widget.TextView noEvents
        , android.widget.ImageButton settingsButton
        , android.widget.TextView userName
        , android.widget.LinearLayout widgets
        ) {
        // _localFieldCount tells ViewDataBinding how many LiveData slots the subclass will
        // register (8 in FragmentDashboardBindingImpl).
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutTrainer = aboutTrainer;
        this.clientSwitch = clientSwitch;
        this.dashboardListView = dashboardListView;
        this.exitClientView = exitClientView;
        this.interlude = interlude;
        this.loadingOverlay = loadingOverlay;
        this.messengerButton = messengerButton;
        this.msgBadge = msgBadge;
        this.noEvents = noEvents;
        this.settingsButton = settingsButton;
        this.userName = userName;
        this.widgets = widgets;
    }
    public abstract void setViewModel(@Nullable taldarel.application.dashboard.DashboardViewModel viewModel);

    @Nullable
    public taldarel.application.dashboard.DashboardViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root view is
        // detached.
        return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
    }
    public static FragmentDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind resolves the binding for view using the fragment_dashboard layout id,
        // and the result is cast to this type.
        return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
    }
}
