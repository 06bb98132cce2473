/*
 * Declares the one method that supplies dependencies to a StreakBuybackActivity instance.
 */
package streaks;

import com.beldavik.android.streaks.StreakBuybackActivity;

public interface StreakBuybackActivityInjector {
    void injectStreakBuybackActivity(StreakBuybackActivity instance);
}
