/*
 * Declares one method through which a CircleCreationSuccessDialogFragment instance receives its
 * injected members.
 */
package circles.injection;

import com.beldavik.android.circles.createcircle.CircleCreationSuccessDialogFragment;

/**
 * Injector interface for CircleCreationSuccessDialogFragment.
 */
public interface CircleSuccessDialogInjector {
    void injectCircleCreationSuccessDialogFragment(CircleCreationSuccessDialogFragment dialog);
}
