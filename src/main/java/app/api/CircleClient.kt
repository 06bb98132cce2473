/*
 * Declares the circle calls: a user's circle plan is created, read, updated and listed under
 * circles/plans, while the shared group behind it lives under plan-groups, where it is found by
 * link code, id or type and its members, savings, withdrawals and summaries are read. Several
 * group paths are declared more than once with different result types, such as plan-groups/{id}
 * read as PlanGroup, CircleExperience or DonationPlan, so one JSON reply is decoded into whichever
 * model the caller picks. Paged calls take a required page, and form fields passed as null are
 * left out.
 */
package app.api

import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.CircleTags
import com.beldavik.android.data.models.CircleStat
import com.beldavik.android.data.models.GroupMember
import com.beldavik.android.data.models.GrowthCircle
import com.beldavik.android.data.models.GroupSavingTransaction
import com.beldavik.android.data.models.PlanGroup
import com.beldavik.android.data.network.models.BaseResponse
import com.beldavik.android.data.network.models.CircleBalanceSummary
import models.CircleExperience
import models.DonationPlan
import models.Member
import models.WithdrawalRecord
import responses.ApiMessage
import responses.MemberRecord
import responses.RiskProfileQuestionArgs
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Circles: plan groups (the circles users join) and the circle plans users hold in them. Optional
 * fields left null are dropped from the form.
 */
interface CircleClient {

    /**
     * Creates a plan together with its group in one form; name, amount, start_date,
     * ignore_downtime, duration, description, tags and is_save_for_me are always sent, and the
     * nullable fields are dropped when null. The last four default to null, so callers that omit
     * them send none of group_type, is_public, end_date or payment_deadline.
     */
    @FormUrlEncoded
    @POST("circles/plans/")
    suspend fun createCirclePlan(
        @Field("name") name: String,
        @Field("amount") amount: String,
        @Field("start_date") startDate: String,
        @Field("ignore_downtime") ignoreDowntime: Boolean,
        @Field("duration") duration: Int,
        @Field("description") description: String,
        @Field("priority") priority: String?,
        @Field("frequency") frequency: String?,
        @Field("target") target: Int?,
        @Field("tags") tags: String,
        @Field("group_name") groupName: String?,
        @Field("is_save_for_me") isSaveForMe: Boolean,
        @Field("plan_id") planId: String?,
        @Field("group_type") groupType: Int? = null,
        @Field("is_public") isPublic: Boolean? = null,
        @Field("end_date") endDate: String? = null,
        @Field("payment_deadline") paymentDeadline: String? = null
    ): Response<BaseResponse<CirclePlan>>

    /** The tags circles are already described by. */
    @GET("circles/tags")
    suspend fun fetchCircleTags(): Response<BaseResponse<CircleTags>>

    /**
     * group_id is optional and left off the query when null; fetchCirclePlanById sends the same
     * path with no query at all.
     */
    @GET("circles/plans/{id}")
    suspend fun fetchCirclePlan(
        @Path("id") planId: String,
        @Query("group_id") groupId: String?
    ): Response<BaseResponse<CirclePlan>>

    @GET("circles/plans/{id}")
    suspend fun fetchCirclePlanById(@Path("id") id: String): Response<BaseResponse<CirclePlan>>

    /**
     * Every field besides the id is optional, so a PUT can carry just the status, or just amount
     * and day, since fields passed as null are not sent.
     */
    @FormUrlEncoded
    @PUT("circles/plans/{id}/")
    suspend fun updateCirclePlan(
        @Path("id") planId: String,
        @Field("status") status: String?,
        @Field("frequency") frequency: String?,
        @Field("day") day: Int?,
        @Field("amount") amount: String?,
        @Field("debit_card") debitCard: String?
    ): Response<BaseResponse<CirclePlan>>

    /**
     * One page of the user's circle plans; page is always sent.
     */
    @GET("circles/plans")
    suspend fun fetchUserCircles(@Query("page") page: Int): Response<BaseResponse<List<CirclePlan>>>

    /**
     * Same paged request as fetchUserCircles.
     */
    @GET("circles/plans")
    suspend fun getCirclePlans(@Query("page") page: Int): Response<BaseResponse<List<CirclePlan>>>

    @GET("circles/balance-summary")
    suspend fun fetchCircleBalanceSummary(): Response<BaseResponse<CircleBalanceSummary>>

    /**
     * rateId is an Int placed in the path, so 3 gives circles/rates/3; the data part is untyped.
     */
    @GET("circles/rates/{id}")
    suspend fun fetchRate(@Path("id") rateId: Int): Response<BaseResponse<Any>>

    /**
     * All five fields are optional and each is dropped when null, so one call can attach images to
     * a plan, a group or both.
     */
    @FormUrlEncoded
    @POST("circles/images/")
    suspend fun updateImages(
        @Field("img1") img1: String?,
        @Field("img2") img2: String?,
        @Field("img3") img3: String?,
        @Field("plan_id") planId: String?,
        @Field("group_id") groupId: String?
    ): Response<BaseResponse<Any>>

    /**
     * group_name is always sent; description and tags are dropped when null.
     */
    @FormUrlEncoded
    @PUT("plan-groups/{id}/")
    suspend fun updatePlanGroup(
        @Path("id") groupId: String,
        @Field("group_name") groupName: String,
        @Field("description") purpose: String?,
        @Field("tags") tags: String?
    ): Response<BaseResponse<PlanGroup>>

    /**
     * Joins the group named by its link code by opening a plan in it; periodic_amount and
     * ignore_downtime are always sent, while start_date, priority, target and plan_id go only when
     * non-null.
     */
    @FormUrlEncoded
    @POST("plan-groups/{link_code}/join/")
    suspend fun createPeriodicPlan(
        @Path("link_code") linkCode: String,
        @Field("periodic_amount") periodicAmount: String,
        @Field("start_date") start: String?,
        @Field("ignore_downtime") ignoreDowntime: Boolean,
        @Field("priority") priority: String?,
        @Field("target") target: Int?,
        @Field("plan_id") planId: String?
    ): Response<BaseResponse<CirclePlan>>

    /**
     * The link code resolves to the group itself, and fetchCircleStats reads the same group's
     * CircleStat by that code.
     */
    @GET("plan-groups/link/{link_code}")
    suspend fun fetchGroupByLinkCode(@Path("link_code") linkCode: String): Response<BaseResponse<PlanGroup>>

    @GET("plan-groups/link/{link_code}/stats")
    suspend fun fetchCircleStats(@Path("link_code") linkCode: String): Response<BaseResponse<CircleStat>>

    /** The public plan groups of one circle type (CircleType code). */
    @GET("plan-groups/type/{id}")
    suspend fun fetchPlanGroupById(@Path("id") groupId: Int): Response<BaseResponse<List<PlanGroup>>>

    /**
     * Reads a group by its id string; the same path is also decoded as CircleExperience and
     * DonationPlan further down.
     */
    @GET("plan-groups/{id}")
    suspend fun fetchCircle(@Path("id") groupId: String): Response<BaseResponse<PlanGroup>>

    /**
     * search is dropped when null, which lists groups page by page without a filter.
     */
    @GET("plan-groups")
    suspend fun fetchPlanGroupsPage(
        @Query("search") query: String?,
        @Query("page") page: Int
    ): Response<BaseResponse<List<PlanGroup>>>

    /**
     * Sends the same request as fetchPlanGroupsPage.
     */
    @GET("plan-groups")
    suspend fun getPublicCircles(
        @Query("search") query: String?,
        @Query("page") page: Int
    ): Response<BaseResponse<List<PlanGroup>>>

    /**
     * Returns every group at once as GrowthCircle, with no page or search.
     */
    @GET("plan-groups/all")
    suspend fun fetchAllPlanGroups(): Response<BaseResponse<List<GrowthCircle>>>

    /**
     * One page of the group's savings transactions; page is always sent.
     */
    @GET("plan-groups/{id}/savings")
    suspend fun fetchGroupSavings(
        @Path("id") groupId: String,
        @Query("page") page: Int
    ): Response<BaseResponse<List<GroupSavingTransaction>>>

    /**
     * One page of members as GroupMember; fetchAllMembers uses the same path with no page and
     * decodes Member.
     */
    @GET("plan-groups/{id}/members")
    suspend fun fetchMembers(
        @Path("id") groupId: String,
        @Query("page") page: Int
    ): Response<BaseResponse<List<GroupMember>>>

    /**
     * Both ids go in the path; fetchMemberProfile sends the same request but decodes a Member.
     */
    @GET("plan-groups/{id}/members/{member_id}")
    suspend fun fetchMember(
        @Path("id") groupId: String,
        @Path("member_id") memberId: String
    ): Response<BaseResponse<GroupMember>>

    /**
     * One page of a member's savings; fetchMemberRecords sends the same path without a page and
     * decodes MemberRecord.
     */
    @GET("plan-groups/{id}/members/{member_id}/savings")
    suspend fun fetchMemberSavings(
        @Path("id") groupId: String,
        @Path("member_id") memberId: String,
        @Query("page") page: Int
    ): Response<BaseResponse<List<GroupSavingTransaction>>>

    // Travel experiences and donation circles: the group as their screens read it, its members,
    // withdrawals and plan for a start date, and donating.

    @GET("plan-groups/{id}")
    suspend fun fetchCircleExperience(@Path("id") groupId: String): Response<BaseResponse<CircleExperience>>

    /**
     * Same request as fetchCircleExperience, decoded as DonationPlan.
     */
    @GET("plan-groups/{id}")
    suspend fun fetchDonationPlan(@Path("id") groupId: String): Response<BaseResponse<DonationPlan>>

    /**
     * start_date is required, and the reply is decoded as RiskProfileQuestionArgs.
     */
    @GET("plan-groups/{id}/plan")
    suspend fun fetchExperiencePlan(
        @Path("id") groupId: String,
        @Query("start_date") startDate: String
    ): Response<BaseResponse<RiskProfileQuestionArgs>>

    /**
     * amount and is_anonymous are always sent; message, stash_id and card_id are dropped when
     * null, so a donation can name a stash, a card, both or neither.
     */
    @FormUrlEncoded
    @POST("plan-groups/{id}/donate/")
    suspend fun donate(
        @Path("id") groupId: String,
        @Field("amount") amount: String,
        @Field("message") message: String?,
        @Field("is_anonymous") isAnonymous: Boolean,
        @Field("stash_id") stashId: String?,
        @Field("card_id") cardId: String?
    ): Response<BaseResponse<Any?>>

    /**
     * Unpaged members of the group, as a list of Member.
     */
    @GET("plan-groups/{id}/members")
    suspend fun fetchAllMembers(@Path("id") groupId: String): Response<BaseResponse<List<Member>>>

    @GET("plan-groups/{id}/members/{member_id}")
    suspend fun fetchMemberProfile(
        @Path("id") groupId: String,
        @Path("member_id") memberId: String
    ): Response<BaseResponse<Member>>

    /**
     * Unpaged member savings, decoded as MemberRecord entries.
     */
    @GET("plan-groups/{id}/members/{member_id}/savings")
    suspend fun fetchMemberRecords(
        @Path("id") groupId: String,
        @Path("member_id") memberId: String
    ): Response<BaseResponse<List<MemberRecord>>>

    /**
     * The group's withdrawals as WithdrawalRecord entries, in one unpaged list.
     */
    @GET("plan-groups/{id}/withdrawals")
    suspend fun fetchGroupWithdrawals(@Path("id") groupId: String): Response<BaseResponse<List<WithdrawalRecord>>>

    /**
     * This and the four calls after it decode their data as ApiMessage.
     */
    @GET("plan-groups/{id}/settings")
    suspend fun fetchGroupSettings(@Path("id") groupId: String): Response<BaseResponse<ApiMessage>>

    /**
     * plan_id is optional and omitted when null; fetchGroupSummary takes the same pair of values.
     */
    @GET("plan-groups/{id}/details")
    suspend fun fetchGroupDetails(
        @Path("id") groupId: String,
        @Query("plan_id") planId: String?
    ): Response<BaseResponse<ApiMessage>>

    @GET("plan-groups/{id}/summary")
    suspend fun fetchGroupSummary(
        @Path("id") groupId: String,
        @Query("plan_id") planId: String?
    ): Response<BaseResponse<ApiMessage>>

    /**
     * Both the group id and the user id go in the path.
     */
    @GET("plan-groups/{id}/members/{user_id}/details")
    suspend fun fetchMemberDetails(
        @Path("id") groupId: String,
        @Path("user_id") userId: String
    ): Response<BaseResponse<ApiMessage>>

    /**
     * Both the group id and the bank id go in the path.
     */
    @GET("plan-groups/{id}/accounts/{bank_id}")
    suspend fun fetchGroupAccount(
        @Path("id") groupId: String,
        @Path("bank_id") bankId: String
    ): Response<BaseResponse<ApiMessage>>
}
