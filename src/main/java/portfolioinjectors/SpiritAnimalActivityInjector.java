/*
 * Lets an implementing component fill SpiritAnimalActivity's dependencies in one call.
 */
package portfolioinjectors;

import com.beldavik.android.portfolio.SpiritAnimalActivity;

public interface SpiritAnimalActivityInjector {
   void injectSpiritAnimalActivity(SpiritAnimalActivity instance);
}
