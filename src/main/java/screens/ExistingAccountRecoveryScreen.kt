/*
 * Shows a stateless sign-in screen for recovering an existing account: all text and the loading
 * flag come from the caller, and each user action is reported through a callback. The auth
 * provider picks the branch. GOOGLE shows only a Google button, and every other provider shows
 * email and password fields with continue and reset actions. The support action appears in both
 * branches.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.beldavik.android.data.models.AuthProvider

/**
 * Sign in to the account that already holds the BVN: with its email and password, or with Google
 * when that account was made with Google.
 */
@Composable
fun ExistingAccountRecoveryScreen(
    modifier: Modifier,
    isLoading: Boolean,
    maskedEmail: String,
    passwordText: String,
    emailAddressText: String,
    title: String,
    body: String,
    authProvider: AuthProvider,
    onEmailAddressChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onContinueWithPasswordClick: () -> Unit,
    onContinueWithGoogleClick: () -> Unit,
    onContactSupportClick: () -> Unit,
    onResetPasswordClick: () -> Unit
) {
    Column(modifier = modifier) {
        Text(title)
        Text(body)
        Text(maskedEmail)
        // Only AuthProvider.GOOGLE takes this branch; any other provider value falls through to
        // the password form.
        if (authProvider == AuthProvider.GOOGLE) {
            // Disabled while loading, so repeated taps cannot start a second sign-in while one is
            // in progress.
            OutlinedButton(onClick = onContinueWithGoogleClick, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                Text("Continue with Google")
            }
        } else {
            // The fields hold no state of their own; the caller must pass the changed text back
            // through emailAddressText and passwordText, or typing will not appear.
            OutlinedTextField(value = emailAddressText, onValueChange = onEmailAddressChange, label = { Text("Email address") })
            // PasswordVisualTransformation only masks what is displayed; onPasswordChange still
            // receives the plain text.
            OutlinedTextField(
                value = passwordText,
                onValueChange = onPasswordChange,
                label = { Text("Password") },
                visualTransformation = PasswordVisualTransformation()
            )
            Button(onClick = onContinueWithPasswordClick, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                Text(if (isLoading) "Please wait..." else "Continue")
            }
            // Unlike Continue, the reset action stays enabled while loading.
            TextButton(onClick = onResetPasswordClick) { Text("Reset password") }
        }
        // This sits outside the branch, so support is reachable whichever provider the account
        // uses.
        TextButton(onClick = onContactSupportClick) { Text("Contact support") }
    }
}
