/*
 * Adds Hilt injection to the friend-option bottom sheet. On attach it builds one context wrapper
 * tied to this fragment, caches it, and then injects the concrete FriendOptionFragment through its
 * component. getContext and the layout inflater hand out that fragment-aware context instead of
 * the bare host one.
 */
package com.beldavik.android.user.other;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_FriendOptionFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      // Calls super.getContext rather than getContext, because the override below calls this
      // method and would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  protected void inject() {
    // After the first call the flag makes this a no-op, so calls from both onAttach overloads
    // inject only once.
    if (!injected) {
      injected = true;
      FriendOptionComponent component = (FriendOptionComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent();
      FriendOptionFragment frag = (FriendOptionFragment) UnsafeCasts.unsafeCast(this);
      component.injectFriendOptionFragment(frag);
    }
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, as for a detached fragment.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContextWrapper runs. A null value on first attach passes the check, while
    // a wrapper kept from an earlier attach must resolve to this same activity or checkState
    // throws.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
