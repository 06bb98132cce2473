/*
 * Shows the confirmation after a password reset. Its single button sends the user to LoginActivity
 * in a new task that replaces the current one.
 */
package com.beldavik.android.auth.resetpassword

import android.content.Intent
import android.os.Bundle
import com.beldavik.android.auth.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PasswordResetConfirmBinding

@AndroidEntryPoint
class PasswordResetConfirmActivity : Hilt_PasswordResetConfirmActivity() {
    private lateinit var binding: PasswordResetConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordResetConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.loginButton.setOnClickListener {
            this.onLoginClicked()
        }
    }

    private fun onLoginClicked() {
        val intent = Intent(this, LoginActivity::class.java)
        // setFlags overwrites any existing flags. CLEAR_TASK together with NEW_TASK removes the
        // reset screens from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)
        this.finish()
    }
}
