/*
 * Adds Dagger Hilt member injection and a component-aware context to a dialog fragment built on
 * BaseDialogFragment. When the fragment is attached, it wraps the host context once through
 * FragmentComponentManager and keeps that wrapper in componentContext. It then injects members
 * through the component it gets by casting itself to GeneratedComponentManager. getContext and the
 * layout inflater both return wrappers tied to this fragment, so lookups made through them reach
 * its component. Both onAttach overloads run the same initialize-then-inject order.
 */
package com.beldavik.android.investments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dialoginjection.PayWithDollarBankTransferDialogFragmentInjector;

public abstract class Hilt_PayWithDollarBankTransferDialogFragment extends BaseDialogFragment {

  private ContextWrapper componentContext;
  /**
   * Read from FragmentGetContextFix only when the wrapper is first built; when true, getContext
   * keeps returning the cached wrapper even after the base context has become null.
   */
  private boolean disableGetContext = false;
  private boolean injected = false;

  // Members are injected only once, through the generated component.
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      PayWithDollarBankTransferDialogFragmentInjector injector = ((PayWithDollarBankTransferDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.injectPayWithDollarBankTransferDialogFragment((PayWithDollarBankTransferDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The null check makes this run once per instance, so the wrapper always refers to the first
      // attached context and is never rebuilt.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so the result is null; after a detach, null
    // comes back only if the flag read at attach time was false.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater with a fresh wrapper around it, so views inflated from it see
    // this fragment's component rather than only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    // If the framework calls both overloads for one attach, the guards in
    // initializeComponentContext and inject stop the second call from rebuilding the wrapper or
    // injecting twice.
    super.onAttach(activity);

    // Check if we received a different Activity than we created our ContextWrapper with.
    ContextWrapper componentContext = this.componentContext;
    // The first attach passes because the field is still null; on a later attach the field holds
    // the old wrapper, so a different Activity fails this check with the message below.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
