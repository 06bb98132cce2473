/*
 * Lets Dagger Hilt inject a BaseFragment. getContext hands back a component context wrapper that
 * is built on first need over the base context. Layout inflation goes through an inflater cloned
 * into a wrapper. Attaching injects fields once through ActionSeeAllInjector. Both onAttach
 * overloads build the wrapper before calling inject.
 */
package com.beldavik.android.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import app.explore.inject.ActionSeeAllInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ActionSeeAllFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean hasBaseContext;

  /**
   * Set before the injector is called, so a second onAttach, or a repeat attach through the other
   * overload, does nothing.
   */
  private boolean injected = false;

  Hilt_ActionSeeAllFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach hasBaseContext is still false, so an unattached fragment reports
    // null instead of building a wrapper over a null context.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // componentContext is never cleared, so attaching again to a different activity fails this
    // check.
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ActionSeeAllInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ActionSeeAllFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
