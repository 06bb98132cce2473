/*
 * Injects the prepare-for-bank-linking bottom sheet once on attach and gives it a context wrapper
 * bound to this fragment. initComponentContext creates the wrapper and reads the getContext flag
 * only when no wrapper exists, and getContext, both onAttach overloads and the inflater share that
 * state.
 */
package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.PrepareForBankLinkingFragmentInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated Base Fragment class for {@link PrepareForBankLinkingFragment}
 */
public abstract class Hilt_PrepareForBankLinkingFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  /**
   * With no constructor here, this stays false until initComponentContext reads the flag from the
   * host context.
   */
  private boolean disableGetContext;

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PrepareForBankLinkingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectPrepareForBankLinkingFragment((PrepareForBankLinkingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach there is no super context; null comes back unless the flag allows the old
    // wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Both attach overloads end by calling inject, which the injected flag limits to a single run.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a fragment-bound wrapper, so layouts inflated here see this
    // fragment's context.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Only the first call with no wrapper sets these, so both stay bound to the first host
      // context.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // On a second attach the existing wrapper's activity must be the one passed in, or this throws
    // with the given message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
