package referralinjectors;

import com.beldavik.android.referral.WhatAreWaiversDialogScreen;

/** What Hilt_WhatAreWaiversDialogScreen casts its fragment component to. */
public interface WhatAreWaiversDialogScreenInjector {
    void injectWhatAreWaiversDialogScreen(WhatAreWaiversDialogScreen instance);
}
