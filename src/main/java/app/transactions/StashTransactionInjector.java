package app.transactions;

import com.beldavik.android.stash.transactions.StashTransactionActivity;

/** Injects StashTransactionActivity (its Hilt_ base casts the component to this). */
public interface StashTransactionInjector {
  void injectStashTransactionActivity(StashTransactionActivity instance);
}
