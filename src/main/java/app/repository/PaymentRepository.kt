/*
 * Every public method builds a network-only resource from a lambda that makes one PaymentApi call,
 * passing its arguments straight through. The class keeps no state beyond the client, so its calls
 * need no set order.
 */
package app.repository

import app.api.PaymentApi
import app.util.AccountType
import resource.networkOnlyResource

/**
 * Exposes the payment client's calls as network-only resources.
 */
class PaymentRepository(private val paymentClient: PaymentApi) {

  /**
   * Status comes from the bank transfer status call, with the gateway passed unchanged.
   */
  fun verifyTransaction(transactionReference: String, gateway: String) = networkOnlyResource ({
    paymentClient.getBankTransferStatus(transactionReference, gateway)
  })

  /**
   * The quote is the withdrawal fee for this amount.
   */
  fun quoteAmount(amount: String) = networkOnlyResource ({
    paymentClient.getWithdrawalFee(amount)
  })

  fun getTransaction(transactionReference:String) = networkOnlyResource ({
    paymentClient.getBankTransferDetails(transactionReference)
  })

  /**
   * Returns processing fees for the four values and does not create anything itself.
   */
  fun createPayment(koboAmount: String, product: String, paymentType: String, denomination : String) =
    networkOnlyResource ({
      paymentClient.getProcessingFees(koboAmount, product, paymentType, denomination)
    })

  /**
   * Starts a bank transfer for the amount in kobo.
   */
  fun verifyPayment(amountInKobo: String, paymentReference: String) =
    networkOnlyResource ({
      paymentClient.initializeBankTransfer(amountInKobo, paymentReference)
    })

  fun requestPayment(amount: String, reference: String?) = networkOnlyResource ({
    paymentClient.initializeCardPayment(amount, reference)
  })

  /**
   * The destination goes last, and the second argument is always the plan account type.
   */
  fun transferFunds(source: String, dest: String, amount: String) = networkOnlyResource ({
    paymentClient.transfer(source, AccountType.PLAN.toString(), amount, dest)
  })

  fun subscribeToPlan(planID: String, amount: String, cardID: String) = networkOnlyResource ({
    paymentClient.topUp(planID, amount, cardID)
  })

  /**
   * isRecurrent is sent as the defaultCard flag.
   */
  fun subscribeWithReference(
    planID: String,
    amount: String,
    reference: String,
    isRecurrent: Boolean
  ) = networkOnlyResource ({
    // The card argument is left at its default.
    paymentClient.topUp(planID, amount, paymentReference = reference, defaultCard = isRecurrent)
  })
}
