/*
 * Binds the schedule-week list to a ScheduleViewModel with the same dirty-bit scheme as the day
 * binding, but with two observed LiveData fields. weekItems (a map of string keys to event lists)
 * and canMoveEvents are each passed to a ScheduleWeekAdapter.bindItems overload. Bits: 0x1
 * weekItems, 0x2 canMoveEvents, 0x4 view model, 0x8 invalidateAll. executeBindings takes and
 * clears the bits, then re-reads and re-registers only the groups they touch.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentScheduleWeekBindingImpl extends FragmentScheduleWeekBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No untagged views need mapping. The bindings array holds just the root in slot 0 and the
        // list in slot 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentScheduleWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches ids 0 (weekItems) and 1 (canMoveEvents) used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scheduleWeekListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both group masks, 0xd and 0xe, so the next pass refreshes both the
                // week items and the move flag.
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
        // Only variable id 2 is accepted. Any other id returns false.
        if (2 == variableId) {
            setViewModel((taldarel.application.schedule.ScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.schedule.ScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is also in both group masks. Replacing the view model re-reads both LiveData
            // fields and moves the observers to the new objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is weekItems and 1 is canMoveEvents. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWeekItems((androidx.lifecycle.LiveData<java.util.Map<java.lang.String, java.util.List<taldarel.model.ScheduleEvent>>>) object, fieldId);
            case 1 :
                return onChangeViewModelCanMoveEvents((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWeekItems(androidx.lifecycle.LiveData<java.util.Map<java.lang.String, java.util.List<taldarel.model.ScheduleEvent>>> ViewModelWeekItems, int fieldId) {
        // Only fieldId 0 marks the weekItems bit. Any other value returns false without touching
        // the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanMoveEvents(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanMoveEvents, int fieldId) {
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
        synchronized(this) {
            // Swaps the bits out under the lock, so changes that arrive during this pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String, java.util.List<taldarel.model.ScheduleEvent>> viewModelWeekItemsGetValue = null;
        java.lang.Boolean viewModelCanMoveEventsGetValue = null;
        taldarel.application.schedule.ScheduleViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.Map<java.lang.String, java.util.List<taldarel.model.ScheduleEvent>>> viewModelWeekItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanMoveEvents = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8: weekItems, view model, invalidateAll. With flags 0x2 (only
            // canMoveEvents changed), 0x2 & 0xd is 0 and this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.weekItems
                    viewModelWeekItems = viewModel.getWeekItems();
                }
                // Registering under id 0 routes later weekItems changes to onFieldChange case 0.
                // Without a view model a null LiveData is passed here.
                updateLiveDataRegistration(0, viewModelWeekItems);


                if (viewModelWeekItems != null) {
                    // read viewModel.weekItems.getValue()
                    viewModelWeekItemsGetValue = viewModelWeekItems.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8: canMoveEvents, view model, invalidateAll.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.canMoveEvents
                    viewModelCanMoveEvents = viewModel.getCanMoveEvents();
                }
                updateLiveDataRegistration(1, viewModelCanMoveEvents);


                if (viewModelCanMoveEvents != null) {
                    // read viewModel.canMoveEvents.getValue()
                    viewModelCanMoveEventsGetValue = viewModelCanMoveEvents.getValue();
                }
            }
        }
        // In this pass the move flag is applied before the week items. After invalidateAll (0x8)
        // both run: first the Boolean overload, then the Map overload. Without a view model both
        // receive null.
        if ((dirtyFlags & 0xeL) != 0) {

            taldarel.application.schedule.week.ScheduleWeekAdapter.bindItems(this.scheduleWeekListView, viewModelCanMoveEventsGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            taldarel.application.schedule.week.ScheduleWeekAdapter.bindItems(this.scheduleWeekListView, viewModelWeekItemsGetValue);
        }
    }
}
