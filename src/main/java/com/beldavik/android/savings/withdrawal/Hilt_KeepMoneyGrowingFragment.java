/*
 * Hooks Hilt member injection into a bottom-sheet fragment. On attach it wraps the host context
 * together with this fragment once, then asks its component, cast to KeepMoneyGrowingComponent, to
 * inject into this object as a KeepMoneyGrowingFragment. After that, getContext hands out the
 * cached wrapper and the layout inflater is cloned onto a wrapper tied to this fragment.
 */
package com.beldavik.android.savings.withdrawal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import injectors.KeepMoneyGrowingComponent;

public abstract class Hilt_KeepMoneyGrowingFragment extends BaseBottomSheetDialogFragment {
  /**
   * Built once and never cleared, so it stays tied to the first host context.
   */
  private ContextWrapper componentContext;

  private boolean parentContextAvailable;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set only here, so it stays false until the first attach, and getContext returns null
      // before then.
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Members are injected only once per fragment instance.
    if (!injected) {
      // The flag is set before the component call, so if injection throws, later attaches do not
      // retry it.
      injected = true;
      ((KeepMoneyGrowingComponent)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectKeepMoneyGrowing((KeepMoneyGrowingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Re-attaching to an activity other than the one the cached wrapper came from throws
    // IllegalStateException with this message.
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

  @Override
  public Context getContext() {
    // After detach, a true flag means the old cached wrapper is still returned; a false flag means
    // null.
    if (super.getContext() == null && !parentContextAvailable) {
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
