/*
 * Hilt base for a bottom sheet dialog fragment: attaching creates a fragment-bound wrapper context
 * and injects the subclass through the generated component. getContext and the layout inflater
 * return or use that wrapper. The wrapper and the injected flag are created once and shared by
 * both onAttach overloads, so whichever runs first does the work and the other finds it done.
 */
package com.beldavik.android.user.other;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import otherinjectors.UpdatePhoneNumberDialogFragmentInjector;

public abstract class Hilt_UpdatePhoneNumberDialogFragment extends BaseBottomSheetDialogFragment {
  /**
   * Lazily created in ensureComponentContext and afterwards returned by getContext.
   */
  private ContextWrapper componentContext;

  private boolean hiltContextAvailable = false;

  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set together with the wrapper and read only by getContext.
      hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Guard against double injection, since each onAttach overload calls inject.
    if (!injected) {
      injected = true;
      ((UpdatePhoneNumberDialogFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectUpdatePhoneNumberDialogFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is false, so a missing host context gives null; once set
    // true, the existing wrapper is returned even without a host context.
    if (super.getContext() == null && !hiltContextAvailable) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see a wrapper tied to this fragment, so they resolve against this fragment
    // instead of only the activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // An earlier wrapper whose activity differs from the one now attaching makes this throw
    // IllegalStateException rather than reuse a stale context.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    inject();
  }
}
