/*
 * Declares one method that injects members into a BasePeekBottomSheet instance.
 */
package app.tracking;

import com.beldavik.android.user.other.base.BasePeekBottomSheet;

/**
 * Injector interface for BasePeekBottomSheet.
 */
public interface BasePeekBottomSheetInjector {
    void injectPeekBottomSheet(BasePeekBottomSheet view);
}
