/*
 * Declares one method through which a CircleCreationTargetAmountFragment instance receives its
 * injected members.
 */
package circles.injection;

import com.beldavik.android.circles.createcircle.CircleCreationTargetAmountFragment;

/**
 * Injector interface for CircleCreationTargetAmountFragment.
 */
public interface CircleTargetAmountInjector {
    void injectCircleCreationTargetAmountFragment(CircleCreationTargetAmountFragment fragment);
}
