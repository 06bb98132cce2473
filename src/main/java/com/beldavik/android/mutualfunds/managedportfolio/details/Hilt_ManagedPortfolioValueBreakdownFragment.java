/*
 * Adds Dagger Hilt member injection and a component-aware context to a value-breakdown fragment
 * built on BaseFragment. The first attach builds a single context wrapper through
 * FragmentComponentManager and caches it, and then members are injected through the component
 * reached by casting this fragment to GeneratedComponentManager. getContext returns that wrapper,
 * and onGetLayoutInflater binds its inflater to a wrapper too, so resolution through either goes
 * to this fragment's component. The componentContext and injected guards make a repeated onAttach
 * do nothing new.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import portfolioinjection.ManagedPortfolioValueBreakdownFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ManagedPortfolioValueBreakdownFragment extends BaseFragment {

  private ContextWrapper componentContext;
  /**
   * Captured from FragmentGetContextFix alongside the wrapper; until then it is false.
   */
  private boolean disableGetContext;
  private boolean injected;

  /**
   * The constructor is package-private, so only subclasses declared in this package can use it.
   */
  Hilt_ManagedPortfolioValueBreakdownFragment() {
    super(0);
  }

  // Members are injected only once, through the generated component.
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ManagedPortfolioValueBreakdownFragmentInjector injector = ((ManagedPortfolioValueBreakdownFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.injectManagedPortfolioValueBreakdownFragment((ManagedPortfolioValueBreakdownFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper is created only while the field is null and is never cleared, so it always
      // reflects the first attached context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, the base context is null, so this returns null if the captured flag is
    // false; if the flag is true, the earlier wrapper is returned.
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
    // Each call returns a new clone whose context is a wrapper around the inflater, which lets
    // inflated views resolve dependencies from this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Check if we received a different Activity than we created our ContextWrapper with.
    ContextWrapper componentContext = this.componentContext;
    // With nothing cached on the first attach, the check passes; on a later attach the cached
    // wrapper identifies the first Activity, so a different one fails with this message.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
