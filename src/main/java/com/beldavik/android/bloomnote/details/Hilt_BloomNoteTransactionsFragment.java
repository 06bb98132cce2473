package com.beldavik.android.bloomnote.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bloomnotedetails.BloomNoteTransactionsFragment_GeneratedInjector;

import com.beldavik.android.user.transactions.BaseProductTransactionsFragment;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

public abstract class Hilt_BloomNoteTransactionsFragment extends BaseProductTransactionsFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    /**
     * Runs once: componentContext is never rebuilt after it is set, and hasBaseContext is only
     * written in the same step.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            hasBaseContext = a_2.a(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BloomNoteTransactionsFragment_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectBloomNoteTransactionsFragment((BloomNoteTransactionsFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only while super has no context and hasBaseContext is false; once a cached context
        // exists, it outlives super.getContext() going null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach comes first so initComponentContext reads a non-null super.getContext().
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initComponentContext, so a first attach passes the check and a later one
        // must map back to this same activity.
        final ContextWrapper componentContext = this.componentContext;
        d_2.d(componentContext == null || g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
