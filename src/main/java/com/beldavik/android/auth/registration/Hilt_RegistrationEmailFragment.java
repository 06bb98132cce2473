/*
 * Connects a layout-backed fragment to Hilt injection. Both onAttach overloads run BaseFragment's
 * attach first, then create the component context wrapper and call inject, which injects members
 * once per instance. getContext and onGetLayoutInflater expose contexts wrapped with this
 * fragment, so lookups through them reach its component.
 */
package com.beldavik.android.auth.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import registrationinjectors.RegistrationEmailFragment_GeneratedInjector;

public abstract class Hilt_RegistrationEmailFragment extends BaseFragment {
   /**
    * Made on the first attach and never rebuilt, so it stays bound to the first host activity.
    */
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   private boolean injected;

   /**
    * Only the first call builds anything. getContext calls it only while attached: until then
    * disableGetContextFix is false, so a null base context returns null first.
    */
   private void initContextWrapper() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   protected void inject() {
      // The flag flips before the injector call, so repeated attaches inject only once.
      if (!this.injected) {
         this.injected = true;
         ((RegistrationEmailFragment_GeneratedInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRegistrationEmailFragment((RegistrationEmailFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // With no wrapper yet (first attach) sameActivity is true. Afterwards the activity inside
      // the stored wrapper must match the one being attached.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws IllegalStateException on a mismatch, because the wrapper and injected members still
      // belong to the old activity.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   Hilt_RegistrationEmailFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public Context getContext() {
      // Once detached, only hand out the wrapped context when the fix is disabled
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initContextWrapper();
      return this.componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is wrapped with this fragment so inflated views resolve through the
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
