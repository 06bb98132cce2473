package paymentbanks

import com.beldavik.android.data.models.UserBank
import paymentcards.PaymentActionListener
import paymentcards.PaymentPageAdapter

/** The bank accounts of a payment account, one pager page each; a tap opens the bank. */
class LinkableBankAdapter(listener: PaymentActionListener) :
    PaymentPageAdapter<UserBank>({ it.bankName }, { it.accountNumber }, listener::onBankSelected, { it.id })
