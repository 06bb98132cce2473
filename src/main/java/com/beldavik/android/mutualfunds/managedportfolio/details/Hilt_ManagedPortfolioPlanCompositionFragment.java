/*
 * Sets up ManagedPortfolioPlanCompositionFragment for injection. Each onAttach overload first
 * builds the component context wrapper, then calls inject. inject casts this object to reach its
 * component, views that component as PlanCompositionFragmentInjector and injects the concrete
 * subclass a single time. The overridden getContext and onGetLayoutInflater return wrapped
 * contexts tied to this fragment.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details;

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

import injectors.PlanCompositionFragmentInjector;

public abstract class Hilt_ManagedPortfolioPlanCompositionFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean hasHiltContext;
  private boolean injected = false;
  
  /**
   * Passes the layout resource id up to BaseFragment unchanged.
   */
  Hilt_ManagedPortfolioPlanCompositionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
  
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded together with the wrapper, so that getContext knows whether to keep returning the
      // wrapper after the host context goes null.
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a fragment wrapper lets views inflated from it find this
    // fragment's component, not just the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Reattaching to a different activity fails with IllegalStateException, because
    // componentContext is never rebuilt and would keep the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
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
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PlanCompositionFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectManagedPortfolioPlanCompositionFragment((ManagedPortfolioPlanCompositionFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
