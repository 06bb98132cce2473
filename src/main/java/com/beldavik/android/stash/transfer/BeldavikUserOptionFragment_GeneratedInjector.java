/*
 * Callers pass the BeldavikUserOptionFragment instance that the component should inject.
 */
package com.beldavik.android.stash.transfer;

/** Injector interface for BeldavikUserOptionFragment. */
public interface BeldavikUserOptionFragment_GeneratedInjector {
  void injectBeldavikUserOptionFragment(BeldavikUserOptionFragment fragment);
}
