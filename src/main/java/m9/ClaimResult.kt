package m9

import com.beldavik.android.data.models.NestAccount

/** What handing a Nest over ended with: the server's message and the Nest as it now stands. */
data class ClaimResult(val message: String, val nest: NestAccount?)
