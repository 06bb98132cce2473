package wm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.beldavik.android.data.models.NestAccount

/** The hand-over screen's state: the Nest (fetched by load()), the e-mail entered, the last error. */
class ClaimState(private val loader: (ClaimState) -> Unit) {
    var nest by mutableStateOf<NestAccount?>(null)
    var email by mutableStateOf("")
    var error by mutableStateOf<String?>(null)

    fun load() = loader(this)
}
