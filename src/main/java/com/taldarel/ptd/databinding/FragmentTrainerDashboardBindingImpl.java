/*
 * Shows a TrainerDashboardViewModel's unread message count on msgBadge. The badge's text is the
 * count as a decimal string, and the badge is visible only when the count is above 0. The same
 * dirty-bit scheme as the schedule bindings is used with one observed LiveData. Bits: 0x1
 * unreadMessageCount, 0x2 view model, 0x4 invalidateAll. executeBindings takes and clears the
 * bits, re-reads the count, re-registers its observer and updates the badge. The remaining views
 * are exposed for the caller only and get no values here.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentTrainerDashboardBindingImpl extends FragmentTrainerDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine views with ids but no binding expression map to slots 2 to 10, matching the
        // constructor's casts. msgBadge takes slot 1 and the root FrameLayout slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trainer_profile_image, 2);
        sViewsWithIds.put(R.id.trainer_name, 3);
        sViewsWithIds.put(R.id.trainer_client_select, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.list_menu_icon, 6);
        sViewsWithIds.put(com.taldarel.ptd.R.id.imageView22, 7);
        sViewsWithIds.put(R.id.trainer_messenger, 8);
        sViewsWithIds.put(R.id.trainer_admin_switch, 9);
        sViewsWithIds.put(R.id.about, 10);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentTrainerDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the bindings array size, slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTrainerDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observed LiveData, unreadMessageCount, at
        // local id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Of the children, only msgBadge has its tag cleared. It is the only child that
        // executeBindings writes to.
        this.msgBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the next pass recomputes the badge.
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
        // Variable id 2 is the only one accepted. Any other id returns false.
        if (2 == variableId) {
            setViewModel((taldarel.application.dashboard.trainer.TrainerDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.dashboard.trainer.TrainerDashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside the 0x7 mask. A new view model, or null, makes the next pass re-read
            // the count and move its observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field. Every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnreadMessageCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUnreadMessageCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUnreadMessageCount, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a count change arriving mid-pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelUnreadMessageCountGetValue = null;
        int viewModelUnreadMessageCountInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUnreadMessageCount = null;
        java.lang.String stringValueOfViewModelUnreadMessageCountInt0 = null;
        taldarel.application.dashboard.trainer.TrainerDashboardViewModel viewModel = mViewModel;
        boolean viewModelUnreadMessageCountInt0Int0 = false;
        int viewModelUnreadMessageCountInt0Int0ViewVISIBLEViewGONE = 0;

        // Any of the three input bits triggers the full recompute. The badge text and visibility
        // always come from a single read of the count.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.unreadMessageCount
                    viewModelUnreadMessageCount = viewModel.getUnreadMessageCount();
                }
                // Registering under id 0 sends later count changes to onFieldChange case 0.
                // Without a view model a null LiveData is registered.
                updateLiveDataRegistration(0, viewModelUnreadMessageCount);


                if (viewModelUnreadMessageCount != null) {
                    // read viewModel.unreadMessageCount.getValue()
                    viewModelUnreadMessageCountGetValue = viewModelUnreadMessageCount.getValue();
                }


                // read safeUnbox(viewModel.unreadMessageCount.getValue())
                viewModelUnreadMessageCountInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnreadMessageCountGetValue);

                // read safeUnbox(viewModel.unreadMessageCount.getValue()) > 0
                viewModelUnreadMessageCountInt0Int0 = (viewModelUnreadMessageCountInt0) > (0);
                // read String.valueOf(safeUnbox(viewModel.unreadMessageCount.getValue()))
                stringValueOfViewModelUnreadMessageCountInt0 = java.lang.String.valueOf(viewModelUnreadMessageCountInt0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelUnreadMessageCountInt0Int0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read safeUnbox(viewModel.unreadMessageCount.getValue()) > 0 ? View.VISIBLE : View.GONE
                viewModelUnreadMessageCountInt0Int0ViewVISIBLEViewGONE = ((viewModelUnreadMessageCountInt0Int0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked cases: a count of 3 sets text "3" and View.VISIBLE. A count of 0, or a null
        // value, which safeUnbox turns into 0, sets text "0" and View.GONE. A count of -2 sets
        // text "-2" and View.GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is written even when the badge is about to be hidden, so it always matches
            // the latest count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgBadge, stringValueOfViewModelUnreadMessageCountInt0);
            this.msgBadge.setVisibility(viewModelUnreadMessageCountInt0Int0ViewVISIBLEViewGONE);
        }
    }
}
