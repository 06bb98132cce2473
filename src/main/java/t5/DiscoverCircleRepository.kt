package t5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.api.CircleClient
import com.beldavik.android.data.models.Circle
import com.beldavik.android.data.models.GroupSavingTransaction
import com.beldavik.android.data.models.PlanGroup
import models.DonationPlan
import resource.Resource
import resource.networkOnlyResource

/**
 * Public circles for discovery, over the circle client: the lists by circle type, one circle by
 * link code or id, and a name search whose results land in [getCircles].
 */
@Suppress("UNCHECKED_CAST")
class DiscoverCircleRepository(private val circleClient: CircleClient) {

    private val circles = MutableLiveData<List<Circle>>(emptyList())

    /** The public plan groups of one circle type, the type given as its code in text. */
    fun fetchPublicPlanGroup(type: String): LiveData<Resource<out List<PlanGroup>>> =
        networkOnlyResource({ circleClient.fetchPlanGroupById(type.toInt()) }) as LiveData<Resource<out List<PlanGroup>>>

    /** Donation plans are the public plan groups of the donations type. */
    fun fetchAllDonationPlans(): LiveData<Resource<out List<PlanGroup>>> =
        fetchPublicPlanGroup(app.util.CircleType.DONATIONS.code.toString())

    fun getCircles(): LiveData<List<Circle>> = circles

    fun fetchPlanGroup(linkCode: String): LiveData<Resource<out PlanGroup>> =
        networkOnlyResource({ circleClient.fetchGroupByLinkCode(linkCode) }) as LiveData<Resource<out PlanGroup>>

    fun fetchDonationPlan(linkCode: String): LiveData<Resource<out PlanGroup>> = fetchPlanGroup(linkCode)

    fun fetchDonationPlanById(id: String): LiveData<Resource<DonationPlan>> =
        networkOnlyResource({ circleClient.fetchDonationPlan(id) })

    fun fetchDonationTransactions(id: String): LiveData<Resource<out List<GroupSavingTransaction>>> =
        networkOnlyResource({ circleClient.fetchGroupSavings(id, 1) }) as LiveData<Resource<out List<GroupSavingTransaction>>>

    /** Searches public circles by name; the circles found replace [getCircles]' list. */
    fun performCircleSearch(name: String): LiveData<Resource<String>> =
        networkOnlyResource({ circleClient.getPublicCircles(name, 1) }, { found -> circles.postValue(found.orEmpty()) })
            .map { it as Resource<String> }
}
