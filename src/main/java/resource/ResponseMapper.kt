package resource

import com.beldavik.android.data.network.models.BaseResponse

/**
 * Function object that wraps each value in a DataResource carrying the stored response's message.
 */
class ResponseMapper<T>(private val response: BaseResponse<T>) : (T) -> (Resource<T>) {

    override fun invoke(it: T): Resource<T> = DataResource(it, response.message)
}
