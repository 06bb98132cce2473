/*
 * Wires NewBeldavikUserOptionFragment into Hilt: it keeps a context wrapper that carries the
 * fragment's component and injects the fragment's members on attach. In both attach overloads the
 * superclass goes first, so that the host context the wrapper needs is available, then the wrapper
 * is made and injection follows. getContext returns the same stored wrapper while the fragment is
 * attached, and onGetLayoutInflater wraps the inflater from the superclass so that inflated views
 * share the fragment's component.
 */
package com.beldavik.android.stash.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseFragment;

public abstract class Hilt_NewBeldavikUserOptionFragment extends BaseFragment {
  /**
   * Holds the only context wrapper this fragment creates; null until the fragment has first been
   * attached.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  Hilt_NewBeldavikUserOptionFragment(int contentLayoutId) {
    // The layout resource id is forwarded unchanged to BaseFragment.
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Members are injected only once, on the first attach.
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NewBeldavikUserOptionFragment_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNewBeldavikUserOptionFragment((NewBeldavikUserOptionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, as for a detached fragment.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Since componentContext is never replaced, a second attach from another activity is rejected
    // here rather than silently keeping the old activity's context.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
