/*
 * A one-method interface for injecting an ExistingAccountRecoveryBottomSheet that the caller
 * passes in.
 */
package bvninjectors;

import com.beldavik.android.user.bvn.fragments.ExistingAccountRecoveryBottomSheet;

public interface ExistingAccountRecoveryBottomSheetInjector {
    void injectExistingAccountRecoveryBottomSheet(ExistingAccountRecoveryBottomSheet bottomSheet);
}
