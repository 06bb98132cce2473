package detailsinjection;

import com.beldavik.android.user.transactions.details.TransactionDetailsActivity;

public interface TransactionDetailsActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectTransactionDetailsActivity(TransactionDetailsActivity instance);
}
