/*
 * Binds a stopwatch view model's running state to the start button's label in a layout that also
 * holds a reset button. The reset button is placed for outside code only. setViewModel and changes
 * to the running LiveData set dirty bits and request a rebind. executeBindings re-registers the
 * observer and shows "Stop" or "Start" accordingly.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public class FragmentWorkoutTimerStopwatchBindingImpl extends FragmentWorkoutTimerStopwatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The reset button is placed by id into slot 2, and the start button, which has an
        // expression, is slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timer_stopwatch_reset, 2);
    }
    /**
     * The root is held only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWorkoutTimerStopwatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, start button and reset button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutTimerStopwatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the running LiveData. The arguments follow the superclass
        // order, reset first and then start.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the start button carry expressions, so only their tags are cleared.
        this.timerStopwatchStart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, and hasPendingBindings then reports true.
                mDirtyFlags = 0x4L;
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
        // Id 2 routes to setViewModel, and any other id returns false.
        if (2 == variableId) {
            setViewModel((taldarel.application.workout.timer.WorkoutTimerStopwatchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.workout.timer.WorkoutTimerStopwatchViewModel ViewModel) {
        // 0x2 lies inside the 0x3 mask, so a new model, or null, relabels the button.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so a whole-value change there sets 0x1 and everything else returns
        // false.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 1) {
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
            // The bits are consumed under the lock so updates during the pass set new bits instead
            // of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.workout.timer.WorkoutTimerStopwatchViewModel viewModel = mViewModel;
        // Runs when the running state changed (0x1) or the model changed (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.isRunning
            androidx.lifecycle.LiveData<Boolean> viewModelIsRunning = (viewModel != null) ? viewModel.isRunning() : null;
            // A null LiveData unregisters whatever slot 0 observed before.
            updateLiveDataRegistration(0, viewModelIsRunning);
            Boolean viewModelIsRunningGetValue = (viewModelIsRunning != null) ? viewModelIsRunning.getValue() : null;
            // A null Boolean unboxes to false, so the label reads "Start" until the value is true,
            // when it reads "Stop".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerStopwatchStart, androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRunningGetValue) ? "Stop" : "Start");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isRunning
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
