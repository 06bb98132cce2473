/*
 * Opens the Room database named cw_db and hands out each of its DAOs and stores, one provider
 * function per type. provideDatabase builds a new AppDatabase on every call, so the caller must
 * keep one instance and pass it to every other provider, which only calls that database's matching
 * accessor. Destructive fallback is set both for upgrades that lack a migration path and for
 * downgrades, so in those cases Room drops and recreates the tables instead of failing, and stored
 * rows are lost. Apart from a self reference for Java callers, the object holds no state.
 */
package app.di

import android.content.Context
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
import app.data.dao.DeviceService
import app.data.dao.DuoPlanDao
import app.data.dao.EmergencyFundDao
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
import com.beldavik.android.data.AppDatabase
import com.beldavik.android.data.DatabaseMigrations
import androidx.room.Room

/**
 * Provides the database and its DAOs.
 */
object DatabaseModule {
    @JvmField val instance = this

    /** Builds the "cw_db" database with the app's migrations. */
    fun provideDatabase(
        context: Context
    ): AppDatabase {
        // The spread operator passes every element of getMigrations() as a separate vararg
        // argument to addMigrations(). An empty array passes no migrations.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "cw_db"
        )
            .fallbackToDestructiveMigration()
            .addMigrations(*DatabaseMigrations.getMigrations())
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()
    }

    /**
     * None of the providers below opens or closes anything; each result belongs to the AppDatabase
     * passed in, so DAOs taken from two different AppDatabase objects work on separate database
     * objects.
     */
    fun provideUserTriggerDao(database: AppDatabase): UserTriggerDao {
        return database.userTriggerDao()
    }

    fun provideUserDao(database: AppDatabase): UserDao {
        return database.userDao()
    }

    fun provideInvestmentDao(database: AppDatabase): InvestmentDao {
        return database.investmentDao()
    }

    fun provideUserWalletDao(database: AppDatabase): UserWalletDao {
        return database.userWalletDao()
    }

    /**
     * ReferralService, like the other Service names in this file, is still read from a database
     * accessor, not created by Retrofit.
     */
    fun provideReferralService(database: AppDatabase): ReferralService {
        return database.referralService()
    }

    fun provideItemPageDao(database: AppDatabase): ItemPageDao {
        return database.itemPageDao()
    }

    fun provideIndexDao(database: AppDatabase): IndexDao {
        return database.indexDao()
    }

    fun provideNotificationDao(database: AppDatabase): NotificationDao {
        return database.notificationDao()
    }

    fun provideBalanceSummaryService(database: AppDatabase): BalanceSummaryService {
        return database.balanceSummaryService()
    }

    /**
     * CachedListDao and the CacheDao returned by provideCacheDao are separate types with separate
     * accessors, so pick the one whose type the caller asks for.
     */
    fun provideCachedListDao(database: AppDatabase): CachedListDao {
        return database.cachedListDao()
    }

    fun provideBloomNoteDao(database: AppDatabase): BloomNoteDao {
        return database.bloomNoteDao()
    }

    fun provideCardDao(database: AppDatabase): CardDao {
        return database.cardDao()
    }

    fun provideCircleBalanceDao(database: AppDatabase): CircleBalanceDao {
        return database.circleBalanceDao()
    }

    fun provideCircleDao(database: AppDatabase): CircleDao {
        return database.circleDao()
    }

    fun provideCacheDao(database: AppDatabase): CacheDao {
        return database.cacheDao()
    }

    fun provideCustomEventDao(database: AppDatabase): CustomEventDao {
        return database.customEventDao()
    }

    /**
     * The returned DeviceService is app.data.dao.DeviceService, not the DeviceService name in
     * ServiceModule, which aliases app.api.DeviceApi.
     */
    fun provideDeviceDao(database: AppDatabase): DeviceService {
        return database.deviceService()
    }

    fun provideCircleInviteDao(database: AppDatabase): CircleInviteDao {
        return database.circleInviteDao()
    }

    fun provideEmergencyFundDao(database: AppDatabase): EmergencyFundDao {
        return database.emergencyFundDao()
    }

    /**
     * The function name says Dao, but the result is the SavingsStore from savingsStore().
     */
    fun provideSavingsDao(database: AppDatabase): SavingsStore {
        return database.savingsStore()
    }

    /**
     * This ManagedPortfolioService is the app.data.dao type, while ServiceModule's
     * provideManagedPortfolioService returns the Retrofit ManagedPortfolioApi under the same short
     * name.
     */
    fun provideManagedPortfolioDao(database: AppDatabase): ManagedPortfolioService {
        return database.managedPortfolioService()
    }

    fun provideMutualFundDao(database: AppDatabase): MutualFundDao {
        return database.mutualFundDao()
    }

    /**
     * NotificationPagingDao is a distinct type with its own accessor, separate from the NotificationDao
     * provided above.
     */
    fun provideNotificationPagingDao(database: AppDatabase): NotificationPagingDao {
        return database.notificationPagingDao()
    }

    fun providePlanGroupStore(database: AppDatabase): PlanGroupStore {
        return database.planGroupStore()
    }

    fun providePlanDao(database: AppDatabase): PlanDao {
        return database.planDao()
    }

    /**
     * PodPlanService is read from the database accessor here. ServiceModule's
     * providePlanService returns the Retrofit PlanApi instead.
     */
    fun providePodPlanService(database: AppDatabase): PodPlanService {
        return database.podPlanService()
    }

    /**
     * TransactionDao, TransactionPagingDao and TransactionStore below are three types with three
     * accessors, and none of these functions derives one from another.
     */
    fun provideTransactionDao(database: AppDatabase): TransactionDao {
        return database.transactionDao()
    }

    fun provideTransactionPagingDao(database: AppDatabase): TransactionPagingDao {
        return database.transactionPagingDao()
    }

    fun provideTransactionStore(database: AppDatabase): TransactionStore {
        return database.transactionStore()
    }

    fun provideBankDao(database: AppDatabase): BankDao {
        return database.bankDao()
    }

    fun provideDuoPlanDao(database: AppDatabase): DuoPlanDao {
        return database.duoPlanDao()
    }

    fun provideRiskAppetiteDao(database: AppDatabase): RiskAppetiteDao {
        return database.riskAppetiteDao()
    }
}
