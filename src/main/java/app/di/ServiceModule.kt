/*
 * Turns Retrofit interfaces into callable API clients, one provider function per interface. Every
 * function passes the interface class to retrofit.create on the Retrofit instance it is given, so
 * base URL, client and converters all come from that instance and nothing is configured here. Many
 * imports rename an api interface to a Service name, so the name in a signature can differ from
 * the real type, and some of those names also appear as database types in DatabaseModule. The
 * object keeps only a self reference for Java callers.
 */
package app.di

import app.api.AtomicClient as AtomicService
import app.api.AuthService
import app.api.Bank3Service
import app.api.BankClient as BankService
import app.api.BlogClient as BlogService
import app.api.BloomNoteService
import app.api.BvnApi as BvnService
import app.api.CardClient as CardService
import app.api.CircleClient as CircleService
import app.api.DeviceApi as DeviceService
import app.api.DuoApi as DuoService
import app.api.EmergencyFundApi as EmergencyFundService
import app.api.InvestmentApi as InvestmentService
import app.api.ManagedPortfolioApi as ManagedPortfolioService
import app.api.MiscApi as MiscService
import app.api.PaymentApi as PaymentService
import app.api.PlanApi as PlanService
import app.api.RateApi as RateService
import app.api.RiskApi as RiskAssessmentService
import app.api.WalletApi as StashService
import app.api.StoryApi as StoryService
import app.api.TriggerApi as TriggerService
import app.api.BalanceApi as User21Service
import app.api.AccountApi as User3Service
import app.api.UserApi as UserService
import app.api.WithdrawalApi as WithdrawalService
import retrofit2.Retrofit

/** Provides the API services created by Retrofit. */
object ServiceModule {
    /**
     * A static field in Java that points at this same object, next to INSTANCE.
     */
    @JvmField val instance = this

    fun provideAuthService(retrofit: Retrofit): AuthService {
        return retrofit.create(AuthService::class.java)
    }

    /**
     * Makes the same call as provideAuthService; each call to retrofit.create builds its own proxy
     * for AuthService, so the two results are separate objects backed by the same Retrofit.
     */
    fun provideAuthServiceAlias(retrofit: Retrofit): AuthService {
        return retrofit.create(AuthService::class.java)
    }

    fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    /**
     * Mirrors provideUserService for UserService, which here is the alias of app.api.UserApi.
     */
    fun provideUserServiceAlias(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    /**
     * StashService is the alias of app.api.WalletApi.
     */
    fun provideStashService(retrofit: Retrofit): StashService {
        return retrofit.create(StashService::class.java)
    }

    /**
     * User21Service is the alias of app.api.BalanceApi.
     */
    fun provideUser21Service(retrofit: Retrofit): User21Service {
        return retrofit.create(User21Service::class.java)
    }

    /**
     * Bank3Service is imported by its own name and is a different interface from BankService, the
     * alias of app.api.BankClient provided below.
     */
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

    fun providePlanService(retrofit: Retrofit): PlanService {
        return retrofit.create(PlanService::class.java)
    }

    fun provideEmergencyFundService(retrofit: Retrofit): EmergencyFundService {
        return retrofit.create(EmergencyFundService::class.java)
    }

    fun provideManagedPortfolioService(retrofit: Retrofit): ManagedPortfolioService {
        return retrofit.create(ManagedPortfolioService::class.java)
    }

    /**
     * RiskAssessmentService is the alias of app.api.RiskApi, not the RiskAppetiteDao kept in the
     * database.
     */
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

    /**
     * User3Service is the alias of app.api.AccountApi.
     */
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

    /**
     * RateService aliases app.api.RateApi. Like every function here, this one sends no request
     * itself; requests happen only when a method of the returned client is invoked.
     */
    fun provideRateService(retrofit: Retrofit): RateService {
        return retrofit.create(RateService::class.java)
    }
}
