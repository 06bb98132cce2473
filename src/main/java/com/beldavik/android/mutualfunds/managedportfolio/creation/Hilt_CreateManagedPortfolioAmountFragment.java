/*
 * Adds Dagger Hilt injection to a BaseBottomSheetDialogFragment through
 * CreateManagedPortfolioAmountFragmentInjector. No constructor is declared, so the superclass
 * default applies. getContext returns a lazily built component context wrapper. The dialog's
 * inflater is cloned into a wrapper. onAttach builds the wrapper, rejects reattachment to another
 * activity, and injects once.
 */
package com.beldavik.android.mutualfunds.managedportfolio.creation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.injection.managedportfolio.CreateManagedPortfolioAmountFragmentInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateManagedPortfolioAmountFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean hasBaseContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasBaseContext) {
      // While unattached, hasBaseContext is still false, so this returns null rather than wrapping
      // a missing context.
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives views inflated for this sheet a context tied to this fragment,
    // while the base inflater is left unchanged.
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Injection follows the wrapper creation, and the injected flag makes a second overload call a
    // no-op.
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CreateManagedPortfolioAmountFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateManagedPortfolioAmountFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
