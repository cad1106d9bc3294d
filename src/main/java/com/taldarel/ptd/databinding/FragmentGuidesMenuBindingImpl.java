/*
 * Keeps the guides menu views in step with nine LiveData values of GuidesMenuViewModel. Five
 * Integers are used as visibilities, two Strings as label text, and two attachment lists are
 * handed to GuidesMenuSearchAdapter.bindItems. Each LiveData owns one observed-field slot and one
 * dirty bit, 0x1 through 0x100 in slot order, while 0x200 marks a replaced view model and 0x400 a
 * full refresh. executeBindings takes the bits, re-reads only the values whose own bit or a shared
 * bit is set, then updates only the matching views.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentGuidesMenuBindingImpl extends FragmentGuidesMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar, search section and filter chips are located by id, at slots 9, 10 and
        // 11; slots 0 to 8 are located through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taldarel.ptd.R.id.toolbar, 9);
        sViewsWithIds.put(com.taldarel.ptd.R.id.searchSection, 10);
        sViewsWithIds.put(com.taldarel.ptd.R.id.filters, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x400 before any
     * pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentGuidesMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, 0 through 11, one per located view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentGuidesMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 reserves observed-field slots 0 to 8, which must line up with the cases in
        // onFieldChange and the registrations in executeBindings.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (taldarel.shared.ui.LoadingOverlay) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        // The root LinearLayout sits in slot 0 and has no field in the base class, so it is stored
        // here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the views located through them, slots 0 to 8; the three views
        // found by id are not touched here.
        this.loadingOverlay.setTag(null);
        this.foldersList.setTag(null);
        this.filesSection.setTag(null);
        this.fileCount.setTag(null);
        this.filesList.setTag(null);
        this.noGuides.setTag(null);
        this.resultsList.setTag(null);
        this.noResults.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only 0x400 set, which passes every mask, so all nine
        // values are read and all views set even before a view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone is enough, because every update mask includes it.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any leftover bit, whether from a field, the view model or invalidateAll, means a
                // pass is still owed.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the literal id 2 selects the view model; other ids return false and change nothing.
        if (2 == variableId) {
            setViewModel((taldarel.application.guides.menu.GuidesMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.guides.menu.GuidesMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every update mask, so a new view model forces all nine values to be
            // re-read and re-registered.
            mDirtyFlags |= 0x200L;
        }
        // Reports the same id 2 to property observers before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must match the first argument of each updateLiveDataRegistration
        // call in executeBindings; a mismatch would cast the wrong LiveData or set the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayFolders((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayFiles((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelFileCountLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelOrphaned((androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>>) object, fieldId);
            case 5 :
                return onChangeViewModelDisplayNoGuides((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelResults((androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>>) object, fieldId);
            case 7 :
                return onChangeViewModelDisplayNoResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelNoResultsLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots return false, so no rebind is requested.
        return false;
    }
    /**
     * Loading owns bit 0x1, the lowest; each later slot doubles the bit, up to 0x100 for slot 8.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        // Only field id 0 marks the bit, and true tells the base class to schedule a rebind; the
        // other handlers follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayFolders(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayFolders, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayFiles(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayFiles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileCountLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFileCountLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrphaned(androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> ViewModelOrphaned, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayNoGuides(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayNoGuides, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResults(androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> ViewModelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayNoResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayNoResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoResultsLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNoResultsLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The no-results label owns the highest field bit, 0x100; the next bit, 0x200,
                    // belongs to the view model.
                    mDirtyFlags |= 0x100L;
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
            // Flags are taken and zeroed in one locked step, so changes arriving during this pass
            // set new bits and schedule another pass.
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works from a single
        // reference even if setViewModel runs meanwhile.
        taldarel.application.guides.menu.GuidesMenuViewModel viewModel = mViewModel;
        // Locals start null and stay null when the view model is missing, which is what the later
        // view updates then receive.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        java.lang.Integer viewModelLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayFolders = null;
        java.lang.Integer viewModelDisplayFoldersGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayFiles = null;
        java.lang.Integer viewModelDisplayFilesGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFileCountLabel = null;
        java.lang.String viewModelFileCountLabelGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> viewModelOrphaned = null;
        java.util.List<taldarel.model.Attachment> viewModelOrphanedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoGuides = null;
        java.lang.Integer viewModelDisplayNoGuidesGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> viewModelResults = null;
        java.util.List<taldarel.model.Attachment> viewModelResultsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoResults = null;
        java.lang.Integer viewModelDisplayNoResultsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNoResultsLabel = null;
        java.lang.String viewModelNoResultsLabelGetValue = null;

        // 0x7ff is the union of all eleven bits, so this outer check passes whenever any flag is
        // set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is 0x600 plus one field bit; for example a displayFiles change sets 0x4,
            // and 0x4 & 0x601 is 0 while 0x4 & 0x604 is 4, so only the files section is touched.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering even a null LiveData drops the observer left on a previous view
                // model's loading value.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayFolders
                    viewModelDisplayFolders = viewModel.getDisplayFolders();
                }
                updateLiveDataRegistration(1, viewModelDisplayFolders);

                if (viewModelDisplayFolders != null) {
                    // read viewModel.displayFolders.getValue()
                    viewModelDisplayFoldersGetValue = viewModelDisplayFolders.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayFiles
                    viewModelDisplayFiles = viewModel.getDisplayFiles();
                }
                updateLiveDataRegistration(2, viewModelDisplayFiles);

                if (viewModelDisplayFiles != null) {
                    // read viewModel.displayFiles.getValue()
                    viewModelDisplayFilesGetValue = viewModelDisplayFiles.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fileCountLabel
                    viewModelFileCountLabel = viewModel.getFileCountLabel();
                }
                updateLiveDataRegistration(3, viewModelFileCountLabel);

                if (viewModelFileCountLabel != null) {
                    // read viewModel.fileCountLabel.getValue()
                    viewModelFileCountLabelGetValue = viewModelFileCountLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orphaned
                    viewModelOrphaned = viewModel.getOrphaned();
                }
                updateLiveDataRegistration(4, viewModelOrphaned);

                if (viewModelOrphaned != null) {
                    // read viewModel.orphaned.getValue()
                    viewModelOrphanedGetValue = viewModelOrphaned.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayNoGuides
                    viewModelDisplayNoGuides = viewModel.getDisplayNoGuides();
                }
                updateLiveDataRegistration(5, viewModelDisplayNoGuides);

                if (viewModelDisplayNoGuides != null) {
                    // read viewModel.displayNoGuides.getValue()
                    viewModelDisplayNoGuidesGetValue = viewModelDisplayNoGuides.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.results
                    viewModelResults = viewModel.getResults();
                }
                updateLiveDataRegistration(6, viewModelResults);

                if (viewModelResults != null) {
                    // read viewModel.results.getValue()
                    viewModelResultsGetValue = viewModelResults.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayNoResults
                    viewModelDisplayNoResults = viewModel.getDisplayNoResults();
                }
                updateLiveDataRegistration(7, viewModelDisplayNoResults);

                if (viewModelDisplayNoResults != null) {
                    // read viewModel.displayNoResults.getValue()
                    viewModelDisplayNoResultsGetValue = viewModelDisplayNoResults.getValue();
                }
            }
            // 0x700 is 0x100 | 0x600; 0x700 & 0x80 is 0, so a change in the no-results visibility
            // does not re-read its text.
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noResultsLabel
                    viewModelNoResultsLabel = viewModel.getNoResultsLabel();
                }
                updateLiveDataRegistration(8, viewModelNoResultsLabel);

                if (viewModelNoResultsLabel != null) {
                    // read viewModel.noResultsLabel.getValue()
                    viewModelNoResultsLabelGetValue = viewModelNoResultsLabel.getValue();
                }
            }
        }
        // View updates come after all reads and use the same masks, so a value is applied only in
        // the pass in which it was re-read.
        if ((dirtyFlags & 0x601L) != 0) {

            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so with no view model
            // or no value yet the overlay is shown; the other visibilities below behave the same
            // way.
            this.loadingOverlay.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue));
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The Integer is applied as a visibility as is, so the view model must supply VISIBLE,
            // INVISIBLE or GONE.
            this.foldersList.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayFoldersGetValue));
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.filesSection.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayFilesGetValue));
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // A null label text from a missing view model is passed on to
            // TextViewBindingAdapter.setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileCount, viewModelFileCountLabelGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // filesList and resultsList are both filled through GuidesMenuSearchAdapter.bindItems,
            // each with its own list; a null list is passed as is.
            taldarel.application.guides.menu.GuidesMenuSearchAdapter.bindItems(this.filesList, viewModelOrphanedGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.noGuides.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayNoGuidesGetValue));
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The results list is rebound only for 0x40 or a shared bit, independently of the
            // orphaned list above.
            taldarel.application.guides.menu.GuidesMenuSearchAdapter.bindItems(this.resultsList, viewModelResultsGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // noResults is bound twice, its visibility here under 0x680 and its text below under
            // 0x700, so each can change without touching the other.
            this.noResults.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayNoResultsGetValue));
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noResults, viewModelNoResultsLabelGetValue);
        }
    }
}
