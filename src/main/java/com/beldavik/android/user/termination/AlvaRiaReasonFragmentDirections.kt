package com.beldavik.android.user.termination

import android.os.Bundle
import com.beldavik.android.R
import p3.y_2

/**
 * The private constructor leaves the companion functions as the only way to build these actions.
 */
class AlvaRiaReasonFragmentDirections private constructor() {
  companion object {
    fun actionToAlvaRiaAdviceFragment(type: Int): y_2 =
      ActionAlvaRiaReasonFragmentToAlvaRiaAdviceFragment(type)

    private data class ActionAlvaRiaReasonFragmentToAlvaRiaAdviceFragment(
      private val type: Int
    ) : y_2 {
      override fun c(): Int =
        R.id.action_alvaRiaReasonFragment_to_alvaRiaAdviceFragment

      override fun b(): Bundle {
        val result = Bundle()
        // The argument is stored under the key "type". The receiving side must read that same key.
        result.putInt("type", type)
        return result
      }
    }
  }
}
