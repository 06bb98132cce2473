/*
 * Adapts a (Uri) -> Unit function into a Play services OnSuccessListener and passes each success
 * result to it.
 */
package app.util

import android.net.Uri

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessCallbackWrapper(private val function: (Uri) -> Unit) : OnSuccessListener<Uri> {
    override fun onSuccess(result: Uri) {
        function(result)
    }
}
