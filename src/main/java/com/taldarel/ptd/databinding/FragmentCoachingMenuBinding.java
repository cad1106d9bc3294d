/*
 * Gives typed access to the fragment_coaching_menu layout: the menuList RecyclerView handle and a
 * bindable CoachingMenuViewModel slot that a concrete subclass fills through setViewModel. Every
 * static inflate and bind method ends in ViewDataBinding's inflate or bind routine with this
 * layout's id. The variants without a component argument pass DataBindingUtil's default component.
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

public abstract class FragmentCoachingMenuBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView menuList;

    /**
     * Only the concrete subclass's setViewModel writes this, so getViewModel returns null until a
     * model is set.
     */
    @Bindable
    protected taldarel.application.coaching.menu.CoachingMenuViewModel mViewModel;

    protected FragmentCoachingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView menuList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuList = menuList;
    }
    /**
     * The concrete subclass stores the value in mViewModel; null is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable taldarel.application.coaching.menu.CoachingMenuViewModel viewModel);

    @Nullable
    public taldarel.application.coaching.menu.CoachingMenuViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentCoachingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCoachingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the inflated view is not
        // added to it, as with LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_coaching_menu, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCoachingMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCoachingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false creates the view detached and without parent layout
        // parameters.
        return ViewDataBinding.<FragmentCoachingMenuBinding>inflateInternal(inflater, R.layout.fragment_coaching_menu, null, false, component);
    }
    public static FragmentCoachingMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCoachingMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from fragment_coaching_menu; a view from another
        // layout yields a binding of another type.
        return (FragmentCoachingMenuBinding)bind(component, view, R.layout.fragment_coaching_menu);
    }
}
