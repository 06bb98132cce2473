/*
 * Connects a bottom-sheet dialog fragment to Hilt injection. Each onAttach overload lets the base
 * class attach first, then builds the component context wrapper and calls inject, which runs
 * member injection once per instance. getContext and onGetLayoutInflater hand out contexts wrapped
 * with this fragment, so lookups through them reach its component.
 */
package com.beldavik.android.auth.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import registrationinjectors.AddBvnResultFragment_GeneratedInjector;

public abstract class Hilt_AddBvnResultFragment extends BaseBottomSheetDialogFragment {
   /**
    * Built on the first attach and never replaced, so it stays tied to the first host activity.
    */
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   private boolean injected;

   /**
    * Only the first call does any work. From getContext it runs only while attached: before that
    * call disableGetContextFix is still false, so a null base context returns early.
    */
   private void initContextWrapper() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   protected void inject() {
      // The flag is set before the injector call, so a second attach or a re-entrant call does not
      // inject twice.
      if (!this.injected) {
         this.injected = true;
         ((AddBvnResultFragment_GeneratedInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddBvnResultFragment((AddBvnResultFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // On a first attach componentContext is null, so sameActivity is true. Later, the activity
      // found inside the stored wrapper must be the one passed in.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws IllegalStateException on a mismatch, because the wrapper and injected members would
      // still point at the old activity.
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
      // The wrapper is built from the inflater and this fragment, so views inflated here resolve
      // through the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
