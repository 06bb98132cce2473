/*
 * Gives NestAccountAvatarDialogFragment, a BaseDialogFragment, its dependencies through
 * NestAccountAvatarDialogFragmentInjector on attach, and wraps its context and inflater with the
 * Hilt fragment component. The wrapper and contextLookupEnabled are filled together on the first
 * initContextWrapper() call. injectionDone keeps inject() to one pass, so the two onAttach
 * overloads can both run.
 */
package com.beldavik.android.nest.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NestAccountAvatarDialogFragment extends com.beldavik.android.user.other.base.BaseDialogFragment {
  private ContextWrapper componentContext;

  /**
   * Holds the result of isFragmentGetContextFixDisabled for the first host context; getContext()
   * returns null for a detached fragment only while this is false.
   */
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
    if (!injectionDone) {
      // Set before injecting, so repeated attaches or a throwing injection never run it twice.
      injectionDone=true;
      ((NestAccountAvatarDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNestAccountAvatarDialogFragment((NestAccountAvatarDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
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

  @Override
  public Context getContext() {
    // Before any attach this is still false, so an unattached dialog gets null here.
    if (super.getContext() == null && !contextLookupEnabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
