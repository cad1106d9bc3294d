/*
 * Connects a ProgressPhotoAddViewModel to the photo add screen. executeBindings reads three
 * LiveData values from the model and applies them to the add-photo button label, the image content
 * and the image visibility. Each LiveData is registered under a local id from 0 to 2, and
 * onFieldChange maps a change on one of them to its own bit in mDirtyFlags. setViewModel sets bit
 * 0x8 and invalidateAll sets 0x10, both contained in every mask, so either one makes the next pass
 * refresh all three views. mDirtyFlags is the shared state and is touched only inside synchronized
 * blocks.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.R;

public class FragmentProgressPhotoAddBindingImpl extends FragmentProgressPhotoAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 7 are the views found by id. Slots 0 to 2 come from the layout and hold the
        // root, the image and the button.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_scroll, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.loadingOverlay, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProgressPhotoAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8-slot array must stay larger than the highest slot used, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentProgressPhotoAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local field ids, one per case in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (taldarel.shared.ui.SavingOverlay) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to find these views once they are held in fields.
        this.progressPhotoAddPhoto.setTag(null);
        this.progressPhotoImage.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x10, which every mask contains, so the first
        // pass reads and writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (2 == variableId) {
            setViewModel((taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in masks 0x19, 0x1a and 0x1c, so a new view model, or null, re-reads and
            // re-registers all three LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the ids passed to updateLiveDataRegistration in executeBindings.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayPhoto((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoto((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
            case 2 :
                return onChangeViewModelPhotoBtnLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayPhoto(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayPhoto, int fieldId) {
        // Only fieldId 0 sets the bit; other field ids return false and leave the flags alone. The
        // two handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoBtnLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhotoBtnLabel, int fieldId) {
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
        // Snapshot and clear happen under the lock, so a change that arrives during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDisplayPhotoGetValue = 0;
        java.lang.Integer viewModelDisplayPhotoValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhotoBtnLabel = null;
        java.lang.String viewModelPhotoBtnLabelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayPhoto = null;
        taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel viewModel = mViewModel;
        android.net.Uri viewModelPhotoGetValue = null;
        androidx.lifecycle.MutableLiveData<android.net.Uri> viewModelPhoto = null;

        // 0x1f covers all five bits; a pass with none set reads nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1. Example: a change to displayPhoto alone gives dirtyFlags
            // 0x1. That hits 0x19 but neither 0x1a nor 0x1c, so only the image visibility is
            // reset.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayPhoto
                        viewModelDisplayPhoto = viewModel.getDisplayPhoto();
                    }
                    updateLiveDataRegistration(0, viewModelDisplayPhoto);


                    if (viewModelDisplayPhoto != null) {
                        // read viewModel.displayPhoto.getValue()
                        viewModelDisplayPhotoValue = viewModelDisplayPhoto.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayPhoto.getValue())
                    viewModelDisplayPhotoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayPhotoValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo
                        viewModelPhoto = viewModel.getPhoto();
                    }
                    updateLiveDataRegistration(1, viewModelPhoto);


                    // A null Uri stays null and is still handed to loadImage below.
                    if (viewModelPhoto != null) {
                        // read viewModel.photo.getValue()
                        viewModelPhotoGetValue = viewModelPhoto.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photoBtnLabel
                        viewModelPhotoBtnLabel = viewModel.getPhotoBtnLabel();
                    }
                    updateLiveDataRegistration(2, viewModelPhotoBtnLabel);


                    if (viewModelPhotoBtnLabel != null) {
                        // read viewModel.photoBtnLabel.getValue()
                        viewModelPhotoBtnLabelGetValue = viewModelPhotoBtnLabel.getValue();
                    }
            }
        }
        // The writes use the same masks as the reads, so each view is set only in passes that just
        // read its value.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressPhotoAddPhoto, viewModelPhotoBtnLabelGetValue);
        }
        // loadImage runs before the visibility update on the same ImageView. When both bits are
        // set, the image content is applied first and the image is then shown or hidden.
        if ((dirtyFlags & 0x1aL) != 0) {

            taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddFragment.loadImage(this.progressPhotoImage, viewModelPhotoGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressPhotoImage.setVisibility(viewModelDisplayPhotoGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayPhoto
        flag 1 (0x2L): viewModel.photo
        flag 2 (0x4L): viewModel.photoBtnLabel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
