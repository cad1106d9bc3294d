/*
 * Binds the fragment_schedule_day layout. It keeps the layout's four id'd views as final fields,
 * next to a @Bindable ScheduleViewModel. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout's R id, and the shorter overloads fill
 * in DataBindingUtil's default component. setViewModel is abstract, so a subclass decides how
 * mViewModel is stored and when the views refresh.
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

public abstract class FragmentScheduleDayBinding extends ViewDataBinding {

    public final android.widget.ImageView imageView31;
    public final androidx.recyclerview.widget.RecyclerView scheduleDayListView;
    public final android.widget.LinearLayout scheduleNoEvents;
    public final android.widget.TextView textView24;

    /**
     * Protected so the subclass's setViewModel can store it. getViewModel returns null until that
     * happens.
     */
    @Bindable
    protected taldarel.application.schedule.ScheduleViewModel mViewModel;

    /**
     * The view references are stored exactly as passed, so callers must hand them over in this
     * parameter order. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentScheduleDayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView31
        , androidx.recyclerview.widget.RecyclerView scheduleDayListView
        , android.widget.LinearLayout scheduleNoEvents
        , android.widget.TextView textView24
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView31 = imageView31;
        this.scheduleDayListView = scheduleDayListView;
        this.scheduleNoEvents = scheduleNoEvents;
        this.textView24 = textView24;
    }
    public abstract void setViewModel(@Nullable taldarel.application.schedule.ScheduleViewModel viewModel);

    @Nullable
    public taldarel.application.schedule.ScheduleViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * A non-null root lets the inflater build the layout root's LayoutParams from it. With
     * attachToRoot true, the new views are also added to root.
     */
    @NonNull
    public static FragmentScheduleDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_schedule_day, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attach, so layout_ attributes on the layout's root are not
     * turned into LayoutParams here.
     */
    @NonNull
    public static FragmentScheduleDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentScheduleDayBinding>inflateInternal(inflater, R.layout.fragment_schedule_day, null, false, component);
    }
    /**
     * For a view already inflated from fragment_schedule_day. The result is cast to this class.
     */
    public static FragmentScheduleDayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentScheduleDayBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentScheduleDayBinding)bind(component, view, R.layout.fragment_schedule_day);
    }
}
