/*
 * Declares one method that injects dependencies into a WhatAreWaiversDialogFragment.
 */
package app.referral.injection;

import com.beldavik.android.referral.WhatAreWaiversDialogFragment;

public interface WhatAreWaiversDialogFragmentInjector
{
    void injectWaiversDialog(WhatAreWaiversDialogFragment whatAreWaiversDialogFragment);

}
