/*
 * Declares the eleven views of the guides menu layout and the GuidesMenuViewModel behind them.
 * Static factories inflate fragment_guides_menu or bind to an existing view tree of it. All of
 * them go through ViewDataBinding with that layout id and yield the concrete subclass that keeps
 * the views updated.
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

public abstract class FragmentGuidesMenuBinding extends ViewDataBinding {

    /**
     * These references are final and set once by the constructor; the subclass fills them from its
     * bindings array, so the constructor's parameter order must match the order it passes them in.
     */
    public final android.widget.TextView fileCount;
    public final androidx.recyclerview.widget.RecyclerView filesList;
    public final android.widget.LinearLayout filesSection;
    public final com.google.android.material.chip.ChipGroup filters;
    public final android.widget.LinearLayout foldersList;
    public final taldarel.shared.ui.LoadingOverlay loadingOverlay;
    public final android.widget.TextView noGuides;
    public final android.widget.TextView noResults;
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    public final android.widget.LinearLayout searchSection;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * getViewModel returns this field, which stays null until setViewModel in the subclass stores
     * a value.
     */
    @Bindable
    protected taldarel.application.guides.menu.GuidesMenuViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class as the number of observed-field slots; the subclass
     * passes 9, one per LiveData it watches.
     */
    protected FragmentGuidesMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView fileCount
        , androidx.recyclerview.widget.RecyclerView filesList
        , android.widget.LinearLayout filesSection
        , com.google.android.material.chip.ChipGroup filters
        , android.widget.LinearLayout foldersList
        , taldarel.shared.ui.LoadingOverlay loadingOverlay
        , android.widget.TextView noGuides
        , android.widget.TextView noResults
        , androidx.recyclerview.widget.RecyclerView resultsList
        , android.widget.LinearLayout searchSection
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileCount = fileCount;
        this.filesList = filesList;
        this.filesSection = filesSection;
        this.filters = filters;
        this.foldersList = foldersList;
        this.loadingOverlay = loadingOverlay;
        this.noGuides = noGuides;
        this.noResults = noResults;
        this.resultsList = resultsList;
        this.searchSection = searchSection;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable taldarel.application.guides.menu.GuidesMenuViewModel viewModel);

    @Nullable
    public taldarel.application.guides.menu.GuidesMenuViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentGuidesMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGuidesMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_guides_menu, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentGuidesMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGuidesMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so layout parameters come only when the caller adds the root to a
        // container.
        return ViewDataBinding.<FragmentGuidesMenuBinding>inflateInternal(inflater, R.layout.fragment_guides_menu, null, false, component);
    }
    public static FragmentGuidesMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGuidesMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view tree inflated from fragment_guides_menu.
        return (FragmentGuidesMenuBinding)bind(component, view, R.layout.fragment_guides_menu);
    }
}
