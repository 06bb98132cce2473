/*
 * Gives ProfileCompletionFragment a context and inflater wrapped by FragmentComponentManager and
 * injects it once attached. Both onAttach overloads build the cached wrapper and then call inject.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and the injection flag stops a
 * second pass when both overloads fire for one attach.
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
import otherinjectors.ProfileCompletionFragmentInjector;

public abstract class Hilt_ProfileCompletionFragment extends BaseFragment {
  /**
   * Made once and kept, which lets onAttach(Activity) reject a fragment that reattaches to a
   * different activity.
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
      ((ProfileCompletionFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ProfileCompletionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the message when a cached wrapper holds another activity, such as a retained
    // fragment moved to a new host.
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

  Hilt_ProfileCompletionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Null only with no host and the flag false; otherwise it returns the wrapper, creating it if
    // absent.
    if (super.getContext() == null && !contextLookupEnabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone leaves the host inflater untouched, so only views inflated for this fragment see
    // the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
