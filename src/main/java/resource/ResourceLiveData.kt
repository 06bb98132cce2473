/*
 * Turns Retrofit calls, optionally backed by a database query, into LiveData streams of Resource
 * states. networkBoundResource first shows cached rows as LoadingState. On success it saves the
 * response data and re-reads the database. On failure it emits an ErrorState or DialogState and
 * then falls back to the cached rows. networkOnlyResource skips the database and emits
 * LoadingState followed by one result state.
 */
package resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.util.AppHelper
import com.beldavik.android.data.network.models.BaseResponse
import logging.Logger
import kotlinx.coroutines.Dispatchers
import retrofit2.Response
import java.io.IOException

fun <T> networkBoundResource(
    databaseCall: suspend () -> LiveData<T>,
    networkCall: suspend () -> Response<BaseResponse<T>>,
    saveResourceCall: suspend (T) -> Unit,
): LiveData<Resource<T>> =
    liveData(Dispatchers.IO) {
        // Wraps each database emission as a DataResource, and the failure branches reuse it to
        // show cached rows without the loading flag.
        val listenerSource = databaseCall().map(SuccessMapper::invoke)
        // Cached data is shown as loading while the network call runs
        val data =
            listenerSource.map(LoadingMapper::toLoading)

        // The returned handle lets the success branch detach this loading-mapped source before
        // attaching the fresh one.
        val dataListener = this@liveData.emitSource(data)
        try {
            val response = networkCall()

            if (response.isSuccessful) {
                dataListener.dispose()

                val successData = response.body()!!

                // Null data in the body is not saved, but the database is still re-queried below.
                successData.data?.let { saveResourceCall(it) }
                // Reads the saved rows back from the database, with the response message attached
                // to each emission.
                this@liveData.emitSource(
                    databaseCall().map(ResponseMapper<T>(successData))
                )
            } else {
                val errorString = AppHelper.extractErrorMessage(response.errorBody()?.string())

                this@liveData.emit(ErrorState<T>(errorString))
                this@liveData.emitSource(listenerSource)
            }
        } catch (e: IOException) {
            // This catch sits before the one for Exception, so network I/O failures show a dialog
            // rather than a generic error.
            this@liveData.emit(DialogState())
            this@liveData.emitSource(listenerSource)
            Logger.error(e)
        } catch (e: Exception) {
            this@liveData.emit(ErrorState<T>(e.message))
            this@liveData.emitSource(listenerSource)

            Logger.error(e.message)
            e.printStackTrace()
        }
    }

fun <T> networkOnlyResource(
    networkCall: suspend () -> Response<BaseResponse<T>>,
    saveResourceCall: (suspend (T?) -> Unit)? = null,
): LiveData<Resource<T>> =

    liveData {
        emit(LoadingState())

        try {

            val response = networkCall()
            if (!response.isSuccessful) {
                val errorValue = response.errorBody()?.string()
                val errorString = AppHelper.extractErrorMessage(errorValue)
                val errorResponse = AppHelper.parseErrorResponse(errorValue)

                this@liveData.emit(
                    ErrorState<T>(
                        errorString,
                        response.body()?.data,
                        errorResponse
                    )
                )
                // Ends the block so the success handling below does not run for an error response.
                return@liveData
            }
            val successData = response.body()!!

            saveResourceCall?.invoke(successData.data)
            this@liveData.emit(DataResource(successData.data, successData.message))
        } catch (e: IOException) {
            this@liveData.emit(DialogState())
        } catch (e: Exception) {

            Logger.error(e)
            this@liveData.emit(ErrorState<T>(e.message, null))

        }
    }
