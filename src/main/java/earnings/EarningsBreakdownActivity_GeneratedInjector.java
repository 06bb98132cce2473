/*
 * One method takes an EarningsBreakdownActivity; it keeps no state and returns nothing.
 */
package earnings;

import com.beldavik.android.earnings.EarningsBreakdownActivity;

public interface EarningsBreakdownActivity_GeneratedInjector {
   void injectEarningsBreakdownActivity(EarningsBreakdownActivity instance);
}
