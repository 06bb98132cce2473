/*
 * Injects HomeTabFragment once it is attached and serves its context and inflater through
 * FragmentComponentManager wrappers. Both onAttach overloads create the cached wrapper before
 * calling inject. The injection flag stops a second pass when both overloads fire for one attach.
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
import otherinjectors.HomeTabFragmentInjector;

public abstract class Hilt_HomeTabFragment extends BaseFragment {
  /**
   * Made once and kept, so onAttach(Activity) can detect a move to another activity.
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
    // HomeTabFragmentInjector, or ClassCastException follows.
    if (!injectionDone) {
      injectionDone=true;
      ((HomeTabFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HomeTabFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the message if the existing wrapper's activity differs from the new one, such as
    // a retained instance under a new host.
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

  Hilt_HomeTabFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Null only while detached with the flag false; otherwise the cached wrapper, created on first
    // call.
    if (super.getContext() == null && !contextLookupEnabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones so only views inflated for this fragment get the wrapped context and the host
    // inflater is left as it was.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
