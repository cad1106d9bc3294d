/*
 * Binds a HabitDetailViewModel to a habit-schedule screen. The events list goes to
 * HabitScheduleAdapter.bindItems for the RecyclerView, and the saving integer sets the
 * SavingOverlay's visibility. A new view model or a LiveData emission only sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes the bits and re-reads only the
 * values those bits cover.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHabitScheduleBindingImpl extends FragmentHabitScheduleBinding {

    /**
     * Both are null, so there are no included layouts and no views mapped by id; mapBindings
     * locates all three bound views through their layout tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHabitScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the RecyclerView and 2 the SavingOverlay,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHabitScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per observed LiveData: slot 0 holds events and slot 1 holds
        // saving, the same indexes used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (taldarel.shared.ui.SavingOverlay) bindings[2]
            );
        this.habitScheduleListView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.savingOverlay.setTag(null);
        setRootTag(root);
        // Queues the first pass so the views show the initial view-model state (or null defaults)
        // without waiting for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; bit 0x8 is in both masks executeBindings tests, so every
            // value is re-read whatever other bits were pending.
            mDirtyFlags = 0x8L;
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
        // Only variable id 2 is accepted; any other id returns false, and a value of the wrong
        // type throws ClassCastException on the cast.
        if (2 == variableId) {
            setViewModel((taldarel.application.tracking.habits.detail.HabitDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.tracking.habits.detail.HabitDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both value masks, so the next pass reads events and saving from the
            // new model and moves both observers to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; true means a bit was
        // recorded and a rebind should follow.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEvents((androidx.lifecycle.LiveData<java.util.List<taldarel.model.HabitEvent>>) object, fieldId);
            case 1 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEvents(androidx.lifecycle.LiveData<java.util.List<taldarel.model.HabitEvent>> ViewModelEvents, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSaving, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.habits.detail.HabitDetailViewModel viewModel = mViewModel;
        int viewModelSavingGetValue = 0;
        java.util.List<taldarel.model.HabitEvent> viewModelEventsGetValue = null;
        java.lang.Integer viewModelSavingGetValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.HabitEvent>> viewModelEvents = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is events 0x1, viewModel 0x4 and full invalidation 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.events
                        viewModelEvents = viewModel.getEvents();
                    }
                    // With a null view model this passes null, which drops any observer held in
                    // slot 0.
                    updateLiveDataRegistration(0, viewModelEvents);


                    if (viewModelEvents != null) {
                        // read viewModel.events.getValue()
                        viewModelEventsGetValue = viewModelEvents.getValue();
                    }
            }
            // Mask 0xe is saving 0x2 plus 0x4 and 0x8; if only saving emits, dirtyFlags is 0x2,
            // which fails 0xd and passes 0xe, so only the overlay changes.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saving
                        viewModelSaving = viewModel.getSaving();
                    }
                    updateLiveDataRegistration(1, viewModelSaving);


                    // A missing view model, a missing LiveData or a null value all become 0
                    // through safeUnbox.
                    if (viewModelSaving != null) {
                        // read viewModel.saving.getValue()
                        viewModelSavingGetValueJavaLangObjectNull = viewModelSaving.getValue();
                    }


                    // read safeUnbox(viewModel.saving.getValue())
                    viewModelSavingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSavingGetValueJavaLangObjectNull);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the read, so the list is never a leftover default; it is null
            // when the view model or its events is null.
            taldarel.application.tracking.habits.detail.schedule.HabitScheduleAdapter.bindItems(this.habitScheduleListView, viewModelEventsGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The saving integer is passed unchanged as the visibility argument.
            this.savingOverlay.setVisibility(viewModelSavingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.events
        flag 1 (0x2L): viewModel.saving
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
