/*
 * Gives FundTransactionFragment its Hilt injection. On attach it wraps the host context in a
 * component context and injects once, and it hands that wrapped context, and an inflater built on
 * it, to callers so views also resolve through the component.
 */
package com.beldavik.android.mutualfunds.listing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundTransactionFragment extends BaseFragment {
  /**
   * Created lazily on first attach or getContext and reused afterwards.
   */
  private ContextWrapper componentContext;
  /**
   * Guards inject so the two onAttach overloads, or a second attach, cannot inject twice.
   */
  private boolean injected = false;

  Hilt_FundTransactionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((AmountOptionFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFundTransactionFragment((FundTransactionFragment) UnsafeCasts.unsafeCast(this));
    }

  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, as for a detached fragment.
    if (super.getContext() == null) {
      return null;
    }
    // Once attached, the wrapped context is returned instead of the plain host context.
    this.initComponentContext();
    return this.componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.componentContext;
    // Reattaching to a different activity fails here, since the existing wrapper would still point
    // at the old one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater makes views inflated in this fragment see the component context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
