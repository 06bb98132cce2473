/*
 * One call a component implements to fill an existing FundPurchaseDetailsFragment's dependencies.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.FundPurchaseDetailsFragment;

public interface FundPurchaseDetailsComponent {
   void inject(FundPurchaseDetailsFragment instance);
}
