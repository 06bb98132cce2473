/*
 * Gives BloomHomeFragment a context and inflater wrapped by FragmentComponentManager and injects
 * it once attached. Both onAttach overloads build the cached wrapper first, then call inject. The
 * injection flag keeps this to a single pass when both overloads fire for one attach.
 */
package com.beldavik.android.user.other;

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
import otherinjectors.BloomHomeFragmentInjector;

public abstract class Hilt_BloomHomeFragment extends BaseFragment {
  /**
   * Created once and kept, so each later attach is compared with the activity this wrapper holds.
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
    // BloomHomeFragmentInjector, or they throw ClassCastException.
    if (!injectionDone) {
      injectionDone=true;
      ((BloomHomeFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BloomHomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the message when a cached wrapper holds a different activity, for example a
    // retained fragment reattached elsewhere.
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

  Hilt_BloomHomeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Returns null only while detached with the flag false; otherwise the cached wrapper, built on
    // first use.
    if (super.getContext() == null && !contextLookupEnabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Works on a clone, so the host inflater is unchanged and only this fragment's views get the
    // wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
