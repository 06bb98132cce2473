/*
 * Callers pass the NewBeldavikUserOptionFragment instance that a component should inject into.
 */
package com.beldavik.android.stash.transfer;

/** Injector interface for NewBeldavikUserOptionFragment. */
public interface NewBeldavikUserOptionFragment_GeneratedInjector {
  void injectNewBeldavikUserOptionFragment(NewBeldavikUserOptionFragment fragment);
}
