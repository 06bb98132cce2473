/*
 * Creates the two navigation actions that leave the transfer-to-bank screen: one opens the bank
 * chooser dialog and the other opens the amount sheet. Both pass isPopUp.
 * TransferToBankAmountFragment uses that flag to decide whether saving an amount dismisses the
 * sheet or navigates to the transfer screen.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beldavik.android.R

class TransferToBankDirections private constructor() {
  companion object {
    /**
     * Unlike the chooser's own amount action, isPopUp has no default here, so every caller must
     * supply it.
     */
    fun actionToChooseBankDialog(isPopUp: Boolean): NavDirections {
      return ActionTransferToBankToChooseBankDialog(isPopUp)
    }

    fun actionToTransferToBankAmount(isPopUp: Boolean): NavDirections {
      return ActionTransferToBankToTransferToBankAmount(isPopUp)
    }

    private data class ActionTransferToBankToChooseBankDialog(
      val isPopUp: Boolean
    ) : NavDirections {
      override val actionId: Int
        get() = R.id.action_transfer_to_bank_to_choose_bank_dialog

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // Each action writes its flag under the same "isPopUp" key.
          result.putBoolean("isPopUp", this.isPopUp)
          return result
        }
    }

    private data class ActionTransferToBankToTransferToBankAmount(
      val isPopUp: Boolean
    ) : NavDirections {
      override val actionId: Int
        get() = R.id.action_transfer_to_bank_to_transfer_to_bank_amount

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putBoolean("isPopUp", this.isPopUp)
          return result
        }
    }
  }
}
