/*
 * Interface with a single method taking a WithdrawalBanksBottomSheetFragment instance.
 */
package com.beldavik.android.user.transactions.cards;

public interface WithdrawalBanksInjector {
    void injectWithdrawalBanksBottomSheetFragment(WithdrawalBanksBottomSheetFragment instance);
}
