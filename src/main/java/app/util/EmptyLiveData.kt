package app.util

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null from the start: what a switchMap returns while its input (an id, a
 * code) is still missing, so observers get one null and no request is made.
 */
class EmptyLiveData<T> private constructor() : LiveData<T>() {

    init {
        postValue(null)
    }

    companion object FACTORY {
        fun <T> create(): LiveData<T> = EmptyLiveData()
    }
}
