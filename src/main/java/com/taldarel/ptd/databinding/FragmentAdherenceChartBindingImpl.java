/*
 * Wires the adherence-chart layout to an AdherenceChartViewModel by tracking what changed in a
 * bitmask and redrawing only the affected views. Each LiveData the model exposes (loading,
 * currentDate, chart) gets a registration slot 0–2 and a dirty bit 0x1, 0x2 or 0x4; setting the
 * model sets 0x8 and invalidateAll sets 0x10. Change callbacks and setters only OR bits in under
 * the object lock and request a rebind. executeBindings later takes and clears the bits, re-reads
 * the model, re-registers the LiveData it finds, and pushes values into the date text, chart list
 * and loading overlay.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;
import com.taldarel.ptd.BR;

public class FragmentAdherenceChartBindingImpl extends FragmentAdherenceChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 4–7 of the bindings array by view id; slots 0–3 (root, date, list, overlay) are
     * the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(com.taldarel.ptd.R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.adherenceChartCalendar, 6);
        sViewsWithIds.put(R.id.adherence_chart_save, 7);
    }
    /**
     * Starts at -1, all bits set, so a binding is pending even before the constructor's
     * invalidateAll narrows it to 0x10.
     */
    @NonNull
    private long mDirtyFlags = -1L;
    public FragmentAdherenceChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0–7, that the private constructor casts into
        // the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAdherenceChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData registration slots used by onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (taldarel.shared.ui.LoadingOverlay) bindings[3]
            );
        // These four views are absent from sViewsWithIds; their tags are reset to null once
        // mapping is done.
        this.adherenceChartDate.setTag(null);
        this.adherenceChartList.setTag(null);
        this.frameLayout2.setTag(null);
        this.loadingOverlay.setTag(null);
        setRootTag(root);
        // Sets the 0x10 bit, which every mask in executeBindings includes, so the first pass fills
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone already selects all three sections, so
                // keeping other bits would change nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel (2) is accepted; timerViewModel or any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.adherenceChart.AdherenceChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.adherenceChart.AdherenceChartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new model re-reads and re-registers
            // all three LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 loading, 1 currentDate,
        // 2 chart; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelChart((androidx.lifecycle.LiveData<taldarel.model.AdherenceChart>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        // Only a whole-object change (BR._all) dirties the loading bit; other field ids report no
        // change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChart(androidx.lifecycle.LiveData<taldarel.model.AdherenceChart> ViewModelChart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentDateGetValue = null;
        taldarel.application.tracking.adherenceChart.AdherenceChartViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        androidx.lifecycle.LiveData<taldarel.model.AdherenceChart> viewModelChart = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentDate = null;
        java.lang.Integer viewModelLoadingGetValue = null;
        taldarel.model.AdherenceChart viewModelChartGetValue = null;

        // 0x1f covers every flag; the inner 0x19 narrows to loading (0x1), model (0x8) or
        // invalidate-all (0x10).
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Called even when the model is null, in which case null is passed for slot 0.
                updateLiveDataRegistration(0, viewModelLoading);


                // safeUnbox below turns a null Integer into 0, so a missing model or an unset
                // value yields 0.
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
        }
        // Example: a currentDate change sets only 0x2; 0x1a matches it but 0x19 and 0x1c do not,
        // so only the date text is rebound.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentDate
                    viewModelCurrentDate = viewModel.getCurrentDate();
                }
                updateLiveDataRegistration(1, viewModelCurrentDate);


                if (viewModelCurrentDate != null) {
                    // read viewModel.currentDate.getValue()
                    viewModelCurrentDateGetValue = viewModelCurrentDate.getValue();
                }
        }
        // Same pattern for chart: 0x1c selects chart (0x4), model (0x8) or invalidate-all (0x10).
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.chart
                    viewModelChart = viewModel.getChart();
                }
                updateLiveDataRegistration(2, viewModelChart);


                if (viewModelChart != null) {
                    // read viewModel.chart.getValue()
                    viewModelChartGetValue = viewModelChart.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null date, from a missing model or an empty LiveData, is passed straight to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adherenceChartDate, viewModelCurrentDateGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // bindItems receives the list and the chart value, which is null when the model or its
            // chart is missing.
            taldarel.application.tracking.adherenceChart.AdherenceChartAdapter.bindItems(this.adherenceChartList, viewModelChartGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The loading value is used directly as the visibility argument; it is 0 when the
            // model or its value is missing.
            this.loadingOverlay.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.currentDate
        flag 2 (0x4L): viewModel.chart
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
