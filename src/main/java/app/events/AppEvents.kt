package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Events one screen announces for others to observe: a plan's settings were saved. */
object AppEvents {
    private val _planUpdated = MutableLiveData<Unit>()
    val planUpdated: LiveData<Unit> get() = _planUpdated

    fun notifyPlanUpdated() = _planUpdated.postValue(Unit)
}
