/*
 * Connects the pre-bloom fragment, a BaseFragment built with a layout id, to dependency injection.
 * Both onAttach overloads lazily create a wrapped context and then call inject(), which applies
 * the component's injector once. getContext() returns that wrapper instead of the base context,
 * and onGetLayoutInflater() wraps each inflater's context, so the fragment and its views share a
 * context linked to this fragment.
 */
package com.beldavik.android.bloomnote;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bloomnoteinjectors.PreBloomFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PreBloomFragment extends BaseFragment {
  /**
   * This is created on first use and never reset, so its presence marks a previous attach.
   */
  private ContextWrapper componentContext;

  private boolean usesHiltContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This flag controls whether getContext() keeps returning the wrapper once the base context
      // is gone.
      usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Runs the generated injector only once per instance.
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      PreBloomFragmentInjector injector = (PreBloomFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectPreBloomFragment((PreBloomFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  
  @java.lang.Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A second attach to a different activity fails here, because a retained fragment would keep a
    // wrapper bound to the old activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
   * Only the layout id is forwarded to BaseFragment; injection waits for onAttach rather than
   * running here.
   */
  Hilt_PreBloomFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // For example, before the first attach usesHiltContext is false and the base context is null,
    // so this returns null rather than building a wrapper around null.
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built per call, around the inflater's context rather than the cached
    // componentContext.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
