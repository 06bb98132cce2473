/*
 * Single static helper that stores user preferences on a CircleCreationReviewFragment, replacing
 * whatever value the field held before.
 */
package circles.injection;

import dagger.MembersInjector;

import com.beldavik.android.circles.createcircle.CircleCreationReviewFragment;

import app.preferences.UserPreferences;

public abstract class CircleReviewFragmentBinder implements MembersInjector {
    public static void injectUserPreferences(CircleCreationReviewFragment fragment, UserPreferences userPreferences) {
        fragment.userPreferences = userPreferences;
    }
}
