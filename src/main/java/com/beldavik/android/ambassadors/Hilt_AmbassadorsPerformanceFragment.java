/*
 * Hooks AmbassadorsPerformanceFragment into Hilt on top of a plain androidx Fragment. The fragment
 * acts as its own GeneratedComponentManager, holding a FragmentComponentManager that is created on
 * first use with double-checked locking. Both onAttach overloads create the Hilt context wrapper
 * and then inject once from that component. getContext, onGetLayoutInflater and the default
 * ViewModel factory all pass through Hilt. As a result, contexts, inflated views and ViewModels
 * see this fragment's bindings, and each constructor form behaves the same way.
 */
package com.beldavik.android.ambassadors;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_AmbassadorsPerformanceFragment extends Fragment implements
    GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  /**
   * Becomes true before the injector runs, which keeps injection to one pass per instance.
   */
  private boolean injected = false;

  Hilt_AmbassadorsPerformanceFragment() {
    super();
  }

  /**
   * Passes the layout id to Fragment, which then inflates that layout in its default onCreateView.
   */
  Hilt_AmbassadorsPerformanceFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // While the fragment is not attached, this reports no context.
    if (super.getContext() == null) {
      return null;
    }
    injectContextWrapper();
    return contextWrapper;
  }

  private void injectContextWrapper() {
    // Built once and kept; getContext hands it out only while attached.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Volatile, so a thread that skips the lock in getComponentManager still reads a completely
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Dedicated lock, kept private, so other code that locks on the fragment cannot interfere.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Can be overridden to supply a different manager. It runs at most once per instance, inside the
   * lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The outer null check keeps later calls lock-free. The inner check, under the lock, ensures
   * that two threads racing past a null read still produce just one manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory as the delegate of Hilt's fragment factory, so ViewModel lookups
    // on this fragment go through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Guards against reattaching one instance to another activity. An existing wrapper must
    // resolve to the same activity, or IllegalStateException is thrown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the context of every inflater it returns, so inflated views are tied to this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AmbassadorsPerformanceFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<AmbassadorsPerformanceFragment>unsafeCast(this));
    }
  }
}
