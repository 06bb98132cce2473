/*
 * Base class for DiscoverCirclesFragment that injects its members on attach and hands out a Hilt
 * context wrapper in place of the plain context. The wrapper is built lazily from the base context
 * once and then reused by getContext. The layout inflater is wrapped the same way, so inflated
 * views also see the fragment's component. onAttach checks that a reused wrapper belongs to the
 * activity now being attached.
 */
package com.beldavik.android.circles.discovercircle;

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

public abstract class Hilt_DiscoverCirclesFragment extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  Hilt_DiscoverCirclesFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Called only after the base context exists, from getContext after its null check and from
   * onAttach after super; a wrapper built once is kept for the fragment's life.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DiscoverCirclesFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDiscoverCirclesFragment((DiscoverCirclesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While the fragment is not attached, this returns null as an unattached fragment would.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A wrapper left from an earlier attach must point to the same activity; a fragment kept
    // across activities fails here with an IllegalStateException.
    Preconditions.checkState(wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // When both onAttach overloads run, the injected flag makes the second inject call a no-op.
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
    // A new wrapper is made on each call, around the inflater's own context, so views inflated
    // with it resolve through the fragment's component.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
