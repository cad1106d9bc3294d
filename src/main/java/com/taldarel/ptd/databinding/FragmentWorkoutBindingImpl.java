/*
 * Keeps the workout screen's title text, time text and play/pause icon in step with three LiveData
 * values of the timer view model. Setters and LiveData callbacks only set bits in mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings later takes and clears those bits in
 * one step and rewrites only the views whose bits are set. Bit 3 marks a new view model and bit 4
 * a full invalidation, and either one refreshes every view. LiveData changes reach onFieldChange
 * through the registrations made in executeBindings, and they are observed only once a lifecycle
 * owner has been set on the binding.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public class FragmentWorkoutBindingImpl extends FragmentWorkoutBinding  {

    /**
     * This layout has no included layouts, so mapBindings has nothing to resolve through
     * sIncludes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 4 to 7 of the bindings
        // array; slots 0 to 3 hold the root and the three views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workoutViewPager, 4);
        sViewsWithIds.put(com.taldarel.R.id.workout_timer_button, 5);
        sViewsWithIds.put(R.id.imageView15, 6);
        sViewsWithIds.put(com.taldarel.R.id.toolbar, 7);
    }

    public FragmentWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and fills an array of 8 views; the size must
        // cover the highest slot in use, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves one observer slot per LiveData the expressions read, matching the
        // three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (taldarel.shared.ui.SwipeDisabledViewPager) bindings[4]
            );
        // Clearing the tags that marked bound views during mapping hands the tag property back to
        // app code.
        this.frameLayout7.setTag(null);
        this.textView16.setTag(null);
        this.textView17.setTag(null);
        this.workoutTimerStopStart.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Starts the first pass; without it, views keep their layout defaults until a variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, which drops the all-ones start
                // value. 0x10 lies inside all three update masks (0x19, 0x1a and 0x1c), so the
                // next pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field holds before
            // the constructor resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. Any other id returns false so callers can
        // tell the value was not applied, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setTimerViewModel((taldarel.application.workout.timer.WorkoutTimerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimerViewModel(@Nullable taldarel.application.workout.timer.WorkoutTimerViewModel TimerViewModel) {
        this.mTimerViewModel = TimerViewModel;
        synchronized(this) {
            // Bit 3 lies in every update mask, so a new model, or null, re-reads all three
            // LiveData and moves the observers to the new instances.
            mDirtyFlags |= 0x8L;
        }
        // Property id 1 matches the id accepted by setVariable, so observers of this binding see
        // the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration; returning true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTimerViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTimerViewModelTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTimerViewModelIsRunning((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> TimerViewModelTitle, int fieldId) {
        switch (fieldId) {
            // LiveData updates arrive as fieldId 0, meaning the whole value changed; other ids are
            // ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimerViewModelTime(androidx.lifecycle.LiveData<java.lang.String> TimerViewModelTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimerViewModelIsRunning(androidx.lifecycle.LiveData<java.lang.Boolean> TimerViewModelIsRunning, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change arriving while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timerViewModelTitleGet = null;
        taldarel.application.workout.timer.WorkoutTimerViewModel timerViewModel = mTimerViewModel;
        java.lang.String timerViewModelTimeGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> timerViewModelIsRunning = null;
        boolean timerViewModelIsRunningGetValue = false;
        android.graphics.drawable.Drawable workoutTimerStopStartAndroidRDrawableExo_icon_pauseWorkoutTimerButtonDataGetTimerViewModelIsRunningGetValueAndroidRDrawableExo_icon_play = null;
        androidx.lifecycle.LiveData<java.lang.String> timerViewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> timerViewModelTime = null;

        // 0x1f covers bits 0 to 4; when none of them is set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines bit 0 (title changed), bit 3 (new model) and bit 4 (invalidateAll).
            // For example, a time-only change sets 0x2, and 0x2 & 0x19 is 0, so the title is not
            // re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read timerViewModel.title
                    timerViewModelTitle = (timerViewModel != null) ? timerViewModel.getTitle() : null;
                    // Registering with the freshly read LiveData moves the slot 0 observer off any
                    // earlier instance; with a null model, null is passed and the slot is left
                    // unobserved.
                    updateLiveDataRegistration(0, timerViewModelTitle);


                    if ((dirtyFlags & 0x19L) != 0) {
                        if (timerViewModelTitle != null) {
                            // read timerViewModel.title.getValue()
                            timerViewModelTitleGet = timerViewModelTitle.getValue();
                        }
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read timerViewModel.time
                    timerViewModelTime = (timerViewModel != null) ? timerViewModel.getTime() : null;
                    // Same pattern as the title: 0x1a is bit 1, 3 or 4, and slot 1 follows the
                    // time LiveData.
                    updateLiveDataRegistration(1, timerViewModelTime);


                    if ((dirtyFlags & 0x1aL) != 0) {
                        if (timerViewModelTime != null) {
                            // read timerViewModel.time.getValue()
                            timerViewModelTimeGet = timerViewModelTime.getValue();
                        }
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read timerViewModel.isRunning
                    timerViewModelIsRunning = (timerViewModel != null) ? timerViewModel.isRunning() : null;
                    updateLiveDataRegistration(2, timerViewModelIsRunning);


                    if ((dirtyFlags & 0x1cL) != 0) {
                        if (timerViewModelIsRunning != null) {
                            // read timerViewModel.isRunning.getValue()
                            timerViewModelIsRunningGetValue = androidx.databinding.ViewDataBinding.safeUnbox(timerViewModelIsRunning.getValue());
                        }
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(timerViewModelIsRunningGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read timerViewModelIsRunningGetValue ? @drawable/exo_icon_pause : @drawable/exo_icon_play
                    workoutTimerStopStartAndroidRDrawableExo_icon_pauseWorkoutTimerButtonDataGetTimerViewModelIsRunningGetValueAndroidRDrawableExo_icon_play = ((timerViewModelIsRunningGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(workoutTimerStopStart.getContext(), R.drawable.exo_icon_pause)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(workoutTimerStopStart.getContext(), R.drawable.exo_icon_play)));
            }
        }
        // Applied outside the read block, so a null model still writes null text and clears the
        // label.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView16, timerViewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView17, timerViewModelTimeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The drawable was loaded through this image view's own context, so theme attributes
            // resolve as they would for that view.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.workoutTimerStopStart, workoutTimerStopStartAndroidRDrawableExo_icon_pauseWorkoutTimerButtonDataGetTimerViewModelIsRunningGetValueAndroidRDrawableExo_icon_play);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timerViewModel.title
        flag 1 (0x2L): timerViewModel.time
        flag 2 (0x4L): timerViewModel.isRunning
        flag 3 (0x8L): timerViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): timerViewModelIsRunningGetValue ? @drawable/exo_icon_pause : @drawable/exo_icon_play
        flag 6 (0x40L): timerViewModelIsRunningGetValue ? @drawable/exo_icon_pause : @drawable/exo_icon_play
    flag mapping end*/
}
