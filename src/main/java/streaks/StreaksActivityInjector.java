/*
 * Declares the one method that supplies dependencies to a StreaksActivity instance.
 */
package streaks;

import com.beldavik.android.streaks.StreaksActivity;

public interface StreaksActivityInjector {
    void injectStreaksActivity(StreaksActivity instance);
}
