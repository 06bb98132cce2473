/*
 * Inflates the earnings breakdown layout as the activity's view and, on a fresh launch only, gives
 * eventTracker() a new random session id.
 */
package com.beldavik.android.earnings

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityEarningsBreakDownBinding
import java.util.UUID

@AndroidEntryPoint
class EarningsBreakdownActivity : Hilt_EarningsBreakdownActivity() {

    lateinit var binding: ActivityEarningsBreakDownBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEarningsBreakDownBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Saved state is non-null after recreation, so a rotated activity does not set a second
        // session id.
        if (savedInstanceState == null) {
            eventTracker().setSessionId(UUID.randomUUID().toString())
        }
    }
}
