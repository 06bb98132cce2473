package com.beldavik.android.circles.createcircle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.f_2;

import ep.a_2;

import jp.c_2;
import jp.d_2;
import jp.e_2;

import circles.injection.CircleSuccessDialogInjector;

public abstract class Hilt_CircleCreationSuccessDialogFragment extends BaseBottomSheetDialogFragment {
    private ContextWrapper componentContext;
    private boolean injected = false;
    private boolean wrapsContext;

    /**
     * The wrapper is built on the first call only, from the base context at that time.
     * wrapsContext is set together with it and never recomputed.
     */
    private void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.wrapsContext = a_2.a(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // Each onAttach overload calls inject, so this guard limits injection to a single run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CircleSuccessDialogInjector) ((c_2) e_2.a(this)).V()).injectCircleCreationSuccessDialogFragment((CircleCreationSuccessDialogFragment) e_2.a(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This holds on a first attach, or when f_2.d of the stored wrapper equals this activity.
        // Attaching to a different activity makes it false.
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Null is returned only if there is no base context and wrapsContext is false. Otherwise
        // the stored wrapper is returned, created on demand.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone makes dialog views inflate with the context from f_2.c, not the base
        // inflater's context.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }
}
