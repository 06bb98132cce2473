/*
 * Declares one method that injects members into a BaseDialogFragment instance.
 */
package app.tracking;

import com.beldavik.android.user.other.base.BaseDialogFragment;

/**
 * Injector interface for BaseDialogFragment.
 */
public interface BaseDialogInjector {
    void injectBaseDialog(BaseDialogFragment dialog);
}
