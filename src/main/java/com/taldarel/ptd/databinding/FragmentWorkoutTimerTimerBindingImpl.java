/*
 * Keeps three countdown text views for hours, minutes and seconds in step with the LiveData of a
 * WorkoutTimerCountdownViewModel, each shown as a zero-padded number. Changes are tracked as bits
 * in mDirtyFlags: bits 0 to 2 stand for one LiveData each, bit 3 for a new view model and bit 4
 * for invalidateAll. setViewModel and onFieldChange set bits under a lock and request a rebind.
 * executeBindings then takes the bits, refreshes each view whose mask matches and re-registers
 * that view's LiveData observer.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public class FragmentWorkoutTimerTimerBindingImpl extends FragmentWorkoutTimerTimerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The buttons have no bound expression and are found by ID instead: start lands in slot 4
        // and reset in slot 5 of the six-slot array that mapBindings fills, beside the root in
        // slot 0 and the text views in slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timer_countdown_start, 4);
        sViewsWithIds.put(R.id.timer_countdown_reset, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWorkoutTimerTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutTimerTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots, which matches LiveData slots 0 to 2 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the bound views are held in fields, their layout binding tags are cleared.
        this.mboundView0.setTag(null);
        this.timerHours.setTag(null);
        this.timerMins.setTag(null);
        this.timerSecs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so bit 4 alone replaces any pending bits before
                // the rebind is requested.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 2 is the view model, the only variable this layout takes; any other ID
        // returns false.
        if (2 == variableId) {
            setViewModel((taldarel.application.workout.timer.WorkoutTimerCountdownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.workout.timer.WorkoutTimerCountdownViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is in all three masks of executeBindings, so a new view model refreshes hours,
            // minutes and seconds together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only property ID 0 from slots 0 to 2 counts; a change in the minutes LiveData (slot 1)
        // sets 0x2, which the 0xa mask catches.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.workout.timer.WorkoutTimerCountdownViewModel viewModel = mViewModel;
        // 0x9 is bit 0 (hours) or bit 3 (view model); 0xa and 0xc below pair bits 1 and 2 with bit
        // 3 in the same way.
        if ((dirtyFlags & 0x9L) != 0) {
            // read viewModel.getHours
            androidx.lifecycle.LiveData<Integer> viewModelHours = (viewModel != null) ? viewModel.getHours() : null;
            // Observer slot 0 moves to the LiveData just read, so its later changes come back
            // through onFieldChange.
            updateLiveDataRegistration(0, viewModelHours);
            Integer viewModelHoursGetValue = (viewModelHours != null) ? viewModelHours.getValue() : null;
            // safeUnbox turns a missing value into 0, so no view model shows "00"; 7 shows "07",
            // and 123 keeps all three digits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerHours, String.format("%02d", androidx.databinding.ViewDataBinding.safeUnbox(viewModelHoursGetValue)));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read viewModel.getMins
            androidx.lifecycle.LiveData<Integer> viewModelMins = (viewModel != null) ? viewModel.getMins() : null;
            updateLiveDataRegistration(1, viewModelMins);
            Integer viewModelMinsGetValue = (viewModelMins != null) ? viewModelMins.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerMins, String.format("%02d", androidx.databinding.ViewDataBinding.safeUnbox(viewModelMinsGetValue)));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read viewModel.getSecs
            androidx.lifecycle.LiveData<Integer> viewModelSecs = (viewModel != null) ? viewModel.getSecs() : null;
            updateLiveDataRegistration(2, viewModelSecs);
            Integer viewModelSecsGetValue = (viewModelSecs != null) ? viewModelSecs.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerSecs, String.format("%02d", androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecsGetValue)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHours
        flag 1 (0x2L): viewModel.getMins
        flag 2 (0x4L): viewModel.getSecs
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
