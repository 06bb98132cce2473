/*
 * Supplies Hilt injection for the add-money bottom sheet that takes a new card for investments.
 * The first attach wraps the host context in a fragment-bound wrapper, caches it, and injects the
 * concrete AddMoneyInvestmentNewCardFragment through the component imported from the di package.
 * Later calls reuse the wrapper and skip injection.
 */
package com.beldavik.android.user.other.addmoney;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.AddMoneyInvestmentNewCardComponent;

public abstract class Hilt_AddMoneyInvestmentNewCardFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so any repeat call does nothing, including one made while
    // injection is still under way.
    if (!injected) {
      injected = true;
      AddMoneyInvestmentNewCardComponent component = (AddMoneyInvestmentNewCardComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent();
      AddMoneyInvestmentNewCardFragment frag = (AddMoneyInvestmentNewCardFragment) UnsafeCasts.unsafeCast(this);
      component.injectAddMoneyInvestmentNewCardFragment(frag);
    }
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, as for a detached fragment.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Example: the fragment is attached to activity A and later to activity B. The cached wrapper
    // still resolves to A, so the check fails and checkState throws with the message below.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * This overload runs no activity check. It only builds the wrapper if it is missing and then
   * calls the once-only inject.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
