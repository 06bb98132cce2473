/*
 * Connects a layout-based fragment to dependency injection. Each onAttach overload first creates a
 * context wrapper tied to this fragment, only once, and then runs inject. inject passes
 * CreateJalroTiaAmountFragment to CreateUsdAssetAmountFragmentInjector only the first time it is
 * called. getContext returns that wrapper, and onGetLayoutInflater clones the inflater onto a
 * matching wrapper so inflated views reach the same component.
 */
package com.beldavik.android.jalrotia.creation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injectors.CreateUsdAssetAmountFragmentInjector;

public abstract class Hilt_CreateJalroTiaAmountFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextReady;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // contextReady is true only when the fix flag is disabled. In that case getContext keeps
      // returning the wrapper even after super.getContext() becomes null.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set first, so if both onAttach overloads run during one attach, the second
      // inject does nothing.
      injected = true;
      ((CreateUsdAssetAmountFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateJalroTiaAmountFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This fails when the fragment is reattached to another activity, because componentContext is
    // never rebuilt after the first attach.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) ==
        activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();

    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  Hilt_CreateJalroTiaAmountFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
