/*
 * Supplies a bottom-sheet fragment's dependencies through Hilt and gives it a context wrapper tied
 * to its component. Both onAttach overloads build the wrapper and inject. getContext and
 * onGetLayoutInflater expose the wrapper, and two guards make repeated attaches harmless:
 * initContextWrapper skips a wrapper that already exists, and the injected flag stops a second
 * injection.
 */
package com.beldavik.android.duo.pod.details;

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

import velvaren.PodPlanListingFragmentInjector;

/**
 * This class should be the base class for
 * {@link com.beldavik.android.duo.pod.details.PodPlanListingFragment}.
 */
public abstract class Hilt_PodPlanListingFragment extends BaseBottomSheetDialogFragment {
  /**
   * Created once and never cleared, so every later getContext call returns this first wrapper.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read at the same moment as the wrapper is built; until then it is false, so getContext
      // returns null while the fragment has no host context.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PodPlanListingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectPodPlanListingFragment(((PodPlanListingFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperComponentContext = componentContext;
    // Passes on a first attach, when no wrapper exists yet, or when the wrapper's activity is the
    // one now attaching; attaching to activity A and later to activity B fails with this message.
    Preconditions.checkState(wrapperComponentContext == null || FragmentComponentManager.findActivity(wrapperComponentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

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
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context wrapper built around this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
