/*
 * Base class for MutualFundRiskInfoFragment that performs its Hilt injection on attach. It wraps
 * the fragment's context and layout inflater so lookups and inflated views resolve through this
 * fragment's component. The wrapper is built lazily on the first getContext or onAttach and then
 * reused, and a flag makes sure the injector runs only once.
 */
package com.beldavik.android.mutualfunds.riskinfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_MutualFundRiskInfoFragment extends BaseFragment {
  /**
   * Cached wrapper around the host context; it stays null until the first attach or context
   * request.
   */
  private ContextWrapper componentContext;

  private boolean injected;

  Hilt_MutualFundRiskInfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, as for a detached fragment.
    return super.getContext() == null ? null : initContextWrapper();
  }

  /**
   * Creates the wrapper only once, so getContext returns the same object on every call.
   */
  private ContextWrapper initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On a repeat attach, the cached wrapper must belong to the same activity; a fragment reused
    // under another activity fails this check and throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject, since injection resolves through it.
    initContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    // Set first, so the injector runs only on the first attach.
    if (!injected) {
      injected = true;
      ((MutualFundRiskInfoFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundRiskInfoFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper on every call, so views inflated for this fragment get a context tied to its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
