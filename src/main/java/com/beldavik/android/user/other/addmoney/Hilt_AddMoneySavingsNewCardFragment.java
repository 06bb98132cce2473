/*
 * Supplies Hilt injection for the add-money bottom sheet that takes a new card for savings.
 * Attaching builds and caches one context wrapper linked to this fragment, then the savings
 * component injects the concrete AddMoneySavingsNewCardFragment once. getContext and
 * onGetLayoutInflater give out that wrapped context.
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

import di.AddMoneySavingsNewCardComponent;

public abstract class Hilt_AddMoneySavingsNewCardFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  /**
   * Guards inject so dependencies are supplied at most once per instance, however many times
   * attach runs.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      // Uses super.getContext because the overridden getContext calls this method and would loop.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      AddMoneySavingsNewCardComponent component = (AddMoneySavingsNewCardComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent();
      AddMoneySavingsNewCardFragment frag = (AddMoneySavingsNewCardFragment) UnsafeCasts.unsafeCast(this);
      component.injectAddMoneySavingsNewCardFragment(frag);
    }
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, as for a detached fragment.
    if (super.getContext() == null) {
      return null;
    }
    // Reached only when the host context is non-null, so the wrapper is always built from an
    // attached context.
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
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
    // The returned inflater carries the fragment-bound context, so views it inflates can reach
    // this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
