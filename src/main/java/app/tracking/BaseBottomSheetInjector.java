/*
 * Declares one method through which a BaseBottomSheetDialogFragment instance receives its injected
 * dependencies.
 */
package app.tracking;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

/**
 * Injector interface for BaseBottomSheetDialogFragment.
 */
public interface BaseBottomSheetInjector {
    void injectBottomSheet(BaseBottomSheetDialogFragment bottomSheet);
}
