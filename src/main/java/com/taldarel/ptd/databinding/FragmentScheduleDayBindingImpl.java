/*
 * Binds a schedule-day layout to a ScheduleViewModel. Four LiveData fields drive the event list's
 * items, its move flag, the list's visibility and the empty-state view's visibility. Setting the
 * view model, or a change in any observed LiveData, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, re-reads only the affected fields,
 * re-registers their LiveData observers and pushes the values onto the views. Bits: 0x1
 * displayDayEmpty, 0x2 dayItems, 0x4 canMoveEvents, 0x8 displayDaySchedule, 0x10 view model, 0x20
 * invalidateAll.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public class FragmentScheduleDayBindingImpl extends FragmentScheduleDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids with no binding expression to slots in the bindings array. imageView31
        // goes to slot 3 and textView24 to slot 4, matching the casts in the private constructor.
        // Slots 0 to 2 hold the root, the list and the empty-state view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView31, 3);
        sViewsWithIds.put(R.id.textView24, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentScheduleDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array: slots 0 to 4 as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields, matching local ids 0 to 3 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of the three views that carry binding expressions, once they have been
        // picked up into the bindings array.
        this.rootLayout.setTag(null);
        this.scheduleDayListView.setTag(null);
        this.scheduleNoEvents.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get values before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every group mask in executeBindings (0x31, 0x32, 0x34,
                // 0x38). The next pass therefore re-reads every field and updates every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any change bit is still waiting for executeBindings to consume
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted. Any other id returns false and leaves the
        // binding unchanged.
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
            // 0x10 is in every group mask. A new view model, or null, makes the next pass re-read
            // all four LiveData fields and move their observers to the new objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings: 0
        // displayDayEmpty, 1 dayItems, 2 canMoveEvents, 3 displayDaySchedule. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayDayEmpty((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDayItems((androidx.lifecycle.LiveData<java.util.List<taldarel.model.ScheduleEvent>>) object, fieldId);
            case 2 :
                return onChangeViewModelCanMoveEvents((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDisplayDaySchedule((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayDayEmpty(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayDayEmpty, int fieldId) {
        // Only fieldId 0 marks the bit and returns true. Any other fieldId leaves the flags alone
        // and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDayItems(androidx.lifecycle.LiveData<java.util.List<taldarel.model.ScheduleEvent>> ViewModelDayItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanMoveEvents(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanMoveEvents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayDaySchedule(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayDaySchedule, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A change that arrives during this pass
            // then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelDisplayDayEmptyGetValue = null;
        java.util.List<taldarel.model.ScheduleEvent> viewModelDayItemsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayDayEmpty = null;
        java.lang.Boolean viewModelCanMoveEventsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.ScheduleEvent>> viewModelDayItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayDaySchedule = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanMoveEvents = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayDaySchedule = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayDayEmpty = 0;
        taldarel.application.schedule.ScheduleViewModel viewModel = mViewModel;
        java.lang.Integer viewModelDisplayDayScheduleGetValue = null;

        // 0x3f covers all six bits, so a pass with no bits set skips every read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is displayDayEmpty, view model and invalidateAll. For example, if only dayItems
            // changed the flags are 0x2, and 0x2 & 0x31 is 0, so displayDayEmpty is neither
            // re-read nor pushed to its view.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayDayEmpty
                    viewModelDisplayDayEmpty = viewModel.getDisplayDayEmpty();
                }
                // Registers under local id 0, so later value changes come back through
                // onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelDisplayDayEmpty);


                if (viewModelDisplayDayEmpty != null) {
                    // read viewModel.displayDayEmpty.getValue()
                    viewModelDisplayDayEmptyGetValue = viewModelDisplayDayEmpty.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayDayEmpty.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayDayEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayDayEmptyGetValue);
            }
            // 0x32 is dayItems, view model and invalidateAll.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dayItems
                    viewModelDayItems = viewModel.getDayItems();
                }
                updateLiveDataRegistration(1, viewModelDayItems);


                if (viewModelDayItems != null) {
                    // read viewModel.dayItems.getValue()
                    viewModelDayItemsGetValue = viewModelDayItems.getValue();
                }
            }
            // 0x34 is canMoveEvents, view model and invalidateAll.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.canMoveEvents
                    viewModelCanMoveEvents = viewModel.getCanMoveEvents();
                }
                updateLiveDataRegistration(2, viewModelCanMoveEvents);


                if (viewModelCanMoveEvents != null) {
                    // read viewModel.canMoveEvents.getValue()
                    viewModelCanMoveEventsGetValue = viewModelCanMoveEvents.getValue();
                }
            }
            // 0x38 is displayDaySchedule, view model and invalidateAll.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayDaySchedule
                    viewModelDisplayDaySchedule = viewModel.getDisplayDaySchedule();
                }
                updateLiveDataRegistration(3, viewModelDisplayDaySchedule);


                if (viewModelDisplayDaySchedule != null) {
                    // read viewModel.displayDaySchedule.getValue()
                    viewModelDisplayDayScheduleGetValue = viewModelDisplayDaySchedule.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayDaySchedule.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayDaySchedule = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayDayScheduleGetValue);
            }
        }
        // The item list and the move flag go to two bindItems overloads, picked by argument type.
        // A change in canMoveEvents alone (0x4) runs only the Boolean one. After invalidateAll
        // (0x20) the list overload runs first, then the Boolean one.
        if ((dirtyFlags & 0x32L) != 0) {

            taldarel.application.schedule.day.ScheduleDayAdapter.bindItems(this.scheduleDayListView, viewModelDayItemsGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            taldarel.application.schedule.day.ScheduleDayAdapter.bindItems(this.scheduleDayListView, viewModelCanMoveEventsGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The Integer from displayDaySchedule is passed straight to setVisibility. If there is
            // no view model or no value, safeUnbox gives 0, which is View.VISIBLE.
            this.scheduleDayListView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayDaySchedule);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Same rule for the empty-state view: a null displayDayEmpty value unboxes to 0 and
            // leaves the view visible.
            this.scheduleNoEvents.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayDayEmpty);
        }
    }
}
