/*
 * Declares one method through which a CircleCreationReviewFragment instance receives its injected
 * members.
 */
package circles.injection;

import com.beldavik.android.circles.createcircle.CircleCreationReviewFragment;

/**
 * Injector interface for CircleCreationReviewFragment.
 */
public interface CircleReviewFragmentInjector {
    void injectCircleCreationReviewFragment(CircleCreationReviewFragment fragment);
}
