/*
 * Ties Hilt injection for RegistrationSuccessFragment to the fragment lifecycle, on top of
 * BaseFragment with a layout id. On either onAttach overload, the fragment first builds the Hilt
 * context wrapper around its host context, then injects. Injection happens once, through the
 * component obtained by casting this to GeneratedComponentManager. getContext returns the cached
 * wrapper, and onGetLayoutInflater wraps each inflater, so views and context lookups resolve this
 * fragment's component. The shared state is the wrapper and the injected flag, and each is set
 * only once.
 */
package com.beldavik.android.auth.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_RegistrationSuccessFragment extends BaseFragment {
  private ContextWrapper contextWrapper;

  /**
   * Flipped before the injector call, so a repeated onAttach does not inject a second time.
   */
  private boolean injected = false;

  Hilt_RegistrationSuccessFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // While the fragment is not attached, this reports no context, as a detached fragment would.
    if (super.getContext() == null) {
      return null;
    }
    injectContextWrapper();
    return contextWrapper;
  }

  private void injectContextWrapper() {
    // The wrapper is built once and kept; getContext hands it out only while attached.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // An existing wrapper must lead back to the activity now attaching. Reusing the instance with
    // another activity throws IllegalStateException here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Wraps each inflater's context rather than reusing the cached wrapper, so inflated views see
    // this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RegistrationSuccessFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).inject(UnsafeCasts.<RegistrationSuccessFragment>unsafeCast(this));
    }
  }
}
