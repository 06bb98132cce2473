/*
 * Wraps WithdrawalApi calls as network-only resources, so nothing here is saved locally; each
 * method passes its arguments to one service call.
 */
package app.repository

import app.api.WithdrawalApi
import resource.networkOnlyResource

class WithdrawalRepository(val withdrawalService: WithdrawalApi) {
    /**
     * Calls cancelWithdrawalIntent with planID and intentID.
     */
    fun getWithdrawalStatus(planID: String, intentID: String) = networkOnlyResource(
        networkCall = { withdrawalService.cancelWithdrawalIntent(planID, intentID) }
    )

    /**
     * Calls retryWithdrawal and passes reference as it is, even when null; confirmWithdrawal
     * instead turns a null reference into an empty string.
     */
    fun verifyWithdrawal(planID: String, intentID: String, bankID: String, pin: String, reference: String?) = networkOnlyResource(
        networkCall = {
            withdrawalService.retryWithdrawal(
                planID, intentID, bankID, pin, reference
            )
        }
    )

    /**
     * withdraw takes koboAmount before bankID, the reverse of this method's parameter
     * order.
     */
    fun confirmWithdrawal(planID: String, bankID: String, koboAmount: String, pin: String, reference: String?) =
        networkOnlyResource(
            networkCall = {
                withdrawalService.withdraw(
                    planID, koboAmount, bankID, pin, reference.orEmpty()
                )
            }
        )
}
