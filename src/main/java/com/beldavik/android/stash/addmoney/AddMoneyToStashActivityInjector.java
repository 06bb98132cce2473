/*
 * Callers pass the AddMoneyToStashActivity instance that the component should inject.
 */
package com.beldavik.android.stash.addmoney;

/**
 * Injector interface for AddMoneyToStashActivity.
 */
public interface AddMoneyToStashActivityInjector {

    void injectAddMoneyToStashActivity(AddMoneyToStashActivity instance);
}
