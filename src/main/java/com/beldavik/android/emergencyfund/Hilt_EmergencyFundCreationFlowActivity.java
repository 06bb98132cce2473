/*
 * Injects dependencies into EmergencyFundCreationFlowActivity through Hilt once the activity's
 * context is available. The constructor registers a listener, that listener calls inject(), and
 * inject() gets the component from this object and passes the activity to its
 * EmergencyFundCreationFlowActivity_GeneratedInjector.
 */
package com.beldavik.android.emergencyfund;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import activityinjectors.EmergencyFundCreationFlowActivity_GeneratedInjector;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The constructor is package-private, so subclasses must sit in this package. inject() casts this
 * to EmergencyFundCreationFlowActivity, so any other subclass fails there with a
 * ClassCastException.
 */
public abstract class Hilt_EmergencyFundCreationFlowActivity extends LogoutActivityBase {private boolean componentContextReady = false;Hilt_EmergencyFundCreationFlowActivity() {registerContextListener();}private void registerContextListener() {addOnContextAvailableListener(new OnContextAvailableListener() {
  // Runs when the context becomes available. componentContextReady is set before injecting, so any
  // later call to inject() does nothing.
  @Override
  public void onContextAvailable(Context context
) {inject();}});}@Override
protected void inject() {if (!componentContextReady) {componentContextReady = true;((EmergencyFundCreationFlowActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEmergencyFundCreationFlowActivity(((EmergencyFundCreationFlowActivity) UnsafeCasts.unsafeCast(this)));}}}
