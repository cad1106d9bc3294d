/*
 * Keeps the messenger channels screen in step with a MessengerChannelsViewModel. Three LiveData
 * sources feed three views: channels go to channelList through MessengerChannelsAdapter, search
 * results go to resultsList through MessengerChannelsSearchAdapter, and the loading integer sets
 * the LoadingOverlay's visibility. A change to the view model or to any LiveData only sets a bit
 * and requests a rebind. executeBindings then re-reads and applies just the values whose masks
 * match the collected bits. The toolbar, app bar, image, text and alert layouts are only looked up
 * and exposed; no value is bound to them.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldarel.R;

public class FragmentMessengerChannelsBindingImpl extends FragmentMessengerChannelsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views listed here are found by id instead of by tag and fill slots 4 to 9; none of them
     * appears in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentBlocker, 4);
        sViewsWithIds.put(R.id.disabledAlert, 5);
        sViewsWithIds.put(com.taldarel.ptd.R.id.imageView, 6);
        sViewsWithIds.put(com.taldarel.ptd.R.id.textView4, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }

    public FragmentMessengerChannelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root frameLayout10, 1 resultsList, 2 channelList, 3 loadingOverlay,
        // and 4 to 9 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMessengerChannelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 holds loading, 1 results and 2 channels, matching
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (taldarel.shared.ui.LoadingOverlay) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        // Clears the tags mapBindings used to find these four views; the id-mapped views are left
        // untouched.
        this.channelList.setTag(null);
        this.frameLayout10.setTag(null);
        this.loadingOverlay.setTag(null);
        this.resultsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 belongs to every mask in executeBindings, so a full invalidation re-reads
            // all three values.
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
        // Only variable id 2 is accepted; other ids return false, and an object of another type
        // fails the cast.
        if (2 == variableId) {
            setViewModel((taldarel.application.messages.channels.MessengerChannelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.messages.channels.MessengerChannelsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three value masks, so a new model re-reads loading, results and
            // channels and moves every observer to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case marks only its own LiveData's bit, so an emission from one source leaves the
        // other views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelResults((androidx.lifecycle.LiveData<java.util.List<taldarel.model.MessengerChannel>>) object, fieldId);
            case 2 :
                return onChangeViewModelChannels((androidx.lifecycle.LiveData<java.util.List<taldarel.model.MessengerChannel>>) object, fieldId);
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
    private boolean onChangeViewModelResults(androidx.lifecycle.LiveData<java.util.List<taldarel.model.MessengerChannel>> ViewModelResults, int fieldId) {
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
    private boolean onChangeViewModelChannels(androidx.lifecycle.LiveData<java.util.List<taldarel.model.MessengerChannel>> ViewModelChannels, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared atomically, so changes that arrive during the update
            // set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<taldarel.model.MessengerChannel> viewModelResultsGetValue = null;
        taldarel.application.messages.channels.MessengerChannelsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        int viewModelLoadingGetValue = 0;
        java.lang.Integer viewModelLoadingGetValueJavaLangObjectNull1 = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.MessengerChannel>> viewModelResults = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.MessengerChannel>> viewModelChannels = null;
        java.util.List<taldarel.model.MessengerChannel> viewModelChannelsGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is loading 0x1, viewModel 0x8 and invalidation 0x10.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Null when there is no view model, which drops any observer held in slot 0.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValueJavaLangObjectNull1 = viewModelLoading.getValue();
                    }


                    // read safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValueJavaLangObjectNull1);
            }
            // Mask 0x1a is results 0x2 with 0x8 and 0x10; if only results emits, dirtyFlags is
            // 0x2, which fails 0x19 and 0x1c, so only resultsList is rebound.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.results
                        viewModelResults = viewModel.getResults();
                    }
                    updateLiveDataRegistration(1, viewModelResults);


                    if (viewModelResults != null) {
                        // read viewModel.results.getValue()
                        viewModelResultsGetValue = viewModelResults.getValue();
                    }
            }
            // Mask 0x1c is channels 0x4 with 0x8 and 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.channels
                        viewModelChannels = viewModel.getChannels();
                    }
                    updateLiveDataRegistration(2, viewModelChannels);


                    // If the view model or its channels LiveData is null, the list stays null and
                    // that null is what bindItems receives.
                    if (viewModelChannels != null) {
                        // read viewModel.channels.getValue()
                        viewModelChannelsGetValue = viewModelChannels.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Each adapter call uses the same mask as its read, so it never receives a default
            // that was not read in this pass.
            taldarel.application.messages.channels.MessengerChannelsAdapter.bindItems(this.channelList, viewModelChannelsGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The loading integer is used directly as the visibility argument; a null value
            // arrives as 0 through safeUnbox.
            this.loadingOverlay.setVisibility(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            taldarel.application.messages.channels.MessengerChannelsSearchAdapter.bindItems(this.resultsList, viewModelResultsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.results
        flag 2 (0x4L): viewModel.channels
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
