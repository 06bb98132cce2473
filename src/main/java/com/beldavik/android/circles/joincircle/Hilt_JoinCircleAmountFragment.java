/*
 * Injects a bottom-sheet fragment's fields when it attaches, and gives it a context tied to its
 * component. Both onAttach overloads build componentContext from the base context and then call
 * inject(). inject() fetches JoinCircleAmountFragment_GeneratedInjector from the component and
 * injects the concrete JoinCircleAmountFragment. getContext() and onGetLayoutInflater() return the
 * wrapped contexts.
 */
package com.beldavik.android.circles.joincircle;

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

import joincircleinjection.JoinCircleAmountFragment_GeneratedInjector;

public abstract class Hilt_JoinCircleAmountFragment extends BaseBottomSheetDialogFragment {

  private ContextWrapper componentContext;

  /**
   * Stays false until initContextWrapper runs. Once it is true, getContext() keeps returning
   * componentContext even if the base context later becomes null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  // Returns null while the fragment has no base context, unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first because both onAttach overloads call inject(), so the body runs only once per
      // instance.
      injected = true;
      JoinCircleAmountFragment_GeneratedInjector injector = (JoinCircleAmountFragment_GeneratedInjector) ((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectJoinCircleAmountFragment((JoinCircleAmountFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // componentContext is never cleared, so attaching this instance to a second, different
    // activity fails here with IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context means views inflated for this fragment see its
    // component rather than the bare activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
