package com.beldavik.android.user.other;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ch.c_2;
import ch.d_2;
import ch.e_2;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for FriendOptionFragment that injects it into its component the first time it attaches.
 */
public abstract class Hilt_FriendOptionFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  protected void inject() {
    // The flag is set before the component is reached, so a later onAttach through either overload
    // never injects a second time.
    if (!injected) {
      injected = true;
      FriendOptionComponent component = (FriendOptionComponent) ((c_2) e_2.a(this))
          .o();
      FriendOptionFragment frag = (FriendOptionFragment) e_2.a(this);
      component.injectFriendOptionFragment(frag);
    }
  }

  @Override
  public Context getContext() {
    // With no base context yet and no earlier wrapper, this returns null rather than wrapping a
    // null context.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This is read before ensureContextWrapper, so the check compares a wrapper from an earlier
    // attach with the activity now given.
    ContextWrapper wrapper = componentContext;
    d_2.c(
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
    // Inflation goes through a wrapper tied to this fragment rather than the plain inflater
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
