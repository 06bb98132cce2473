/*
 * Declares the one method that supplies dependencies to a StreaksPromptActivity instance.
 */
package streaks;

import com.beldavik.android.streaks.StreaksPromptActivity;

public interface StreaksPromptActivityInjector {
    void injectStreaksPromptActivity(StreaksPromptActivity instance);
}
