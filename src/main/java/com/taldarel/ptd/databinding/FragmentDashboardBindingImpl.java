/*
 * Connects the dashboard views to a DashboardViewModel by observing eight LiveData values on it.
 * The event list and a canMoveEvents flag go to DashboardAdapter.bindItems on the dashboard list,
 * the unread count sets the badge's text and visibility, and the user name fills its TextView.
 * Four Integer values are applied directly as visibilities. LiveData callbacks and setViewModel
 * only OR bits into mDirtyFlags and request a rebind. executeBindings snapshots and clears the
 * flags, re-reads and re-registers only the LiveData whose bits are set, then updates the matching
 * views. Bits 0 to 7 follow the LiveData slots, 0x100 marks a new view model, and 0x200 is set by
 * invalidateAll.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views are located by id and given fixed slots 9 to 12; slots 1 to 8 are
        // located through layout tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taldarel.ptd.R.id.messengerButton, 9);
        sViewsWithIds.put(com.taldarel.ptd.R.id.settingsButton, 10);
        sViewsWithIds.put(com.taldarel.ptd.R.id.aboutTrainer, 11);
        sViewsWithIds.put(com.taldarel.ptd.R.id.widgets, 12);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x200.
     */
    private long mDirtyFlags = -1L;

    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve child views at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observed LiveData slots, one per onFieldChange case 0 to 7. The arguments follow
        // the superclass parameter order, not slot order, so aboutTrainer comes from slot 11 and
        // clientSwitch from slot 8.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (taldarel.shared.ui.LoadingOverlay) bindings[2]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared only on the tag-located views (slots 0 to 8), which are the ones
        // executeBindings writes to; the id-located views at 9 to 12 are only exposed as fields.
        this.rootLayout.setTag(null);
        this.dashboardListView.setTag(null);
        this.loadingOverlay.setTag(null);
        this.msgBadge.setTag(null);
        this.noEvents.setTag(null);
        this.userName.setTag(null);
        this.interlude.setTag(null);
        this.exitClientView.setTag(null);
        this.clientSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x200 is needed because every branch mask from 0x301 to 0x380 includes it;
                // for example, 0x200 & 0x304 is nonzero, so the loading overlay is refreshed too.
                mDirtyFlags = 0x200L;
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
        // Id 2 is the only id handled, and setViewModel passes the same id to
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setViewModel((taldarel.application.dashboard.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.dashboard.DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every branch mask, so a new view model makes the next pass re-read all
            // eight LiveData from it and move their observers over.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so
        // these cases must match those slots: 0 events, 1 canMoveEvents, 2 loading, 3
        // unreadMessageCount, 4 displayNoEvents, 5 userName, 6 displayInterlude, 7
        // displayTrainerViewingAsClient.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEvents((androidx.lifecycle.LiveData<java.util.List<taldarel.model.ScheduleEvent>>) object, fieldId);
            case 1 :
                return onChangeViewModelCanMoveEvents((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelUnreadMessageCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelDisplayNoEvents((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDisplayInterlude((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelDisplayTrainerViewingAsClient((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEvents(androidx.lifecycle.LiveData<java.util.List<taldarel.model.ScheduleEvent>> ViewModelEvents, int fieldId) {
        // Each handler sets only its own bit (here 0x1) and returns true, which requests a rebind;
        // a fieldId other than 0 is ignored.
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
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnreadMessageCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUnreadMessageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayNoEvents(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayNoEvents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayInterlude(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayInterlude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayTrainerViewingAsClient(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayTrainerViewingAsClient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing under the lock lets changes that arrive during the pass set new bits for a later
        // rebind instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.dashboard.DashboardViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.ScheduleEvent>> viewModelEvents = null;
        java.util.List<taldarel.model.ScheduleEvent> viewModelEventsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanMoveEvents = null;
        java.lang.Boolean viewModelCanMoveEventsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        java.lang.Integer viewModelLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUnreadMessageCount = null;
        java.lang.Integer viewModelUnreadMessageCountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoEvents = null;
        java.lang.Integer viewModelDisplayNoEventsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayInterlude = null;
        java.lang.Integer viewModelDisplayInterludeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayTrainerViewingAsClient = null;
        java.lang.Integer viewModelDisplayTrainerViewingAsClientGetValue = null;

        // 0x3ff spans all ten bits, and each inner block tests its own bit together with 0x300.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Example: the events list gets a new value, so onChangeViewModelEvents sets 0x1. 0x1
            // & 0x301 is nonzero but 0x1 & 0x302 and the other masks are zero, so only events is
            // re-read and only its list binding runs.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.events
                    viewModelEvents = viewModel.getEvents();
                }
                // Called even with null, so a replaced or missing view model leaves no observer on
                // the old LiveData.
                updateLiveDataRegistration(0, viewModelEvents);

                if (viewModelEvents != null) {
                    // read viewModel.events.getValue()
                    viewModelEventsGetValue = viewModelEvents.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.canMoveEvents
                    viewModelCanMoveEvents = viewModel.getCanMoveEvents();
                }
                // canMoveEvents has its own slot and bit, so a change to it is handled without
                // re-reading events.
                updateLiveDataRegistration(1, viewModelCanMoveEvents);

                if (viewModelCanMoveEvents != null) {
                    // read viewModel.canMoveEvents.getValue()
                    viewModelCanMoveEventsGetValue = viewModelCanMoveEvents.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelLoading);

                // The Integer stays boxed here; safeUnbox is applied where the value is used.
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.unreadMessageCount
                    viewModelUnreadMessageCount = viewModel.getUnreadMessageCount();
                }
                updateLiveDataRegistration(3, viewModelUnreadMessageCount);

                if (viewModelUnreadMessageCount != null) {
                    // read viewModel.unreadMessageCount.getValue()
                    viewModelUnreadMessageCountGetValue = viewModelUnreadMessageCount.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayNoEvents
                    viewModelDisplayNoEvents = viewModel.getDisplayNoEvents();
                }
                updateLiveDataRegistration(4, viewModelDisplayNoEvents);

                if (viewModelDisplayNoEvents != null) {
                    // read viewModel.displayNoEvents.getValue()
                    viewModelDisplayNoEventsGetValue = viewModelDisplayNoEvents.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateLiveDataRegistration(5, viewModelUserName);

                if (viewModelUserName != null) {
                    // read viewModel.userName.getValue()
                    viewModelUserNameGetValue = viewModelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayInterlude
                    viewModelDisplayInterlude = viewModel.getDisplayInterlude();
                }
                updateLiveDataRegistration(6, viewModelDisplayInterlude);

                if (viewModelDisplayInterlude != null) {
                    // read viewModel.displayInterlude.getValue()
                    viewModelDisplayInterludeGetValue = viewModelDisplayInterlude.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayTrainerViewingAsClient
                    viewModelDisplayTrainerViewingAsClient = viewModel.getDisplayTrainerViewingAsClient();
                }
                updateLiveDataRegistration(7, viewModelDisplayTrainerViewingAsClient);

                if (viewModelDisplayTrainerViewingAsClient != null) {
                    // read viewModel.displayTrainerViewingAsClient.getValue()
                    viewModelDisplayTrainerViewingAsClientGetValue = viewModelDisplayTrainerViewingAsClient.getValue();
                }
            }
        }
        // The view updates run after all the reads, and their masks repeat the read masks, so a
        // view is touched only when its value was just re-read.
        if ((dirtyFlags & 0x301L) != 0) {

            taldarel.application.dashboard.DashboardAdapter.bindItems(this.dashboardListView, viewModelEventsGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // bindItems also receives the canMoveEvents Boolean for the same list view, under its
            // own bit 0x2 and independent of the events call.
            taldarel.application.dashboard.DashboardAdapter.bindItems(this.dashboardListView, viewModelCanMoveEventsGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // safeUnbox turns a null value into 0, which equals View.VISIBLE.
            this.loadingOverlay.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue));
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Example: a count of 3 shows "3" and makes the badge VISIBLE. A null count unboxes to
            // 0 and shows "0" with the badge GONE, as does any count of 0 or less.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgBadge, java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnreadMessageCountGetValue)));
            this.msgBadge.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnreadMessageCountGetValue) > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // displayNoEvents is used as a raw visibility value; a null value becomes 0, that is
            // View.VISIBLE.
            this.noEvents.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayNoEventsGetValue));
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // A null name is passed straight to the TextView adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.interlude.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayInterludeGetValue));
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // One value sets the visibility of both exitClientView and clientSwitch, so the two
            // always show or hide together.
            this.exitClientView.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayTrainerViewingAsClientGetValue));
            this.clientSwitch.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayTrainerViewingAsClientGetValue));
        }
    }
}
