/*
 * Static screen that inflates its layout through view binding and wires the back button to the
 * activity's own back handling.
 */
package com.beldavik.android.ambassadors

import android.os.Bundle
import android.view.View
import bindings.WhatIsAmbassadorsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WhatIsAmbassadorsActivity : Hilt_WhatIsAmbassadorsActivity() {

    lateinit var binding: WhatIsAmbassadorsBinding

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WhatIsAmbassadorsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { onBackClicked(it) }
    }
}
