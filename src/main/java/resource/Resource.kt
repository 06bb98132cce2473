package resource

import com.beldavik.android.data.models.BeldavikErrorResponse

/**
 * What a view model hands its screen: the data (which may be cached or null) and a message.
 * The screen tells the cases apart by the subclass: DataResource (success), LoadingState,
 * ErrorState and DialogState (no connection).
 */
abstract class Resource<T>(val data: T?, val message: String?) {
    /** The data of a success (DataResource); null in every other state. */
    fun getSuccessData(): T? = if (this is DataResource) data else null
}

/**
 * Loading; keeps any cached data so the screen can go on showing it.
 */
class LoadingState<T>(data: T? = null) : Resource<T>(data, null)

/**
 * The call failed; message is the text to show, errorResponse the server's parsed error if any.
 */
class ErrorState<T>(
    message: String?,
    data: T? = null,
    val errorResponse: BeldavikErrorResponse? = null
) : Resource<T>(data, message)

/**
 * The call could not reach the server (IOException); the screen shows its no-connection dialog.
 */
class DialogState<T>(data: T? = null) : Resource<T>(data, null)
