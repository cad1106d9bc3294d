/*
 * Declares the list, folder-name label and toolbar of the guides file-list layout, plus the
 * GuidesFileListViewModel they show. Static factories inflate fragment_guides_file_list or bind to
 * an existing view tree of it. All of them route through ViewDataBinding with that layout id,
 * which yields the concrete subclass that performs the updates.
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

public abstract class FragmentGuidesFileListBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView filesList;
    public final android.widget.TextView folderName;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * getViewModel returns this field, which is null until the subclass's setViewModel stores a
     * view model.
     */
    @Bindable
    protected taldarel.application.guides.folder.GuidesFileListViewModel mViewModel;

    /**
     * _localFieldCount is handed to the base class to size its observed-field slots; the subclass
     * passes 2, one per LiveData it watches.
     */
    protected FragmentGuidesFileListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView filesList
        , android.widget.TextView folderName
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filesList = filesList;
        this.folderName = folderName;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable taldarel.application.guides.folder.GuidesFileListViewModel viewModel);

    @Nullable
    public taldarel.application.guides.folder.GuidesFileListViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentGuidesFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGuidesFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // returned root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_guides_file_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentGuidesFileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGuidesFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no container layout parameters until it is
        // added somewhere.
        return ViewDataBinding.<FragmentGuidesFileListBinding>inflateInternal(inflater, R.layout.fragment_guides_file_list, null, false, component);
    }
    public static FragmentGuidesFileListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGuidesFileListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view tree inflated from fragment_guides_file_list.
        return (FragmentGuidesFileListBinding)bind(component, view, R.layout.fragment_guides_file_list);
    }
}
