/*
 * Collects the full email for a password reset. The field's text is kept locally and passed to
 * onEmailChange on every edit, while the validation error and the loading flag come from the
 * caller. onNextClick takes no argument, so the caller must use the email it received through
 * onEmailChange.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/** Asks for the full email behind maskedEmail, to send it a password reset link. */
@Composable
fun ResetExistingAccountPasswordScreen(
    maskedEmail: String,
    emailError: String?,
    isLoading: Boolean,
    onEmailChange: (String) -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier
) {
    // The text lives only in this remembered state, so the caller cannot clear or prefill it
    // through parameters.
    var email by remember { mutableStateOf("") }
    Column(modifier = modifier) {
        Text("Reset password")
        Text("Enter the email address $maskedEmail")
        // The error look follows emailError being non-null, its text appears as supporting text,
        // and a null error removes both.
        OutlinedTextField(
            value = email,
            onValueChange = { email = it; onEmailChange(it) },
            label = { Text("Email address") },
            isError = emailError != null,
            supportingText = emailError?.let { { Text(it) } }
        )
        // Disabled while loading, with the label switching to "Please wait..." at the same time.
        Button(onClick = onNextClick, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(if (isLoading) "Please wait..." else "Next")
        }
    }
}
