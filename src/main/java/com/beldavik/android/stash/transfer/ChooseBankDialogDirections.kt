/*
 * Builds the navigation actions that leave the choose-bank dialog, pairing each destination action
 * id with the arguments it needs. The class cannot be instantiated, so callers use the companion
 * functions and pass the returned NavDirections to a NavController.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

class ChooseBankDialogDirections private constructor() {
  companion object {
    fun actionToTransferToBank(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_choose_bank_dialog_to_transfer_to_bank)
    }

    /**
     * Defaults to false, so callers that leave out the flag get the non-popup flow.
     */
    fun actionToTransferToBankAmount(isPopUp: Boolean = false): NavDirections {
      return ActionChooseBankDialogToTransferToBankAmount(isPopUp)
    }

    private data class ActionChooseBankDialogToTransferToBankAmount(
      val isPopUp: Boolean
    ) : NavDirections {
      override val actionId: Int
        get() = R.id.action_choose_bank_dialog_to_transfer_to_bank_amount

      override val arguments: Bundle
        get() {
          // A new Bundle is built on every read of arguments.
          val result = Bundle()
          result.putBoolean("isPopUp", this.isPopUp)
          return result
        }
    }
  }
}
