/*
 * Fills the landing screen's loading overlay, title, note and exercise count from three LiveData
 * values of the landing view model. setViewModel, invalidateAll and LiveData callbacks only set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings takes and clears
 * the bits and rewrites only the views whose mask matches. Observer slot 0 follows loading, slot 1
 * the workout and slot 2 the exercise count. Bit 3 marks a new model and bit 4 a full refresh, and
 * either one updates every view.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.taldarel.ptd.R;

import taldarel.application.workout.landing.WorkoutLandingLoadingOverlay;

public class FragmentWorkoutLandingBindingImpl extends FragmentWorkoutLandingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView41, 5);
    sViewsWithIds.put(R.id.workout_notes_scroll, 6);
    sViewsWithIds.put(com.taldarel.R.id.button_overview, 7);
    sViewsWithIds.put(com.taldarel.R.id.button_list_view, 8);
    sViewsWithIds.put(com.taldarel.R.id.button_card_view, 9);
  }

  /**
   * The root and the overlay sit in slots 0 and 4 but have no field in the base class, so this
   * subclass holds them itself; the overlay's visibility follows the loading value.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  private final WorkoutLandingLoadingOverlay loadingOverlay;

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10.
   */
  private long mDirtyFlags = -1L;

  public FragmentWorkoutLandingBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 10 covers the highest slot in use, which is 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentWorkoutLandingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three observer slots, one per LiveData read in executeBindings.
    super(bindingComponent, root, 3
        , (MaterialButton) bindings[9]
        , (MaterialButton) bindings[8]
        , (MaterialButton) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.loadingOverlay = (taldarel.application.workout.landing.WorkoutLandingLoadingOverlay) bindings[4];
    this.loadingOverlay.setTag(null);
    this.textView37.setTag(null);
    this.workoutExercises.setTag(null);
    this.workoutTitle.setTag(null);
    setRootTag(root);
    // Triggers the first pass so the views reflect the model instead of layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is part of every update mask (0x19, 0x1a and 0x1c), so the next pass rewrites all
      // bound views.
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
    // Only id 2 is accepted here. Other ids return false, and a value of another type fails the
    // cast.
    if (2 == variableId) {
      setViewModel((taldarel.application.workout.landing.WorkoutLandingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable taldarel.application.workout.landing.WorkoutLandingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 3 is in all three masks, so replacing the model re-reads every LiveData and moves the
      // observers to the new instances.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the first argument of updateLiveDataRegistration below; returning true
    // asks the base class for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelWorkout((androidx.lifecycle.LiveData<taldarel.model.Workout>) object, fieldId);
      case 2 :
        return onChangeViewModelTotalExercises((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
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
  private boolean onChangeViewModelWorkout(androidx.lifecycle.LiveData<taldarel.model.Workout> ViewModelWorkout, int fieldId) {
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
  private boolean onChangeViewModelTotalExercises(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalExercises, int fieldId) {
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
    // Taking and clearing the flags in one locked step means a change that arrives during the
    // update sets new bits and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer viewModelLoadingGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
    java.lang.String viewModelWorkoutTitle = null;
    int viewModelLoadingGetValueInt0 = 0;
    taldarel.application.workout.landing.WorkoutLandingViewModel viewModel = mViewModel;
    java.lang.String viewModelWorkoutNote = null;
    java.lang.String viewModelTotalExercisesGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalExercises = null;
    taldarel.model.Workout viewModelWorkoutGetValue = null;
    androidx.lifecycle.LiveData<taldarel.model.Workout> viewModelWorkout = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 matches bit 0, 3 or 4. A workout-only change sets 0x2, which misses this mask, so the
      // overlay is left alone.
      if ((dirtyFlags & 0x19L) != 0) {
        // read viewModel.loading
        viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
        updateLiveDataRegistration(0, viewModelLoading);


        if ((dirtyFlags & 0x19L) != 0) {
          if (viewModelLoading != null) {
            // read viewModel.loading.getValue()
            viewModelLoadingGetValue = viewModelLoading.getValue();
          }


          // read viewModel != null ? viewModel.loading.getValue() : 0
          viewModelLoadingGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // read viewModel.workout
        viewModelWorkout = (viewModel != null) ? viewModel.getWorkout() : null;
        updateLiveDataRegistration(1, viewModelWorkout);


        if ((dirtyFlags & 0x1aL) != 0) {
          if (viewModelWorkout != null) {
            // read viewModel.workout.getValue()
            viewModelWorkoutGetValue = viewModelWorkout.getValue();
          }


          // A null model, LiveData or workout leaves the note and title null, which clears both
          // text views below.
          if (viewModelWorkoutGetValue != null) {
            // read viewModel.workout.getValue().note
            viewModelWorkoutNote = viewModelWorkoutGetValue.getNote();
            // read viewModel.workout.getValue().title
            viewModelWorkoutTitle = viewModelWorkoutGetValue.getTitle();
          }
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        // read viewModel.totalExercises
        viewModelTotalExercises = (viewModel != null) ? viewModel.getTotalExercises() : null;
        updateLiveDataRegistration(2, viewModelTotalExercises);


        if ((dirtyFlags & 0x1cL) != 0) {
          if (viewModelTotalExercises != null) {
            // read viewModel.totalExercises.getValue()
            viewModelTotalExercisesGetValue = viewModelTotalExercises.getValue();
          }
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // Runs outside the read block, so a null model still applies the computed value of 0.
      this.loadingOverlay.setVisibility(viewModelLoadingGetValueInt0);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView37, viewModelWorkoutNote);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutTitle, viewModelWorkoutTitle);
    }
    // 0x1c matches bit 2, 3 or 4; a null count clears the exercises text.
    if ((dirtyFlags & 0x1cL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutExercises, viewModelTotalExercisesGetValue);
    }
  }
  // flag mapping
  // flag 0 (0x1L): viewModel.loading
  // flag 1 (0x2L): viewModel.workout
  // flag 2 (0x4L): viewModel.totalExercises
  // flag 3 (0x8L): viewModel
  // flag 4 (0x10L): null
}
