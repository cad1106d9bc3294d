/*
 * Shows a timer-intervals view model's five numbers, work minutes, work seconds, rest minutes,
 * rest seconds and repetitions, in five TextViews. Each LiveData has its own observable slot and
 * dirty bit, 0x1 to 0x10, and 0x20 marks a new model. executeBindings refreshes only the text
 * views whose bit, or the model bit, is set. The start and reset buttons are placed for outside
 * code but are not bound here.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public class FragmentWorkoutTimerIntervalsBindingImpl extends FragmentWorkoutTimerIntervalsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The start and reset buttons go by id into slots 6 and 7. Slot 0 is the root and slots 1
        // to 5 are the text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workout_timer_interval_start, 6);
        sViewsWithIds.put(R.id.workout_timer_interval_reset, 7);
    }
    /**
     * The root is held only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWorkoutTimerIntervalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutTimerIntervalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, one for each LiveData read in executeBindings, in the order 0 to
        // 4.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            );
        // The root and the five text views carry expressions, and their tags are cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timerWorkMins.setTag(null);
        this.timerWorkSecs.setTag(null);
        this.timerRestMins.setTag(null);
        this.timerRestSecs.setTag(null);
        this.timerReps.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x40, and hasPendingBindings then reports true.
                mDirtyFlags = 0x40L;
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
        // Id 2 is the only variable, and anything else returns false.
        if (2 == variableId) {
            setViewModel((taldarel.application.workout.timer.WorkoutTimerIntervalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.workout.timer.WorkoutTimerIntervalsViewModel ViewModel) {
        // Bit 0x20 is part of all five masks, so a new model, or null, refreshes every text view
        // and moves every observer.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The range check allows slots 0 to 4. Example: a rest-seconds change comes in on slot 3
        // and sets 1 << 3 = 0x8, which only the 0x28 mask matches, so just that view is rewritten.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 5) {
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
        synchronized(this) {
            // The bits are copied and zeroed under the lock, so a change arriving mid-pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.workout.timer.WorkoutTimerIntervalsViewModel viewModel = mViewModel;
        // Each mask pairs one LiveData bit with 0x20. Here 0x21 is work minutes or a new model.
        if ((dirtyFlags & 0x21L) != 0) {
            // read viewModel.getWorkMins
            androidx.lifecycle.LiveData<Integer> viewModelWorkMins = (viewModel != null) ? viewModel.getWorkMins() : null;
            updateLiveDataRegistration(0, viewModelWorkMins);
            Integer viewModelWorkMinsGetValue = (viewModelWorkMins != null) ? viewModelWorkMins.getValue() : null;
            // "%02d" pads to two digits: 5 gives "05" and 12 stays "12". Wider values such as 123
            // print whole, and a null value unboxes to 0 and shows "00".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerWorkMins, String.format("%02d", androidx.databinding.ViewDataBinding.safeUnbox(viewModelWorkMinsGetValue)));
        }
        // Work seconds: bit 0x2, slot 1.
        if ((dirtyFlags & 0x22L) != 0) {
            // read viewModel.getWorkSecs
            androidx.lifecycle.LiveData<Integer> viewModelWorkSecs = (viewModel != null) ? viewModel.getWorkSecs() : null;
            updateLiveDataRegistration(1, viewModelWorkSecs);
            Integer viewModelWorkSecsGetValue = (viewModelWorkSecs != null) ? viewModelWorkSecs.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerWorkSecs, String.format("%02d", androidx.databinding.ViewDataBinding.safeUnbox(viewModelWorkSecsGetValue)));
        }
        // Rest minutes: bit 0x4, slot 2.
        if ((dirtyFlags & 0x24L) != 0) {
            // read viewModel.getRestMins
            androidx.lifecycle.LiveData<Integer> viewModelRestMins = (viewModel != null) ? viewModel.getRestMins() : null;
            updateLiveDataRegistration(2, viewModelRestMins);
            Integer viewModelRestMinsGetValue = (viewModelRestMins != null) ? viewModelRestMins.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerRestMins, String.format("%02d", androidx.databinding.ViewDataBinding.safeUnbox(viewModelRestMinsGetValue)));
        }
        // Rest seconds: bit 0x8, slot 3.
        if ((dirtyFlags & 0x28L) != 0) {
            // read viewModel.getRestSecs
            androidx.lifecycle.LiveData<Integer> viewModelRestSecs = (viewModel != null) ? viewModel.getRestSecs() : null;
            updateLiveDataRegistration(3, viewModelRestSecs);
            Integer viewModelRestSecsGetValue = (viewModelRestSecs != null) ? viewModelRestSecs.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerRestSecs, String.format("%02d", androidx.databinding.ViewDataBinding.safeUnbox(viewModelRestSecsGetValue)));
        }
        // Repetitions: bit 0x10, slot 4.
        if ((dirtyFlags & 0x30L) != 0) {
            // read viewModel.getReps
            androidx.lifecycle.LiveData<Integer> viewModelReps = (viewModel != null) ? viewModel.getReps() : null;
            updateLiveDataRegistration(4, viewModelReps);
            Integer viewModelRepsGetValue = (viewModelReps != null) ? viewModelReps.getValue() : null;
            // Repetitions are not padded, so 7 shows "7" and a null value shows "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerReps, String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelRepsGetValue)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getWorkMins
        flag 1 (0x2L): viewModel.getWorkSecs
        flag 2 (0x4L): viewModel.getRestMins
        flag 3 (0x8L): viewModel.getRestSecs
        flag 4 (0x10L): viewModel.getReps
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
