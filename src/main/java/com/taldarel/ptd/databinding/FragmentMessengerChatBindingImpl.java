/*
 * Drives the chat screen's two overlays from a MessengerChatViewModel. The loading integer sets
 * the LoadingOverlay's visibility, and the uploading integer sets the UploadingOverlay's. Setting
 * the model or an emission from either LiveData only sets a bit and asks for a rebind.
 * executeBindings then re-reads and applies the values whose masks match. The message list, input
 * and toolbar are looked up and exposed, but no value is bound to them.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentMessengerChatBindingImpl extends FragmentMessengerChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; toolbar, chatListView and input are found by id into slots 3 to 5,
        // the rest by tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.chatListView, 4);
        sViewsWithIds.put(R.id.input, 5);
    }

    public FragmentMessengerChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root frameLayout10, 1 loadingOverlay, 2 uploadingOverlay, 3 toolbar,
        // 4 chatListView and 5 input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMessengerChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 holds loading and slot 1 holds uploading.
        super(bindingComponent, root, 2
            , (com.stfalcon.chatkit.messages.MessagesList) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.stfalcon.chatkit.messages.MessageInput) bindings[5]
            , (taldarel.shared.ui.LoadingOverlay) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (taldarel.shared.ui.UploadingOverlay) bindings[2]
            );
        this.frameLayout10.setTag(null);
        this.loadingOverlay.setTag(null);
        this.uploadingOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is in both masks below, so every value is refreshed; assigning instead of
            // ORing discards nothing that matters.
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
        // Only variable id 2 is accepted; other ids return false, and an object of another type
        // fails the cast.
        if (2 == variableId) {
            setViewModel((taldarel.application.messages.chat.MessengerChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.messages.chat.MessengerChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both value masks, so the next pass reads both values from the new
            // model and moves both observers to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; true means the change was recorded and a rebind
        // should follow.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelUploading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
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
    private boolean onChangeViewModelUploading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUploading, int fieldId) {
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
        // Taking and clearing the flags under the lock keeps changes that arrive during the update
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelUploadingGetValueJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUploading = null;
        taldarel.application.messages.chat.MessengerChatViewModel viewModel = mViewModel;
        int viewModelUploadingGetValue = 0;
        int viewModelLoadingGetValue = 0;
        java.lang.Integer viewModelLoadingGetValueJavaLangObjectNull = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is loading 0x1, viewModel 0x4 and invalidation 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Null without a view model, which drops any observer held in slot 0.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValueJavaLangObjectNull = viewModelLoading.getValue();
                    }


                    // read safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValueJavaLangObjectNull);
            }
            // Mask 0xe is uploading 0x2 plus 0x4 and 0x8; if only uploading emits, dirtyFlags is
            // 0x2, which fails 0xd and passes 0xe, so only the uploading overlay changes.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uploading
                        viewModelUploading = viewModel.getUploading();
                    }
                    updateLiveDataRegistration(1, viewModelUploading);


                    // A missing model, a missing LiveData or a null value leaves the boxed value
                    // null, and safeUnbox turns it into 0.
                    if (viewModelUploading != null) {
                        // read viewModel.uploading.getValue()
                        viewModelUploadingGetValueJavaLangObjectNull = viewModelUploading.getValue();
                    }


                    // read safeUnbox(viewModel.uploading.getValue())
                    viewModelUploadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUploadingGetValueJavaLangObjectNull);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The loading integer is used directly as the visibility argument.
            this.loadingOverlay.setVisibility(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Applied only under the mask that also guarded the read, so the value is never a
            // leftover default.
            this.uploadingOverlay.setVisibility(viewModelUploadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.uploading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
