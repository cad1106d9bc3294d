/*
 * Abstract binding type for the fragment_schedule_week layout. It holds the week RecyclerView and
 * the bindable ScheduleViewModel. Its static inflate and bind factories all end in the library's
 * inflateInternal or bind with this layout id, using DataBindingUtil's default component unless a
 * component is passed.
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

public abstract class FragmentScheduleWeekBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView scheduleWeekListView;

    /**
     * Written only by the subclass's setViewModel. getViewModel returns it as is, without reading
     * any of its LiveData.
     */
    @Bindable
    protected taldarel.application.schedule.ScheduleViewModel mViewModel;

    protected FragmentScheduleWeekBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView scheduleWeekListView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once from the subclass's bindings array and never replaced.
        this.scheduleWeekListView = scheduleWeekListView;
    }
    public abstract void setViewModel(@Nullable taldarel.application.schedule.ScheduleViewModel viewModel);

    @Nullable
    public taldarel.application.schedule.ScheduleViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentScheduleWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attachToRoot through unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_schedule_week, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentScheduleWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a hierarchy itself.
        return ViewDataBinding.<FragmentScheduleWeekBinding>inflateInternal(inflater, R.layout.fragment_schedule_week, null, false, component);
    }
    public static FragmentScheduleWeekBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentScheduleWeekBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an already inflated view by this layout id, and
        // casts the result to this type.
        return (FragmentScheduleWeekBinding)bind(component, view, R.layout.fragment_schedule_week);
    }
}
