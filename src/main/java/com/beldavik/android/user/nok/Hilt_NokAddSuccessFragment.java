/*
 * Gives NokAddSuccessFragment a context and inflater wrapped by FragmentComponentManager, and
 * injects it once it is attached. Each onAttach overload builds the cached wrapper first and then
 * calls inject. The injection flag keeps this to one pass when both overloads run for the same
 * attach.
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
import nokinjectors.NokAddSuccessFragmentInjector;

public abstract class Hilt_NokAddSuccessFragment extends BaseFragment {
  /**
   * Built once and not cleared here, so later attaches are checked against the activity it wraps.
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
    // The casts need this instance to be a GeneratedComponentManager whose component implements
    // the injector, or they throw ClassCastException.
    if (!injectionDone) {
      injectionDone=true;
      ((NokAddSuccessFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((NokAddSuccessFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the message when a cached wrapper belongs to another activity, such as a retained
    // fragment reattached to a new host.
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

  Hilt_NokAddSuccessFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Returns null only while detached with the flag false; otherwise it returns the cached
    // wrapper, building it on first use.
    if (super.getContext() == null && !contextLookupEnabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones instead of changing the host inflater, so only views inflated for this fragment get
    // the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
