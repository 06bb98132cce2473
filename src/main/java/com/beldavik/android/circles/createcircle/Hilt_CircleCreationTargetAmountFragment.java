package com.beldavik.android.circles.createcircle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.f_2;

import ep.a_2;

import jp.c_2;
import jp.d_2;
import jp.e_2;

import circles.injection.CircleTargetAmountInjector;

public abstract class Hilt_CircleCreationTargetAmountFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean injected = false;
    private boolean wrapsContext;

    /**
     * componentContext is assigned only once, from the base context present on the first call.
     * wrapsContext is captured at that point and never changes after.
     */
    private void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.wrapsContext = a_2.a(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // inject is reached from both onAttach overloads, and this flag makes only the first call
        // take effect.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CircleTargetAmountInjector) ((c_2) e_2.a(this)).V()).injectCircleCreationTargetAmountFragment((CircleCreationTargetAmountFragment) e_2.a(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This is true when nothing is stored yet, or when f_2.d of the stored wrapper is this
        // activity. Attaching to another activity makes it false.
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

    Hilt_CircleCreationTargetAmountFragment(int i) {
        super(i);
    }

    @Override
    public Context getContext() {
        // Null is returned only when the base context is missing and wrapsContext is false.
        // Otherwise the stored wrapper comes back, built first if needed.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so inflated views use the context that f_2.c provides, not the
        // base context.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }
}
