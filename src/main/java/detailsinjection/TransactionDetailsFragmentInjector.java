package detailsinjection;

import com.beldavik.android.user.transactions.details.TransactionDetailsFragment;

public interface TransactionDetailsFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectTransactionDetailsFragment(TransactionDetailsFragment instance);
}
