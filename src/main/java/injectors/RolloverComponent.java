/*
 * Declares one method that injects a RolloverFragment instance.
 */
package injectors;

import com.beldavik.android.savings.withdrawal.RolloverFragment;

public interface RolloverComponent {
   void injectRolloverFragment(RolloverFragment instance);
}
