/*
 * Hooks Hilt injection into this BaseFragment subclass. On each attach it makes a component-aware
 * wrapper around the host context, only the first time, and then calls inject, which gives the
 * concrete subclass to its component once. getContext and onGetLayoutInflater return wrappers in
 * place of the raw host context, so code and inflated views reach that component.
 */
package com.beldavik.android.circles.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import di.CircleLeaderboardFragmentComponent;

public abstract class Hilt_CircleLeaderboardFragment extends BaseFragment {
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the cached wrapper after the host context becomes null.
   */
  private boolean disableGetContextFix;

  /**
   * Makes inject run once, whichever onAttach overload or subclass calls it first.
   */
  private boolean injected = false;

  // Creates the wrapped context only once.
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CircleLeaderboardFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleLeaderboardFragment((CircleLeaderboardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Succeeds when no wrapper exists yet or when the cached wrapper belongs to this activity. The
    // wrapper is never reset, so a different host is refused.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * Forwards contentToLoad unchanged to BaseFragment.
   */
  Hilt_CircleLeaderboardFragment(int contentToLoad) {
    super(contentToLoad);
  }

  @Override
  public Context getContext() {
    // Returns null while not attached, unless the getContext fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone wraps the original inflater, so views inflated here can reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
