package com.beldavik.android.jalrotia.withdraw

import com.beldavik.android.R
import p3.a_2
import p3.y_2

abstract class WithdrawalDirections {
    companion object {
        /**
         * Action from the amount sheet to the success sheet, taken once a withdrawal succeeds.
         */
        fun withdrawalSuccessAction(): y_2 = a_2(R.id.action_usdWithdrawalAmountFragment_to_usdWithdrawalSucessFragment)
    }
}
