/*
 * Handles Hilt injection for SecurityUpdateOnboardingFragment, a BaseBottomSheetDialogFragment
 * subclass. Attaching caches a ContextWrapper over the host context and injects via
 * SecurityUpdateOnboardingFragmentInjector. getContext() returns that cached wrapper, and the
 * layout inflater is cloned with its own wrapper. getContext() returns null before the first
 * attach.
 */
package com.beldavik.android.user.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import profileinjection.SecurityUpdateOnboardingFragmentInjector;

public abstract class Hilt_SecurityUpdateOnboardingFragment extends BaseBottomSheetDialogFragment {
  /**
   * Created once per instance, then shared by getContext() and the attach checks.
   */
  private ContextWrapper componentContext;

  private boolean hasBaseContext;

  private boolean injected = false;

  /**
   * Requires a non-null super.getContext(), so it runs after super.onAttach.
   */
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only while there is no base context and the flag is false, the state before any attach.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives views in this dialog fragment the wrapped context.
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Attaching to a different activity than the cached wrapper's fails here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // Needs the object to be a SecurityUpdateOnboardingFragment; the flag stops a second
    // injection.
    if (!injected) {
      injected = true;
      ((SecurityUpdateOnboardingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSecurityUpdateOnboardingFragment((SecurityUpdateOnboardingFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
