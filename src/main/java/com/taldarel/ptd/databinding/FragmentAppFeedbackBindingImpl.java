/*
 * Connects the app feedback screen's views to an AppFeedbackViewModel by watching its saving and
 * feedbackComplete LiveData and turning their values into view visibility. Setting the view model,
 * or a LiveData change reported through onFieldChange, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object's lock and updates
 * only the views whose inputs are flagged. Slot 0 is saving and slot 1 is feedbackComplete. The
 * same numbers are used to register observers and to dispatch change callbacks, so they must stay
 * in step.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentAppFeedbackBindingImpl extends FragmentAppFeedbackBinding {

    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Indexes 0 to 3 are not listed here;
     * the constructor's casts show they hold the root, the two containers and the saving overlay.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These indexes must match the ones the constructor reads: 4 is the complete button, 5 the
        // input, 6 submit, 7 cancel, 8 the app bar and 9 the toolbar.
        sViewsWithIds.put(R.id.feedback_complete, 4);
        sViewsWithIds.put(R.id.feedback_input, 5);
        sViewsWithIds.put(R.id.add_feedback_submit, 6);
        sViewsWithIds.put(R.id.add_feedback_cancel, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ScrollView mboundView2;

    /**
     * Maps the inflated hierarchy into a 10-element array, indexes 0 to 9, and hands it to the
     * private constructor.
     */
    public FragmentAppFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAppFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots, one each for saving and
        // feedbackComplete. Each array index cast here must agree with sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (taldarel.shared.ui.SavingOverlay) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on the bound views were only needed to find them while mapping, so they are
        // cleared once the references are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.savingOverlay.setTag(null);
        // Links the root view back to this binding so a later lookup on the root finds this
        // instance.
        setRootTag(root);
        // Schedules the first full binding pass. Without it, no view reflects the model until a
        // variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x8, which every mask in executeBindings (0xd, 0xe, 0xf) includes, so
        // every expression is recomputed. It assigns rather than ORs because the full pass covers
        // any bits already pending.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set. That includes the all-ones start value the
        // field holds before the constructor's invalidateAll.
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
        // Variable id 2 is the viewModel variable. Any other id is ignored and false is returned;
        // a value of the wrong type fails the cast.
        if (2 == variableId) {
            setViewModel((taldarel.application.settings.appReview.AppFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises bit 0x4, so both the saving and feedbackComplete branches re-read from the new model.
     * With a null model both LiveData stay null, and the views fall back to the unboxed defaults:
     * 0 for the overlay and false for feedbackComplete.
     */
    public void setViewModel(@Nullable taldarel.application.settings.appReview.AppFeedbackViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property 2 before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration. Returning true
        // asks the base class to schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelFeedbackComplete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSaving, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed, and only then is bit 0x1 raised.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackComplete(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFeedbackComplete, int fieldId) {
        // Uses the same rule for feedbackComplete, raising bit 0x2.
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
        // Copying and zeroing the flags together under the lock means a change that arrives
        // mid-pass sets fresh bits. That change then triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelFeedbackCompleteGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSavingGetValue = 0;
        java.lang.Integer ViewModelSavingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving = null;
        taldarel.application.settings.appReview.AppFeedbackViewModel viewModel = mViewModel;
        int viewModelFeedbackCompleteViewMboundView20mboundView21 = 0;
        int viewModelFeedbackCompleteMboundView10mboundView21VISIBLEViewGONE = 0;
        java.lang.Boolean viewModelFeedbackCompleteGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFeedbackComplete = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is saving (0x1) plus viewModel (0x4) plus a full invalidate (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.saving
                        viewModelSaving = viewModel.getSaving();
                    }
                    // Registration also runs when viewModelSaving is null. That drops any observer
                    // left on slot 0 from a previous model.
                    updateLiveDataRegistration(0, viewModelSaving);


                    // A null LiveData leaves the value null, which safeUnbox then turns into 0.
                    if (viewModelSaving != null) {
                        // read ViewModel.saving.getValue()
                        ViewModelSavingGetValue = viewModelSaving.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.saving.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSavingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSavingGetValue);
            }
            // 0xe is feedbackComplete (0x2) plus viewModel (0x4) plus a full invalidate (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.feedbackComplete
                        viewModelFeedbackComplete = viewModel.getFeedbackComplete();
                    }
                    updateLiveDataRegistration(1, viewModelFeedbackComplete);


                    if (viewModelFeedbackComplete != null) {
                        // read ViewModel.feedbackComplete.getValue()
                        viewModelFeedbackCompleteGetValue = viewModelFeedbackComplete.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.feedbackComplete.getValue())
                    ViewModelFeedbackCompleteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFeedbackCompleteGetValue);
                // Bits 0x10 to 0x80 mark which ternary branch was taken. They are set only in the
                // local copy, never in mDirtyFlags.
                if((dirtyFlags & 0xeL) != 0) {
                    // Example: with true, the LinearLayout becomes VISIBLE and the ScrollView
                    // GONE. With false or null (unboxed to false), it is the reverse.
                    if(ViewModelFeedbackCompleteGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.feedbackComplete.getValue()) ? View.GONE : View.VISIBLE
                viewModelFeedbackCompleteViewMboundView20mboundView21 = ((ViewModelFeedbackCompleteGetValue
                    ? android.view.View.GONE
                    : android.view.View.VISIBLE));

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.feedbackComplete.getValue()) ? View.VISIBLE : View.GONE
                viewModelFeedbackCompleteMboundView10mboundView21VISIBLEViewGONE = ((ViewModelFeedbackCompleteGetValue
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE));
            }
        }
        // Views are touched only when their inputs' bits are set. For example, a saving-only
        // change (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelFeedbackCompleteMboundView10mboundView21VISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelFeedbackCompleteViewMboundView20mboundView21);
        }
        // The saving value goes straight into setVisibility, so it is read as a visibility
        // constant. For example, View.GONE (8) hides the overlay, and null unboxes to 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.savingOverlay.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSavingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.saving
        flag 1 (0x2L): viewModel.feedbackComplete
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.feedbackComplete.getValue() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.feedbackComplete.getValue() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.feedbackComplete.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.feedbackComplete.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
