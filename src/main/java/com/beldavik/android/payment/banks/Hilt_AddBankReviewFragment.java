/*
 * Gives the add-bank review fragment a context wrapper bound to this fragment and injects its
 * dependencies once when it attaches. The wrapper and the getContext flag are set together on
 * first use by initComponentContext, and getContext, both onAttach overloads and the inflater then
 * share them.
 */
package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.AddBankReviewFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated Base Fragment class for {@link AddBankReviewFragment}
 */
public abstract class Hilt_AddBankReviewFragment extends BaseFragment {
  /**
   * Created once and never reset here, so it stays tied to the activity of the first attach.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private boolean injected = false;

  Hilt_AddBankReviewFragment(int layoutId) {
    // The layout id is passed straight to the base class; the flag's real value is read later from
    // the host context.
    super(layoutId);
    disableGetContext = false;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddBankReviewFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectAddBankReviewFragment((AddBankReviewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, a fragment without a host context reports null instead of returning the
    // old wrapper.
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
    // Safe to reach from both onAttach overloads, since inject checks its flag first.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a fragment-bound wrapper means views inflated here do not see the plain
    // activity context.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws with the message shown if a retained fragment is reattached to a new activity after
    // its wrapper was built.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
