/*
 * Interface with a single method taking a PortfolioActivity instance.
 */
package com.beldavik.android.user.profile;

public interface PortfolioActivityInjector {
    void injectPortfolioActivity(PortfolioActivity instance);
}
