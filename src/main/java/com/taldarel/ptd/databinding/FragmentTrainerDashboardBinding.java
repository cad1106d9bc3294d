/*
 * Abstract binding type for the fragment_trainer_dashboard layout. It exposes ten views as public
 * final fields, filled once by the constructor from the subclass's bindings array, plus the
 * bindable TrainerDashboardViewModel. Its static inflate and bind factories all end in the
 * library's inflateInternal or bind with this layout id, using DataBindingUtil's default component
 * unless one is given.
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

public abstract class FragmentTrainerDashboardBinding extends ViewDataBinding {

    /**
     * Each view field is final and set only in the constructor, so callers can keep references for
     * the binding's lifetime.
     */
    public final android.widget.Button about;
    public final androidx.constraintlayout.widget.ConstraintLayout icon;
    public final android.widget.ImageView imageView22;
    public final android.widget.ImageView listMenuIcon;
    public final android.widget.TextView msgBadge;
    public final androidx.cardview.widget.CardView trainerAdminSwitch;
    public final androidx.cardview.widget.CardView trainerClientSelect;
    public final androidx.cardview.widget.CardView trainerMessenger;
    public final android.widget.TextView trainerName;
    public final android.widget.ImageView trainerProfileImage;

    /**
     * Set only by the subclass's setViewModel. getViewModel returns it unchanged.
     */
    @Bindable
    protected taldarel.application.dashboard.trainer.TrainerDashboardViewModel mViewModel;

    protected FragmentTrainerDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button about
        , androidx.constraintlayout.widget.ConstraintLayout icon
        , android.widget.ImageView imageView22
        , android.widget.ImageView listMenuIcon
        , android.widget.TextView msgBadge
        , androidx.cardview.widget.CardView trainerAdminSwitch
        , androidx.cardview.widget.CardView trainerClientSelect
        , androidx.cardview.widget.CardView trainerMessenger
        , android.widget.TextView trainerName
        , android.widget.ImageView trainerProfileImage
        ) {
        // Hands the local field count (the number of observed LiveData fields) to ViewDataBinding
        // before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.icon = icon;
        this.imageView22 = imageView22;
        this.listMenuIcon = listMenuIcon;
        this.msgBadge = msgBadge;
        this.trainerAdminSwitch = trainerAdminSwitch;
        this.trainerClientSelect = trainerClientSelect;
        this.trainerMessenger = trainerMessenger;
        this.trainerName = trainerName;
        this.trainerProfileImage = trainerProfileImage;
    }
    public abstract void setViewModel(@Nullable taldarel.application.dashboard.trainer.TrainerDashboardViewModel viewModel);

    @Nullable
    public taldarel.application.dashboard.trainer.TrainerDashboardViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards parent and attachToRoot unchanged, adding the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_trainer_dashboard and returns the binding created for it. attachToRoot
        // decides whether the root view is added to the parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trainer_dashboard, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves adding the root view to the caller.
        return ViewDataBinding.<FragmentTrainerDashboardBinding>inflateInternal(inflater, R.layout.fragment_trainer_dashboard, null, false, component);
    }
    public static FragmentTrainerDashboardBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTrainerDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the view by this layout id, then casts it to this
        // type.
        return (FragmentTrainerDashboardBinding)bind(component, view, R.layout.fragment_trainer_dashboard);
    }
}
