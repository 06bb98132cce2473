/*
 * Provides NokLandingFragment with a context and inflater wrapped by FragmentComponentManager and
 * injects it once on attach. Both onAttach overloads build the cached wrapper and then call
 * inject. The flag in inject stops a second pass when both overloads run for one attach.
 */
package com.beldavik.android.user.nok;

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
import nokinjectors.NokLandingFragmentInjector;

public abstract class Hilt_NokLandingFragment extends BaseFragment {
  /**
   * Made on first use and kept, so the activity inside it can be checked against each later
   * attach.
   */
  private ContextWrapper componentContext;

  private boolean contextLookupEnabled;

  private boolean injectionDone = false;

  private void initContextWrapper() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextLookupEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Injects at most once; the casts throw ClassCastException unless this instance is a
    // GeneratedComponentManager whose component implements the injector.
    if (!injectionDone) {
      injectionDone=true;
      ((NokLandingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((NokLandingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A first attach passes because no wrapper exists yet, and a reattach passes only to the same
    // activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  Hilt_NokLandingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Without a host this gives null while the flag is false; otherwise it returns the wrapper,
    // building it on first call.
    if (super.getContext() == null && !contextLookupEnabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the host inflater unchanged while views inflated here get the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
