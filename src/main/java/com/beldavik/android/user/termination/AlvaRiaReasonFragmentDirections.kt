/*
 * Builds the navigation action from the reason screen to the advice screen; each read of arguments
 * packs the integer type into a new Bundle under the key "type", and the private constructor
 * leaves only the companion factory.
 */
package com.beldavik.android.user.termination

import android.os.Bundle
import com.beldavik.android.R
import androidx.navigation.NavDirections

class AlvaRiaReasonFragmentDirections private constructor() {
  companion object {
    fun actionToAlvaRiaAdviceFragment(type: Int): NavDirections =
      ActionAlvaRiaReasonFragmentToAlvaRiaAdviceFragment(type)

    private data class ActionAlvaRiaReasonFragmentToAlvaRiaAdviceFragment(
      private val type: Int
    ) : NavDirections {
      override val actionId: Int get() =
        R.id.action_alvaRiaReasonFragment_to_alvaRiaAdviceFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        result.putInt("type", type)
        return result
      }
    }
  }
}
