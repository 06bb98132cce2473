package app.transactions;

import com.beldavik.android.stash.transactions.StashTransactionsListActivity;

/** Injects StashTransactionsListActivity (its Hilt_ base casts the component to this). */
public interface StashTransactionsListInjector {
  void injectStashTransactionsListActivity(StashTransactionsListActivity instance);
}
