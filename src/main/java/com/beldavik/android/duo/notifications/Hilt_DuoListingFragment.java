/*
 * Hooks DuoListingFragment into dependency injection and swaps in a wrapped context. On attach it
 * builds a ContextWrapper from the host context once, then injects once through the component it
 * gets by casting this object. getContext and the layout inflater return wrappers tied to this
 * fragment.
 */
package com.beldavik.android.duo.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import notificationsinjection.DuoListingFragmentInjector;

public abstract class Hilt_DuoListingFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean usesHiltContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is set only here, together with the wrapper, so when it is true a wrapper already
      // exists. That lets getContext return the kept wrapper even after detach.
      usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DuoListingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectDuoListingFragment(((DuoListingFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException if the fragment is reattached to a different activity, because
    // the cached wrapper still points at the old one. A first attach passes since the wrapper is
    // still null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads may run for one attach. The null check in initContextWrapper and the injected
    // flag make the repeat do nothing.
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Not attached yet: no context unless the flag read in initContextWrapper says otherwise
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // A new wrapper is made on each call, so views inflated here see this fragment's component
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_DuoListingFragment(int layoutId) {
    super(layoutId);
  }
}
