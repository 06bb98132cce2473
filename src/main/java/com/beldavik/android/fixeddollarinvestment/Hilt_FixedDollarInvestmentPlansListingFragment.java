/*
 * Hooks a listing fragment into its Hilt component and fills its injected members. When the
 * fragment attaches, initComponentContext wraps the host context via FragmentComponentManager, and
 * inject then casts this fragment to GeneratedComponentManager to obtain the injector for the
 * FixedDollarInvestmentPlansListingFragment subclass. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater around another wrapper so inflated views share the
 * component.
 */
package com.beldavik.android.fixeddollarinvestment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FixedDollarInvestmentPlansListingFragment extends BaseFragment {

    /**
     * Set once and never reset, so reattaching reuses the first wrapper.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;
    /**
     * Needed because both onAttach overloads call inject on one fragment.
     */
    private boolean injected;

    // The view is built in Compose, so there is no layout to inflate.
    Hilt_FixedDollarInvestmentPlansListingFragment() {
        super(0);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is first built; until then it keeps its default of false.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Marked before injecting, so an exception leaves it true and injection is skipped
            // next time.
            injected = true;
            ((FixedDollarInvestmentPlansListingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFixedDollarInvestmentPlansListingFragment((FixedDollarInvestmentPlansListingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Stays null until attached, unless the getContext fix is disabled.
    @Override
    public Context getContext() {
        // Example: after detach with the fix disabled, this check passes and the stored wrapper is
        // returned even though super.getContext() is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first makes super.getContext() non-null for the wrapper.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // Throws with the message below when the stored wrapper points at a different activity, as
        // with a retained fragment moved to a new activity.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
