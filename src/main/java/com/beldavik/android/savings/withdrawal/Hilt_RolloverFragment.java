/*
 * Adds Hilt member injection to a full-screen fragment built on BaseFragment. The first attach
 * wraps the host context with this fragment and injects members through RolloverComponent,
 * treating this object as a RolloverFragment. Unlike the bottom-sheet variants, it takes a layout
 * resource id through its constructor.
 */
package com.beldavik.android.savings.withdrawal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import injectors.RolloverComponent;

public abstract class Hilt_RolloverFragment extends BaseFragment {
  /**
   * Cached wrapper returned by getContext; created once and not reset on detach.
   */
  private ContextWrapper componentContext;

  /**
   * True only when the context fix flag is disabled; it then lets getContext keep returning the
   * wrapper after detach.
   */
  private boolean parentContextAvailable;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Members are injected only once per fragment instance.
    if (!injected) {
      // Set first, so a throwing injection call is not attempted again on a later attach.
      injected = true;
      ((RolloverComponent)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectRolloverFragment((RolloverFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Guards against a retained fragment: the cached wrapper would still point at the old
    // activity, so a different one throws IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * Hands the layout id to BaseFragment; being package-private, only classes in this package can
   * call it.
   */
  Hilt_RolloverFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Example: detached with the flag false gives null; detached with the flag true gives the
    // wrapper from the first attach.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context with this fragment, building a new wrapper on every call.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
