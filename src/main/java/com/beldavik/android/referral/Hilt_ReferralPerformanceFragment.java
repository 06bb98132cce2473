/*
 * Makes a plain androidx Fragment its own Hilt component holder. It implements
 * GeneratedComponentManager through a lazily created FragmentComponentManager, and inject pulls
 * its component from there to fill the fields. Attach handling, getContext and layout inflation
 * follow the same pattern as the other Hilt fragments: the host context is wrapped once, fields
 * are injected once, and getContext returns null after detach. View model creation is also routed
 * through Hilt's fragment factory.
 */
package com.beldavik.android.referral;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.referral.injection.ReferralPerformanceFragmentInjector;

public abstract class Hilt_ReferralPerformanceFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Marked volatile so the double-checked locking in getComponentManager publishes a fully
   * constructed manager to every thread that reads it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean disableGetContext;

  private boolean injected;

  Hilt_ReferralPerformanceFragment(int resId) {
    super(resId);
  }

  public final FragmentComponentManager getComponentManager() {
    // This is the lock-free fast path; the second null check inside the block stops two threads
    // that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * This is an overridable creation hook, and the check in getComponentManager calls it at most
   * once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects re-attachment to a different activity, since the cached wrapper would still point at
    // the first one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
        + "be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  // Lazily initializes context wrapper
  private void initContextWrapper() {
    // The wrapper and the getContext flag are both derived from the same unwrapped host context
    // and are set only on the first call.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host attached this returns null instead of the stale wrapper, unless the flag
    // disables the check.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate, so Hilt's fragment factory wraps the
    // default view model creation.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  protected void inject() {
    // Unlike fragments that cast themselves through UnsafeCasts, this goes through its own
    // generatedComponent, which forces the component manager to exist on first injection.
    if (!injected) {
      injected = true;
      ((ReferralPerformanceFragmentInjector) generatedComponent()).injectPerformanceFragment(((ReferralPerformanceFragment) UnsafeCasts.unsafeCast(this)));
    }
  }
}
