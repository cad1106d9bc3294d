/*
 * Pushes two LiveData values from GuidesFileListViewModel into the views. The folder name becomes
 * the label's text, and the attachment list goes to the RecyclerView through
 * GuidesMenuSearchAdapter.bindItems. Dirty bits are 0x1 for the folder name, 0x2 for the files,
 * 0x4 for a replaced view model and 0x8 for invalidateAll. executeBindings re-reads and updates
 * only the views whose bits are set.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentGuidesFileListBindingImpl extends FragmentGuidesFileListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is located by id, at slot 3; the root, label and list take slots 0 to 2
        // through their layout tags.
        sViewsWithIds.put(com.taldarel.ptd.R.id.toolbar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentGuidesFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGuidesFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives the base class two observed-field slots: 0 for the folder name and 1 for the
        // files.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.folderName.setTag(null);
        this.filesList.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs even with no view model and then binds null text
        // and a null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (2 == variableId) {
            setViewModel((taldarel.application.guides.folder.GuidesFileListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.guides.folder.GuidesFileListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 passes both update masks, 0xd and 0xe, so both LiveData are re-read from the new
            // view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFolderName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFiles((androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFolderName(androidx.lifecycle.LiveData<java.lang.String> ViewModelFolderName, int fieldId) {
        // Only field id 0 sets the bit; the true return makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFiles(androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> ViewModelFiles, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared in one locked step, so a change arriving mid-pass sets
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        taldarel.application.guides.folder.GuidesFileListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFolderName = null;
        java.lang.String viewModelFolderNameGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> viewModelFiles = null;
        java.util.List<taldarel.model.Attachment> viewModelFilesGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8, every cause that affects the folder name; a files change
            // sets only 0x2, and 0x2 & 0xd is 0, so the name is neither re-read nor reset.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.folderName
                    viewModelFolderName = viewModel.getFolderName();
                }
                // Registering even a null LiveData drops the observer on the previous view model's
                // folder name.
                updateLiveDataRegistration(0, viewModelFolderName);

                if (viewModelFolderName != null) {
                    // read viewModel.folderName.getValue()
                    viewModelFolderNameGetValue = viewModelFolderName.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8; a folder-name change gives 0x1 & 0xe = 0 and leaves the list
            // alone.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.files
                    viewModelFiles = viewModel.getFiles();
                }
                updateLiveDataRegistration(1, viewModelFiles);

                if (viewModelFiles != null) {
                    // read viewModel.files.getValue()
                    viewModelFilesGetValue = viewModelFiles.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderName, viewModelFolderNameGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A missing view model or unset value passes a null list to bindItems.
            taldarel.application.guides.menu.GuidesMenuSearchAdapter.bindItems(this.filesList, viewModelFilesGetValue);
        }
    }
}
