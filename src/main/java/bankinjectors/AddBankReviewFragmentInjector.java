/*
 * A one-method contract: implementers inject the AddBankReviewFragment passed to
 * injectAddBankReviewFragment.
 */
package bankinjectors;

import com.beldavik.android.payment.banks.AddBankReviewFragment;

public interface AddBankReviewFragmentInjector {
    void injectAddBankReviewFragment(AddBankReviewFragment instance);
}
