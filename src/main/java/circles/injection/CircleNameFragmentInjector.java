/*
 * Declares one method that injects members into a CircleCreationNameFragment instance.
 */
package circles.injection;

import com.beldavik.android.circles.createcircle.CircleCreationNameFragment;

/**
 * Injector interface for CircleCreationNameFragment.
 */
public interface CircleNameFragmentInjector {
    void injectCircleCreationNameFragment(CircleCreationNameFragment fragment);
}
