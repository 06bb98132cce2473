/*
 * Lets an implementing component fill WhatBankFragment's dependencies in one call.
 */
package paymentinjection;

import com.beldavik.android.payment.fragments.WhatBankFragment;

public interface WhatBankFragmentInjector {
    void injectFragment(WhatBankFragment instance);
}
