/*
 * Declares one method that injects members into a CircleFlowActivity instance.
 */
package circles.injection;

import com.beldavik.android.circles.createcircle.CircleFlowActivity;

/**
 * Injector interface for CircleFlowActivity.
 */
public interface CircleFlowActivityInjector {
    void injectCircleFlowActivity(CircleFlowActivity activity);
}
