package app.di

import app.api.AtomicService
import app.api.AuthService
import app.api.Bank3Service
import app.api.BankService
import app.api.BlogService
import app.api.BloomNoteService
import app.api.BvnService
import app.api.CardService
import app.api.CircleService
import app.data.dao.DeviceService
import app.api.DuoService
import app.api.EmergencyFundService
import app.api.InvestmentService
import app.data.dao.ManagedPortfolioService
import app.api.MiscService
import app.api.PaymentService
import app.api.PlanService
import app.api.RateService
import app.api.RiskAssessmentService
import app.api.StashService
import app.api.StoryService
import app.api.TriggerService
import app.api.User21Service
import app.api.User3Service
import app.api.UserService
import app.api.WithdrawalService
import retrofit2.Retrofit

/** Provides the API services created by Retrofit. */
object ServiceModule {

    /**
     * Retrofit.create builds a proxy for the given interface and throws IllegalArgumentException
     * if it is not an interface.
     */
    fun provideAuthService(retrofit: Retrofit): AuthService {
        return retrofit.create(AuthService::class.java)
    }

    /**
     * This builds the same interface as provideAuthService. The two results differ only in the
     * Retrofit instance the caller passes, which sets their base URL and converters.
     */
    fun provideSecondAuthService(retrofit: Retrofit): AuthService {
        return retrofit.create(AuthService::class.java)
    }

    fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    /**
     * This builds the same interface as provideUserService. The two results differ only in the
     * Retrofit instance the caller passes.
     */
    fun provideSecondUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    /**
     * Each call creates a new proxy. Repeated calls with the same Retrofit give equivalent
     * services that share its client and settings.
     */
    fun provideStashService(retrofit: Retrofit): StashService {
        return retrofit.create(StashService::class.java)
    }

    fun provideUser21Service(retrofit: Retrofit): User21Service {
        return retrofit.create(User21Service::class.java)
    }

    fun provideBank3Service(retrofit: Retrofit): Bank3Service {
        return retrofit.create(Bank3Service::class.java)
    }

    fun provideBvnService(retrofit: Retrofit): BvnService {
        return retrofit.create(BvnService::class.java)
    }

    fun providePaymentService(retrofit: Retrofit): PaymentService {
        return retrofit.create(PaymentService::class.java)
    }

    fun provideDuoService(retrofit: Retrofit): DuoService {
        return retrofit.create(DuoService::class.java)
    }

    fun providePodPlanService(retrofit: Retrofit): PlanService {
        return retrofit.create(PlanService::class.java)
    }

    fun provideEmergencyFundService(retrofit: Retrofit): EmergencyFundService {
        return retrofit.create(EmergencyFundService::class.java)
    }

    /**
     * ManagedPortfolioService comes from the app.data.dao package but is still created here by
     * Retrofit, not read from the database.
     */
    fun provideManagedPortfolioService(retrofit: Retrofit): ManagedPortfolioService {
        return retrofit.create(ManagedPortfolioService::class.java)
    }

    fun provideRiskAssessmentService(retrofit: Retrofit): RiskAssessmentService {
        return retrofit.create(RiskAssessmentService::class.java)
    }

    fun provideCircleService(retrofit: Retrofit): CircleService {
        return retrofit.create(CircleService::class.java)
    }

    fun provideBankService(retrofit: Retrofit): BankService {
        return retrofit.create(BankService::class.java)
    }

    fun provideAtomicService(retrofit: Retrofit): AtomicService {
        return retrofit.create(AtomicService::class.java)
    }

    fun provideCardService(retrofit: Retrofit): CardService {
        return retrofit.create(CardService::class.java)
    }

    fun provideWithdrawalService(retrofit: Retrofit): WithdrawalService {
        return retrofit.create(WithdrawalService::class.java)
    }

    fun provideUser3Service(retrofit: Retrofit): User3Service {
        return retrofit.create(User3Service::class.java)
    }

    fun provideBloomNoteService(retrofit: Retrofit): BloomNoteService {
        return retrofit.create(BloomNoteService::class.java)
    }

    fun provideBlogService(retrofit: Retrofit): BlogService {
        return retrofit.create(BlogService::class.java)
    }

    fun provideStoryService(retrofit: Retrofit): StoryService {
        return retrofit.create(StoryService::class.java)
    }

    /**
     * DeviceService also comes from app.data.dao. DatabaseModule separately provides DeviceDao, a
     * different type.
     */
    fun provideDeviceService(retrofit: Retrofit): DeviceService {
        return retrofit.create(DeviceService::class.java)
    }

    fun provideMiscService(retrofit: Retrofit): MiscService {
        return retrofit.create(MiscService::class.java)
    }

    fun provideInvestmentService(retrofit: Retrofit): InvestmentService {
        return retrofit.create(InvestmentService::class.java)
    }

    fun provideTriggerService(retrofit: Retrofit): TriggerService {
        return retrofit.create(TriggerService::class.java)
    }

    fun provideRateService(retrofit: Retrofit): RateService {
        return retrofit.create(RateService::class.java)
    }
}
