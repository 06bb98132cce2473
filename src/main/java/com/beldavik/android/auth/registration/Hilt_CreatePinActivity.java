package com.beldavik.android.auth.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;

import jp.c_2;

import registrationinjectors.CreatePinComponent;

/**
 * Injects CreatePinActivity once its context becomes available.
 */
public abstract class Hilt_CreatePinActivity extends LogoutActivityBase {
   private boolean injected;

   private void registerContextListener() {
      // Registered in the constructor so the listener exists before the activity's context is set
      // up.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_CreatePinActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         // Later calls do nothing.
         this.injected = true;
         ((CreatePinComponent)((c_2)UnsafeCasts.unsafeCast(this)).V()).injectCreatePinActivity((CreatePinActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   Hilt_CreatePinActivity() {
      this.registerContextListener();
   }
}
