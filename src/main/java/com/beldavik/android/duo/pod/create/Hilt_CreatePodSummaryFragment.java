package com.beldavik.android.duo.pod.create;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.f_2;

import app.pod.list.CreatePodSummaryFragmentInjector;

import ep.a_2;

import jp.c_2;
import jp.d_2;
import jp.e_2;

public abstract class Hilt_CreatePodSummaryFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean hasParentContext;

  private boolean injected = false;

  private void initContextWrapper() {
    // Built only once, so the wrapper and hasParentContext both reflect the context seen at first
    // attach.
    if (this.componentContext == null) {
    this.componentContext = f_2.b(super.getContext(), this);
    this.hasParentContext = a_2.a(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // The flag keeps injection to one run, since both onAttach overloads call inject().
    if (!this.injected) {
        this.injected = true;

        ((CreatePodSummaryFragmentInjector) ((c_2) e_2.a(this)).V())
        .inject((CreatePodSummaryFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);

    // Passes when no wrapper exists yet or the existing one maps back to this activity; the
    // wrapper is never rebuilt for a new activity.
    d_2.c(this.componentContext == null || f_2.d(this.componentContext) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.hasParentContext) {
      return null;
    }
    initContextWrapper();
    return this.componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }
}
