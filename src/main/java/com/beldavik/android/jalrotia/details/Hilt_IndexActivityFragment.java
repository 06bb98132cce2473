/*
 * Hilt base for a BaseFragment subclass: on attach it wraps the host context once in a
 * component-aware ContextWrapper, then injects the fragment a single time through
 * IndexActivityFragmentInjector. getContext returns that cached wrapper, and onGetLayoutInflater
 * gives inflation its own wrapper tied to this fragment.
 */
package com.beldavik.android.jalrotia.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import detailsinjection.IndexActivityFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_IndexActivityFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextInjected;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // A missing base context yields null unless initContextWrapper found the get-context fix
    // disabled; in that case the wrapper cached earlier is still returned after detach.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set first, so repeated attach callbacks inject only once; the casts fail with
      // ClassCastException if this object or its component lacks the expected types.
      injected = true;
      ((IndexActivityFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectIndexActivityFragment((IndexActivityFragment) (UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper kept from an earlier attach must belong to this same activity, or the check
    // throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_IndexActivityFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
