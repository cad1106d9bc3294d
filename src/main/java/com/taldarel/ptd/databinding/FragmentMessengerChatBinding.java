/*
 * Base binding for the messenger chat layout. It exposes the message list, input, toolbar, root
 * layout and loading and uploading overlays, plus the MessengerChatViewModel. Static factories
 * either inflate the layout or bind an existing root view. Subclasses implement setViewModel and
 * the updates driven by the model.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import taldarel.application.messages.chat.MessengerChatViewModel;
import taldarel.shared.ui.LoadingOverlay;
import taldarel.shared.ui.UploadingOverlay;

public abstract class FragmentMessengerChatBinding extends ViewDataBinding {
  @NonNull
  public final MessagesList chatListView;

  @NonNull
  public final ConstraintLayout frameLayout10;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UploadingOverlay uploadingOverlay;

  @Bindable
  protected MessengerChatViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass watches; every view argument
   * is kept unchanged.
   */
  protected FragmentMessengerChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MessagesList chatListView, ConstraintLayout frameLayout10, MessageInput input,
      LoadingOverlay loadingOverlay, Toolbar toolbar, UploadingOverlay uploadingOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatListView = chatListView;
    this.frameLayout10 = frameLayout10;
    this.input = input;
    this.loadingOverlay = loadingOverlay;
    this.toolbar = toolbar;
    this.uploadingOverlay = uploadingOverlay;
  }

  public abstract void setViewModel(@Nullable MessengerChatViewModel viewModel);

  @Nullable
  public MessengerChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attaching, using DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentMessengerChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.fragment_messenger_chat and returns the binding built for its root.
    return ViewDataBinding.<FragmentMessengerChatBinding>inflateInternal(inflater, R.layout.fragment_messenger_chat, null, false, component);
  }

  @NonNull
  public static FragmentMessengerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessengerChatBinding>inflateInternal(inflater, R.layout.fragment_messenger_chat, root, attachToRoot, component);
  }

  /**
   * The view must be the root of fragment_messenger_chat, or the cast of the result fails.
   */
  @NonNull
  public static FragmentMessengerChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessengerChatBinding)bind(component, view, R.layout.fragment_messenger_chat);
  }
}
