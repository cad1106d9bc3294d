/*
 * Binds a results-tracking detail view model to a layout that holds a results RecyclerView and a
 * no-results panel. mapBindings fills a six-slot view array, and the constructor hands it to the
 * superclass. setViewModel and changes in the model's two LiveData values set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits under the lock. It then
 * refreshes only the views whose mask matches and re-registers observers on whatever LiveData the
 * current model returns. The bits are 0x1 for result data, 0x2 for the no-results value, 0x4 for
 * the view model and 0x8 for full invalidation.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentResultTrackingResultsBindingImpl extends FragmentResultTrackingResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are placed by id into slots 3 to 5. Slot 0 is the root,
        // and slots 1 and 2 hold the two bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taldarel.ptd.R.id.imageView40, 3);
        sViewsWithIds.put(com.taldarel.ptd.R.id.no_guides_text, 4);
        sViewsWithIds.put(R.id.resultTrackingAddResult, 5);
    }

    public FragmentResultTrackingResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one entry for each index 0 to 5 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentResultTrackingResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching the localFieldId values 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The two views that carry expressions have their tags cleared once they sit in the array.
        this.noResults.setTag(null);
        this.resultTrackingResultsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks in executeBindings (0xd and 0xe), so every view is
                // refreshed. Assigning instead of OR-ing discards finer bits, which this bit
                // already covers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, since executeBindings zeroes the field when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false, so the caller learns this
        // binding has no such variable, and a value of the wrong type for id 2 fails at the cast.
        if (2 == variableId) {
            setViewModel((taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel ViewModel) {
        // The 0x4 bit makes the next pass run both blocks and move the observers onto the new
        // model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners on this binding hear of the variable change first, and then executeBindings is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the result LiveData
        // and 1 for the no-results LiveData. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResult((androidx.lifecycle.LiveData<taldarel.model.ResultTracking>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayNoResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResult(androidx.lifecycle.LiveData<taldarel.model.ResultTracking> viewModelResult, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData update reports. Other ids leave the flags
        // alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayNoResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-bind sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel viewModel = mViewModel;
        // Example: a new result value sets 0x1, and 0x1 & 0xd is nonzero, so this block runs. 0x1
        // & 0xe is zero, so the no-results view is left alone. A new view model (0x4) or an
        // invalidation (0x8) runs both blocks.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<taldarel.model.ResultTracking> viewModelResult = null;
            taldarel.model.ResultTracking viewModelResultGetValue = null;
            if (viewModel != null) {
                // read viewModel.getResult
                viewModelResult = viewModel.getResult();
            }
            // This call runs even when the LiveData is null, so the observer on a previous model's
            // LiveData is dropped.
            updateLiveDataRegistration(0, viewModelResult);
            if (viewModelResult != null) {
                viewModelResultGetValue = viewModelResult.getValue();
            }
            // A null value, from a missing view model or an unset LiveData, is still handed to the
            // adapter's static binder.
            taldarel.application.tracking.resultsTracking.detail.results.ResultTrackingResultsAdapter.bindResult(this.resultTrackingResultsList, viewModelResultGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoResults = null;
            java.lang.Integer viewModelDisplayNoResultsGetValue = null;
            if (viewModel != null) {
                // read viewModel.getDisplayNoResults
                viewModelDisplayNoResults = viewModel.getDisplayNoResults();
            }
            updateLiveDataRegistration(1, viewModelDisplayNoResults);
            if (viewModelDisplayNoResults != null) {
                viewModelDisplayNoResultsGetValue = viewModelDisplayNoResults.getValue();
            }
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the panel shows
            // while no value is present.
            this.noResults.setVisibility(ViewDataBinding.safeUnbox(viewModelDisplayNoResultsGetValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xfL;
}
