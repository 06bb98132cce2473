/*
 * Room type converters that store entity list and map fields as JSON text columns and read them
 * back, all through one shared Gson instance. Every JSON reader returns an empty collection for a
 * null column, and most also do so for blank text, so entities get empty collections rather than
 * null from the database. Writers differ: some return null for a null list, and others return an
 * empty string, which the matching reader turns back into an empty collection. One pair stores
 * plain string lists as semicolon-joined text instead of JSON.
 */
package com.beldavik.android.data

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.beldavik.android.data.models.Asset
import com.beldavik.android.data.models.HoldingNews
import com.beldavik.android.data.models.MutualFundStock
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.data.models.PodSummary
import com.beldavik.android.data.models.PurchasedFund
import com.beldavik.android.data.models.TriggerChannel
import com.beldavik.android.data.models.TriggerConnection
import com.beldavik.android.data.models.VirtualNumbers
import com.beldavik.android.data.models.WithdrawalIntent
import com.beldavik.android.data.models.WithdrawalIntentCheck
import com.beldavik.android.data.network.models.CircleCategory
import com.beldavik.android.data.network.models.CircleCategoryTags
import com.beldavik.android.data.network.models.CircleImage
import com.beldavik.android.data.network.models.FundPerformance
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * With this annotation Room does not create the class itself; an instance has to be handed to the
 * database builder through addTypeConverter.
 */
@ProvidedTypeConverter
class Converters {
    /**
     * Reused by every converter in the class for both serializing and parsing.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromFundPerformanceStringList(value: String?): List<FundPerformance> {
        // Blank text as well as null short-circuits to an empty list, which also covers writers
        // that store an empty string for a null list.
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
        // drop, so Gson builds FundPerformance objects instead of generic maps; every reader below
        // uses the same pattern.
        val listType = object : TypeToken<List<FundPerformance>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toFundPerformanceJson(fundPerformanceList: List<FundPerformance>?): String? {
        // A null list stays null, so the column holds SQL NULL; the reader above turns that into
        // an empty list, so null does not survive a round trip.
        return fundPerformanceList?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromWithdrawalIntentStringList(value: String?): List<WithdrawalIntent> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<WithdrawalIntent>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toWithdrawalIntentJsonOrEmpty(withdrawalIntentList: List<WithdrawalIntent>?): String? {
        // Follows the same null-in, null-out rule as toFundPerformanceJson.
        return withdrawalIntentList?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromWithdrawalIntentCheckStringList(value: String?): List<WithdrawalIntentCheck> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<WithdrawalIntentCheck>>() {}.type
        return gson.fromJson(value, listType)
    }


    @TypeConverter
    fun toWithdrawalIntentCheckJsonOrEmpty(withdrawalIntentChecklist: List<WithdrawalIntentCheck>?): String? {
        return withdrawalIntentChecklist?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toAssetJson(circleImageList: List<Asset>?): String? {
        return circleImageList?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromAssetStringList(value: String?): List<Asset> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<Asset>>() {}.type
        return gson.fromJson(value, listType)
    }


    @TypeConverter
    fun fromPodPlanStringList(value: String?): List<PodPlan> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<PodPlan>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toCircleImageString(circleImageList: List<CircleImage>): String {
        return gson.toJson(circleImageList)
    }

    @TypeConverter
    fun toCircleCategoryTagsString(circleCategoryTag: List<CircleCategoryTags>): String {
        return gson.toJson(circleCategoryTag)
    }

    @TypeConverter
    fun fromCirceImageList(value: String?): List<CircleImage> {
        // Only null is short-circuited here; empty or blank text still goes to Gson, unlike the
        // isNullOrBlank checks in the other readers.
        if (value == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<CircleImage>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromCircleCategoryTagsList(value: String?): List<CircleCategoryTags> {
        if (value == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<CircleCategoryTags>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toPrimaryJsonOrEmpty(purchasedFundList: List<PurchasedFund>?): String {
        // Null becomes an empty string rather than SQL NULL. For example, null becomes "", which
        // fromPurchasedFundStringList reads as emptyList(), so this column never receives NULL
        // from this writer.
        return purchasedFundList?.let { gson.toJson(it) } ?: ""
    }

    @TypeConverter
    fun fromPurchasedFundStringList(value: String?): List<PurchasedFund> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<PurchasedFund>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toSecondaryJsonOrEmpty(assetList: List<Asset>?): String {
        return assetList?.let { gson.toJson(it) } ?: ""
    }

    /**
     * Returns null for a null list and otherwise the JSON array text of the FundPerformance
     * entries.
     */
    fun toSeptenaryJson(circleImageList: List<FundPerformance>?): String? {
        return circleImageList?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toTertiaryJsonOrEmpty(podSummaryList: List<PodSummary>?): String {
        return podSummaryList?.let { gson.toJson(it) } ?: ""
    }

    @TypeConverter
    fun toQuaternaryJsonOrEmpty(purchasedFundList: List<PodPlan>?): String {
        return purchasedFundList?.let { gson.toJson(it) } ?: ""
    }

    @TypeConverter
    fun fromMapString(value: String?): Map<String, String> {
        // Blank text gives an empty map, including the "" that toMapString writes for a null map.
        if (value.isNullOrBlank()) {
            return mapOf()
        }
        // The map token keeps both generic arguments, so values are parsed as strings.
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(value, mapType)
    }

    @TypeConverter
    fun fromMutualFundStockStringList(value: String?): List<MutualFundStock> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<MutualFundStock>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toMapString(mutualFundStockList: Map<String, String>?): String {
        // A null map becomes an empty string, and fromMapString reads that back as an empty map.
        return mutualFundStockList?.let { gson.toJson(it) } ?: ""
    }


    @TypeConverter
    fun fromVirtualAccountStringList(value: String?): List<VirtualNumbers> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<VirtualNumbers>>() {}.type
        // VirtualNumbers entries are written by toVirtualNumbersJson, which stores NULL for a null
        // list; that comes back here as an empty list.
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toVirtualNumbersJson(virtualNumbers: List<VirtualNumbers>?): String? {
        return virtualNumbers?.let { gson.toJson(it) }
    }


    @TypeConverter
    fun fromTriggerChannelStringList(value: String?): List<TriggerChannel> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<TriggerChannel>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toTriggerChannelJson(channels: List<TriggerChannel>?): String? {
        // Channels and connections each have their own token and converter pair, because Room
        // picks a converter by exact parameter and return types.
        return channels?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromTriggerConnectionStringList(value: String?): List<TriggerConnection> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<TriggerConnection>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toTriggerConnectionJson(connections: List<TriggerConnection>?): String? {
        return connections?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toQuinaryJson(circleImageList: List<MutualFundStock>?): String? {
        return circleImageList?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromNewsStringList(value: String?): List<HoldingNews> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<HoldingNews>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toSenaryJsonOrEmpty(purchasedFundList: List<HoldingNews>?): String {
        // This writer is paired with fromNewsStringList: the "" it writes for null is read back as
        // an empty list.
        return purchasedFundList?.let { gson.toJson(it) } ?: ""
    }

    @TypeConverter
    fun splitJoinedString(joinedString: String): List<String> {
        // Only the empty string maps to an empty list; otherwise split keeps empty pieces, so
        // "a;;b" gives ["a", "", "b"] and ";" gives ["", ""].
        return if (joinedString.isEmpty()) {
            emptyList()
        } else {
            joinedString.split(";")
        }
    }

    @TypeConverter
    fun joinWithSemicolon(stringList: List<String>?): String {
        // This is the reverse of splitJoinedString, so ["a", "b"] becomes "a;b". Null, an empty
        // list and [""] all give "", which reads back as an empty list. An element containing ";"
        // reads back as several elements.
        return stringList?.joinToString(";") ?: ""
    }

    /**
     * These private TypeToken subclasses fix a generic type at class level, as an alternative to
     * the anonymous tokens built inside the readers.
     */
    private class PodSummaryStringListType : TypeToken<List<PodSummary>>()
    private class CircleCategoryListType : TypeToken<List<CircleCategory>>()

    private class FloatMapStringListType : TypeToken<Map<String, Float>>()

}
