/*
 * Connects a bottom-sheet dialog fragment to dependency injection and implements
 * GeneratedComponentManager itself. A FragmentComponentManager is created lazily under a lock and
 * backs generatedComponent. Each onAttach overload builds the component context wrapper once and
 * then calls inject. inject passes CreateJalroTiaAssumptionDialogFragment to
 * CreateUsdAssetAssumptionDialogFragmentInjector only the first time. getContext and
 * onGetLayoutInflater return wrappers bound to this fragment, and the default ViewModel factory is
 * wrapped through DefaultViewModelFactories.
 */
package com.beldavik.android.jalrotia.creation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injectors.CreateUsdAssetAssumptionDialogFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CreateJalroTiaAssumptionDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean contextReady;

  /**
   * The field is volatile so that the unlocked first check in componentManager sees a fully built
   * manager published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent()  {
    return componentManager().generatedComponent();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The field is rechecked inside the lock so that two threads which both saw null create
        // only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * This method is protected so a subclass can supply a different manager. componentManager calls
   * it only while the field is still null.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CreateUsdAssetAssumptionDialogFragmentInjector) generatedComponent()).inject((CreateJalroTiaAssumptionDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This throws if the fragment was already attached to a different activity, because
    // componentContext is kept from the first attach.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  Hilt_CreateJalroTiaAssumptionDialogFragment() {
    super();
  }

  @Override
  public Context getContext() {
    // Before the first attach contextReady is false, so callers get null. Once a disabled fix flag
    // has set it true, the stored wrapper is returned even after the base context is gone.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModel providers that use the default factory get one built from this fragment together
    // with the superclass factory, not the superclass factory alone.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
