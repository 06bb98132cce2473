/*
 * calculate turns naira into kobo and posts a request; switchMap starts a repository fetch for
 * each new request, so projection carries the result of the latest one.
 */
package projectionviewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.PlanRepository
import app.util.PlanFrequency
import com.beldavik.android.data.network.models.FVResponse
import resource.Resource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Projects what a monthly saving grows to over a number of months, from the server's future
 * value, starting today.
 */
class ProjectionViewModel(private val planRepository: PlanRepository) : ViewModel() {

    private val request = MutableLiveData<Pair<String, Int>>()

    /**
     * The dates are taken when the request arrives: the start is today as yyyy-MM-dd and the end
     * is that date plus months, so 12 months gives the same day next year.
     */
    val projection: LiveData<Resource<FVResponse>> = request.switchMap { (koboAmount, months) ->
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        val startDate = format.format(calendar.time)
        calendar.add(Calendar.MONTH, months)
        planRepository.fetchProjection(
            startDate,
            format.format(calendar.time),
            true,
            PlanFrequency.MONTHLY.toString(),
            koboAmount
        )
    }

    fun calculate(nairaAmount: String, months: Int) {
        // Converts naira to kobo: "500" becomes "50000".
        request.value = (nairaAmount.toLong() * 100).toString() to months
    }
}
