/*
 * Adds Hilt injection to the all-plans fragment and forwards its layout id to BaseFragment. When
 * attached it wraps the host context in a wrapper bound to this fragment, caches it, and injects
 * the concrete AllPlansFragment through its component. getContext and the layout inflater then
 * expose that wrapper.
 */
package com.beldavik.android.user.plans;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_AllPlansFragment extends BaseFragment {
  private ContextWrapper componentContext;

  /**
   * Set on the first inject call and never cleared, so reattaching the same instance does not
   * inject again.
   */
  private boolean injected = false;

  Hilt_AllPlansFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      // super.getContext is used because the override calls back into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      AllPlansComponent component = (AllPlansComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent();
      AllPlansFragment frag = (AllPlansFragment) UnsafeCasts.unsafeCast(this);
      component.injectAllPlansFragment(frag);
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
    // Snapshot taken before ensureContextWrapper. A null value on the first attach passes, and a
    // wrapper from an earlier attach must find this same activity or checkState throws.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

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
