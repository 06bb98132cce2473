/*
 * Declares one method that injects a KeepMoneyGrowingFragment instance.
 */
package injectors;

import com.beldavik.android.savings.withdrawal.KeepMoneyGrowingFragment;

public interface KeepMoneyGrowingComponent {
   void injectKeepMoneyGrowing(KeepMoneyGrowingFragment instance);
}
