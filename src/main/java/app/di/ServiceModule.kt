package app.di

import app.api.AtomicClient
import app.api.AuthService
import app.api.Bank3Service
import app.api.BankClient
import app.api.BlogClient
import app.api.BloomNoteService
import app.api.BvnApi
import app.api.CardClient
import app.api.CircleClient
import app.api.DeviceApi
import app.api.DuoApi
import app.api.EmergencyFundApi
import app.api.InvestmentApi
import app.api.ManagedPortfolioApi
import app.api.MiscApi
import app.api.PaymentApi
import app.api.PlanApi
import app.api.RateApi
import app.api.RiskApi
import app.api.WalletApi
import app.api.StoryApi
import app.api.TriggerApi
import app.api.BalanceApi
import app.api.AccountApi
import app.api.UserApi
import app.api.WithdrawalApi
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

    fun provideUserService(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    /**
     * This builds the same interface as provideUserService. The two results differ only in the
     * Retrofit instance the caller passes.
     */
    fun provideSecondUserService(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    /**
     * Each call creates a new proxy. Repeated calls with the same Retrofit give equivalent
     * services that share its client and settings.
     */
    fun provideStashService(retrofit: Retrofit): WalletApi {
        return retrofit.create(WalletApi::class.java)
    }

    fun provideUser21Service(retrofit: Retrofit): BalanceApi {
        return retrofit.create(BalanceApi::class.java)
    }

    fun provideBank3Service(retrofit: Retrofit): Bank3Service {
        return retrofit.create(Bank3Service::class.java)
    }

    fun provideBvnService(retrofit: Retrofit): BvnApi {
        return retrofit.create(BvnApi::class.java)
    }

    fun providePaymentService(retrofit: Retrofit): PaymentApi {
        return retrofit.create(PaymentApi::class.java)
    }

    fun provideDuoService(retrofit: Retrofit): DuoApi {
        return retrofit.create(DuoApi::class.java)
    }

    fun providePodPlanService(retrofit: Retrofit): PlanApi {
        return retrofit.create(PlanApi::class.java)
    }

    fun provideEmergencyFundService(retrofit: Retrofit): EmergencyFundApi {
        return retrofit.create(EmergencyFundApi::class.java)
    }

    fun provideManagedPortfolioService(retrofit: Retrofit): ManagedPortfolioApi {
        return retrofit.create(ManagedPortfolioApi::class.java)
    }

    fun provideRiskAssessmentService(retrofit: Retrofit): RiskApi {
        return retrofit.create(RiskApi::class.java)
    }

    fun provideCircleService(retrofit: Retrofit): CircleClient {
        return retrofit.create(CircleClient::class.java)
    }

    fun provideBankService(retrofit: Retrofit): BankClient {
        return retrofit.create(BankClient::class.java)
    }

    fun provideAtomicService(retrofit: Retrofit): AtomicClient {
        return retrofit.create(AtomicClient::class.java)
    }

    fun provideCardService(retrofit: Retrofit): CardClient {
        return retrofit.create(CardClient::class.java)
    }

    fun provideWithdrawalService(retrofit: Retrofit): WithdrawalApi {
        return retrofit.create(WithdrawalApi::class.java)
    }

    fun provideUser3Service(retrofit: Retrofit): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    fun provideBloomNoteService(retrofit: Retrofit): BloomNoteService {
        return retrofit.create(BloomNoteService::class.java)
    }

    fun provideBlogService(retrofit: Retrofit): BlogClient {
        return retrofit.create(BlogClient::class.java)
    }

    fun provideStoryService(retrofit: Retrofit): StoryApi {
        return retrofit.create(StoryApi::class.java)
    }

    fun provideDeviceService(retrofit: Retrofit): DeviceApi {
        return retrofit.create(DeviceApi::class.java)
    }

    fun provideMiscService(retrofit: Retrofit): MiscApi {
        return retrofit.create(MiscApi::class.java)
    }

    fun provideInvestmentService(retrofit: Retrofit): InvestmentApi {
        return retrofit.create(InvestmentApi::class.java)
    }

    fun provideTriggerService(retrofit: Retrofit): TriggerApi {
        return retrofit.create(TriggerApi::class.java)
    }

    fun provideRateService(retrofit: Retrofit): RateApi {
        return retrofit.create(RateApi::class.java)
    }
}
