/*
 * Declares the app's Room database as an abstract RoomDatabase subclass. It exposes one accessor
 * for each data access object or service, and data code reaches storage only through these
 * accessors. All accessors except the session accessor are abstract, so the concrete database
 * implementation supplies them.
 */
package com.beldavik.android.data

import androidx.room.RoomDatabase
import app.data.dao.BalanceSummaryService
import app.data.dao.BankDao
import app.data.dao.BloomNoteDao
import app.data.dao.CacheDao
import app.data.dao.CachedListDao
import app.data.dao.CardDao
import app.data.dao.CircleBalanceDao
import app.data.dao.CircleDao
import app.data.dao.CircleInviteDao
import app.data.dao.CustomEventDao
import app.data.dao.SessionDao
import app.data.dao.DeviceService
import app.data.dao.DuoPlanDao
import app.data.dao.EmergencyFundDao
import app.data.dao.ForeignMarketDao
import app.data.dao.IndexDao
import app.data.dao.InvestmentDao
import app.data.dao.ItemPageDao
import app.data.dao.ManagedPortfolioService
import app.data.dao.MutualFundDao
import app.data.dao.NotificationDao
import app.data.dao.NotificationPagingDao
import app.data.dao.PlanDao
import app.data.dao.PlanGroupStore
import app.data.dao.PodPlanService
import app.data.dao.ReferralService
import app.data.dao.RiskAppetiteDao
import app.data.dao.SavingsStore
import app.data.dao.TransactionDao
import app.data.dao.TransactionPagingDao
import app.data.dao.TransactionStore
import app.data.dao.UserDao
import app.data.dao.UserTriggerDao
import app.data.dao.UserWalletDao

abstract class AppDatabase : RoomDatabase(){
    abstract fun userDao() : UserDao
    abstract fun circleDao() : CircleDao
    abstract fun bankDao() : BankDao
    abstract fun investmentDao() : InvestmentDao
    abstract fun cacheDao() : CacheDao
    abstract fun itemPageDao() : ItemPageDao
    abstract fun indexDao() : IndexDao
    abstract fun userWalletDao() : UserWalletDao
    abstract fun cardDao() : CardDao
    abstract fun notificationDao() : NotificationDao
    abstract fun foreignMarketDao() : ForeignMarketDao
    /**
     * Accessors whose types are named Store or Service are declared the same way as the Dao ones,
     * so the suffix does not change how they are obtained.
     */
    abstract fun planGroupStore() : PlanGroupStore
    abstract fun emergencyFundDao() : EmergencyFundDao
    abstract fun deviceService() : DeviceService
    abstract fun planDao() : PlanDao
    abstract fun transactionDao() : TransactionDao
    abstract fun circleBalanceDao() : CircleBalanceDao
    abstract fun userTriggerDao() : UserTriggerDao
    abstract fun duoPlanDao() : DuoPlanDao
    abstract fun managedPortfolioService() : ManagedPortfolioService
    abstract fun mutualFundDao() : MutualFundDao
    abstract fun circleInviteDao() : CircleInviteDao
    abstract fun transactionStore() : TransactionStore
    abstract fun savingsStore() : SavingsStore
    abstract fun transactionPagingDao() : TransactionPagingDao
    abstract fun podPlanService() : PodPlanService
    abstract fun customEventDao() : CustomEventDao
    /**
     * This accessor is not abstract: each call builds a new SessionDao around this database, so
     * callers get a distinct instance every time.
     */
    fun getSessionDao() = SessionDao(this)
    abstract fun bloomNoteDao() : BloomNoteDao
    abstract fun notificationPagingDao() : NotificationPagingDao
    abstract fun riskAppetiteDao() : RiskAppetiteDao
    abstract fun referralService() : ReferralService
    abstract fun cachedListDao() : CachedListDao
    abstract fun balanceSummaryService() : BalanceSummaryService
}
