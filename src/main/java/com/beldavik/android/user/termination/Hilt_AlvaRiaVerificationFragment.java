/*
 * Connects AlvaRiaVerificationFragment to Hilt. Attaching builds, once, a context wrapper bound to
 * this fragment from the host context. It then injects the fragment through the injector cast from
 * its component. getContext() returns that wrapper and the layout inflater is cloned with it.
 */
package com.beldavik.android.user.termination;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import alvaria.AlvaRiaVerificationFragmentInjector;

public abstract class Hilt_AlvaRiaVerificationFragment extends BaseFragment {
  /**
   * Created from super.getContext(), the host context, and reused for the fragment's whole life.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  Hilt_AlvaRiaVerificationFragment(int id) {
    super(id);
  }

  private void _initHiltInternal() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only here, so the flag keeps the value the host context gave on first initialisation.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AlvaRiaVerificationFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAlvaRiaVerificationFragment(UnsafeCasts.<AlvaRiaVerificationFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach must point to this same activity, or checkState throws
    // IllegalStateException; the first attach passes because the wrapper is still null.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    _initHiltInternal();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    _initHiltInternal();
    inject();
  }

  // Before attach, return null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    _initHiltInternal();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater lif = super.onGetLayoutInflater(bundle);
    // The inflater's own context is wrapped, not the fragment's, and cloneInContext leaves the
    // original inflater unchanged.
    return lif.cloneInContext(FragmentComponentManager.createContextWrapper(lif, this));
  }
}
