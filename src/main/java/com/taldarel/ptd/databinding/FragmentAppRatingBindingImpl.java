/*
 * Pushes an AppRatingViewModel's ratingCaption, ratingComplete and rating LiveData into the rating
 * screen's views. The caption sets text, ratingComplete switches which of two containers is
 * visible, and rating enables the submit button. setViewModel and LiveData changes reported
 * through onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears those bits under the lock, re-reads only the flagged values and updates only the
 * affected views. Observer slots are numbered 0 for caption, 1 for ratingComplete and 2 for
 * rating, in both updateLiveDataRegistration and onFieldChange.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public class FragmentAppRatingBindingImpl extends FragmentAppRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their indexes in the bindings array. Indexes 0 to 4 are absent; the
     * constructor's casts show they hold the root, two containers, the caption text view and the
     * submit button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView33, 5);
        sViewsWithIds.put(R.id.textView34, 6);
        // These ids come from com.taldarel.R, while the two text view ids above come from
        // com.taldarel.ptd.R. Each id must still resolve to a view in this layout.
        sViewsWithIds.put(com.taldarel.R.id.leave_rating, 7);
        sViewsWithIds.put(com.taldarel.R.id.rating_cancel, 8);
        sViewsWithIds.put(com.taldarel.R.id.app_icon, 9);
        sViewsWithIds.put(com.taldarel.R.id.rating1, 10);
        sViewsWithIds.put(com.taldarel.R.id.rating2, 11);
        sViewsWithIds.put(com.taldarel.R.id.rating3, 12);
        sViewsWithIds.put(com.taldarel.R.id.rating4, 13);
        sViewsWithIds.put(com.taldarel.R.id.rating5, 14);
        sViewsWithIds.put(com.taldarel.R.id.appBarLayout, 15);
        sViewsWithIds.put(com.taldarel.R.id.toolbar, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentAppRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, covering indexes 0 to 16, and must exceed the largest index used
        // here and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAppRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 observer slots to the base, one each for caption, ratingComplete and rating.
        // The casts' indexes must match sViewsWithIds.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            );
        // The tags on views that carry expressions were only needed to locate them, so they are
        // cleared once the references are held.
        this.addFeedbackSubmit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.textView31.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views show the model before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x10, which all four masks (0x19, 0x1a, 0x1c, 0x1f) include, so
                // everything is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the viewModel variable; any other id is ignored and false is returned.
        if (2 == variableId) {
            setViewModel((taldarel.application.settings.appReview.AppRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in every branch mask, so a new or null model re-reads all three LiveData. With
     * null, the caption becomes null, ratingComplete false and rating 0.
     */
    public void setViewModel(@Nullable taldarel.application.settings.appReview.AppRatingViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Returning true schedules a rebind, while an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRatingCaption((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRatingComplete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRating((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRatingCaption(androidx.lifecycle.LiveData<java.lang.String> ViewModelRatingCaption, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingComplete(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRatingComplete, int fieldId) {
        // Marks bit 0x2 for a ratingComplete value change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRating(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRating, int fieldId) {
        // Marks bit 0x4 for a rating value change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means changes that land during the pass
        // set new bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRatingCaptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelRatingCaption = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRatingComplete = 0;
        int viewModelRatingCompleteViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRating = 0;
        boolean viewModelRatingGreaterThan0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRatingComplete = null;
        java.lang.Integer viewModelRatingGetValue = null;
        java.lang.Boolean viewModelRatingCompleteGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRating = null;
        boolean viewModelRatingCompleteGetValue1 = false;
        taldarel.application.settings.appReview.AppRatingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is caption (0x1) plus viewModel (0x8) plus a full invalidate (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ratingCaption
                        ViewModelRatingCaption = viewModel.getRatingCaption();
                    }
                    // Registering with null after a model change removes the observer from the old
                    // caption LiveData.
                    updateLiveDataRegistration(0, ViewModelRatingCaption);


                    if (ViewModelRatingCaption != null) {
                        // read ViewModel.ratingCaption.getValue()
                        viewModelRatingCaptionGetValue = ViewModelRatingCaption.getValue();
                    }
            }
            // 0x1a is ratingComplete (0x2) plus viewModel plus a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ratingComplete
                        ViewModelRatingComplete = viewModel.getRatingComplete();
                    }
                    updateLiveDataRegistration(1, ViewModelRatingComplete);


                    if (ViewModelRatingComplete != null) {
                        // read ViewModel.ratingComplete.getValue()
                        viewModelRatingCompleteGetValue = ViewModelRatingComplete.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.ratingComplete.getValue())
                    viewModelRatingCompleteGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRatingCompleteGetValue);
                // Bits 0x20 to 0x100 only note in the local copy which branch was taken.
                if((dirtyFlags & 0x1aL) != 0) {
                    // Example: with true, the first LinearLayout is VISIBLE and the second GONE.
                    // With false or null, the second shows and the first is hidden.
                    if(viewModelRatingCompleteGetValue1) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.ratingComplete.getValue()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelRatingComplete = ((viewModelRatingCompleteGetValue1)?(android.view.View.GONE):(android.view.View.VISIBLE));

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.ratingComplete.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelRatingCompleteViewVISIBLEViewGONE = ((viewModelRatingCompleteGetValue1)?(android.view.View.VISIBLE):(android.view.View.GONE));
            }
            // 0x1c is rating (0x4) plus viewModel plus a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.rating
                        viewModelRating = viewModel.getRating();
                    }
                    updateLiveDataRegistration(2, viewModelRating);


                    // Example: a rating of 3 gives true and enables submit. A rating of 0, a
                    // negative value or null (unboxed to 0) gives false.
                    if (viewModelRating != null) {
                        // read ViewModel.rating.getValue()
                        viewModelRatingGetValue = viewModelRating.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.rating.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRating = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRatingGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.rating.getValue()) > 0
                    viewModelRatingGreaterThan0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelRating) > (0);
            }
        }
        // Each view is updated only when its own mask matches. A caption-only change (0x1)
        // therefore leaves the submit button and containers untouched.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.addFeedbackSubmit.setEnabled(viewModelRatingGreaterThan0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setVisibility(viewModelRatingCompleteViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelRatingComplete);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null caption is passed to the adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView31, viewModelRatingCaptionGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ratingCaption
        flag 1 (0x2L): viewModel.ratingComplete
        flag 2 (0x4L): viewModel.rating
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.ratingComplete.getValue() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.ratingComplete.getValue() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.ratingComplete.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.ratingComplete.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
