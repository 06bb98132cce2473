/*
 * Lets a DialogFragment subclass receive members from its fragment component: the first request
 * for the component creates a FragmentComponentManager under a lock, inject passes that component
 * to the injector once, and both attach paths prepare the wrapped context before injecting.
 * getContext, the default view-model factory and the layout inflater are all routed through Hilt
 * so they see this fragment's bindings.
 */
package com.beldavik.android.jalrotia.preference;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import preferenceinjection.UpdateJalroTiaPriorityFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Dialog base that owns its own FragmentComponentManager and injects through
 * UpdateJalroTiaPriorityFragmentInjector.
 */
public abstract class Hilt_UpdateJalroTiaPriorityFragment extends DialogFragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean contextInjected;

  /**
   * Written once under componentManagerLock and read without it, which is why it is volatile.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Final, so subclasses cannot bypass the single lazily created manager.
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() returns null; if contextInjected was recorded
    // false this returns null, and if true the cached wrapper is still returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a second onAttach overload in the same attach skips
      // injection.
      injected = true;
      ((UpdateJalroTiaPriorityFragmentInjector) generatedComponent()).injectUpdateJalroTiaPriorityFragment((UpdateJalroTiaPriorityFragment) (UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // If a wrapper exists from an earlier attach, its activity must equal the one passed here;
    // otherwise an exception carrying this message is thrown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built around the inflater on each call, separate from the one getContext
    // caches.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_UpdateJalroTiaPriorityFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
