/*
 * Makes a BaseFragment injectable with Dagger Hilt. getContext returns a component context wrapper
 * created on first need. onGetLayoutInflater clones the inflater into a wrapper, so inflated views
 * see a context tied to this fragment. Attaching triggers a single field injection through
 * ExploreFragmentInjector, and both onAttach overloads build the wrapper before inject runs.
 */
package com.beldavik.android.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import app.explore.inject.ExploreFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExploreFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean hasBaseContext;

  private boolean injected = false;

  Hilt_ExploreFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded only once, together with the wrapper. When it is true, getContext keeps returning
      // the old wrapper even after the base context becomes null.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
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
    // Read before initContextWrapper, so a wrapper left from an earlier attach can be compared
    // with the new activity.
    ContextWrapper wrappedActivity = componentContext;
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
      // The casts only succeed if the runtime object implements GeneratedComponentManager and is
      // an ExploreFragment; otherwise a ClassCastException is thrown.
      injected = true;
      ((ExploreFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ExploreFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
