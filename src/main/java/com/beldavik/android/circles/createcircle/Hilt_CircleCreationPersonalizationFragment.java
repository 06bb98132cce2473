/*
 * Base for a fragment that injects its dependencies through Hilt on attach and hands out a context
 * and layout inflater wrapped by FragmentComponentManager. Both onAttach overloads build the
 * shared contextWrapper, then call inject, which runs once per instance. getContext and
 * ensureContextWrapper share that lazily built wrapper, and the Activity overload rejects a
 * reattach to a different activity.
 */
package com.beldavik.android.circles.createcircle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_CircleCreationPersonalizationFragment extends BaseFragment {
  /**
   * Created once from the base context and never cleared, so later attaches keep the first
   * wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set before the component call, so repeat calls from either onAttach overload are no-ops.
   */
  private boolean injected = false;

  Hilt_CircleCreationPersonalizationFragment(int layoutId) {
      super(layoutId);
    }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Reads super.getContext because this class's getContext calls back into this method and
      // would recurse.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Injects the fragment's dependencies only once.
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // The holder must be a GeneratedComponentManager and a CircleCreationPersonalizationFragment, or
      // these casts throw ClassCastException.
      CircleCreationPersonalizationFragmentComponent component = ((CircleCreationPersonalizationFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      CircleCreationPersonalizationFragment appCoreComponent = (CircleCreationPersonalizationFragment) UnsafeCasts.unsafeCast(this);
      component .inject(appCoreComponent );
    }
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached; otherwise the wrapper is returned.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Example: attached to activity A, then to activity B, the kept wrapper still finds A, so
    // checkState throws IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Builds a new wrapper around the parent inflater on every call rather than reusing
    // contextWrapper.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
