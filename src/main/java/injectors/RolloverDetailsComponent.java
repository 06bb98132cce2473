/*
 * Declares one method that injects a RolloverDetailsDialogFragment instance.
 */
package injectors;

import com.beldavik.android.savings.withdrawal.RolloverDetailsDialogFragment;

public interface RolloverDetailsComponent {
   void injectRolloverDetails(RolloverDetailsDialogFragment instance);
}
