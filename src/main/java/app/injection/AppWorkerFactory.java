/*
 * Lets WorkManager build the app's workers with dependencies it cannot supply on its own.
 * createWorker takes the class name WorkManager wants to create and tests it against each known
 * worker class in turn. On a match it calls that worker's constructor with the given context and
 * parameters, plus services from the stored component. Room-backed dependencies come from static
 * provide calls on the component's AppDatabase. Network clients come either straight from the
 * component or from its dashboard Retrofit. The factory holds no state beyond the component, and
 * each call constructs a new worker.
 */
package app.injection;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import app.api.ContactApi;
import app.di.CircleInviteDaoProvider;
import app.di.CustomEventDaoProvider;
import app.di.DeviceServiceProvider;
import app.di.DuoPlanDaoProvider;
import app.di.EmergencyFundDaoProvider;
import app.di.InvestmentApiProvider;
import app.di.ManagedPortfolioApiProvider;
import app.di.ManagedPortfolioServiceProvider;
import app.di.MutualFundDaoProvider;
import app.di.PlanApiProvider;
import app.di.ProvideAtomicClient;
import app.di.ProvideBalanceSummaryService;
import app.di.ProvideBankClient;
import app.di.ProvideBankDao;
import app.di.ProvideBloomNoteDao;
import app.di.ProvideBloomNoteService;
import app.di.ProvideCacheDao;
import app.di.ProvideCachedListDao;
import app.di.ProvideCardClient;
import app.di.ProvideCardDao;
import app.di.ProvideCircleClient;
import app.di.ProvideCircleDao;
import app.di.ProvideDuoApi;
import app.di.ProvideEmergencyFundApi;
import app.di.ProvideIndexDao;
import app.di.ProvideInvestmentDao;
import app.di.ProvidePlanDao;
import app.di.ProvidePlanGroupStore;
import app.di.ProvidePodPlanService;
import app.di.ProvideReferralService;
import app.di.ProvideRiskAppetiteDao;
import app.di.ProvideTransactionPagingDao;
import app.di.ProvideTransactionStore;
import app.di.ProvideTriggerApi;
import app.di.ProvideUserDao;
import app.di.ProvideUserTriggerDao;

import com.beldavik.android.data.AppDatabase;
import com.beldavik.android.workers.BulkContactWorker;
import com.beldavik.android.workers.CircleImageUploadWorker;
import com.beldavik.android.workers.CustomEventWorker;
import com.beldavik.android.workers.CustomerIORegistrationWorker;
import com.beldavik.android.workers.DeviceRegistrationWorker;
import com.beldavik.android.workers.FcmTokenRegistrationWorker;
import com.beldavik.android.workers.LocationUpdateWorker;
import com.beldavik.android.workers.ServiceAgreementWorker;
import com.beldavik.android.workers.GlobalAppRefreshWorker;
import com.beldavik.android.workers.IntercomRegistrationWorker;
import com.beldavik.android.workers.InviteContactWorker;
import com.beldavik.android.workers.ContactSyncWorker;
import com.beldavik.android.workers.NotificationEventWorker;
import com.beldavik.android.workers.StreaksPromptWorker;
import com.beldavik.android.workers.StreaksRefreshWorker;
import app.api.ApiClient;
import dao.StreaksDao;

import retrofit2.Retrofit;

/**
 * Builds the app's workers with their constructor arguments, taken from the application
 * component. A worker class not named here returns null, so WorkManager falls back to its
 * default factory.
 */
public final class AppWorkerFactory extends WorkerFactory {
    /**
     * The only source of services for the workers built here; it is assigned once in the
     * constructor and never replaced.
     */
    private final ActivityInjectors component;

    /**
     * Package-private, so only code in app.injection can construct the factory and hand it the
     * component.
     */
    AppWorkerFactory(ActivityInjectors component) {
        this.component = component;
    }

    /**
     * WorkManager calls this for each worker it starts. appContext and workerParameters go
     * unchanged into the chosen constructor, and the first matching branch returns.
     */
    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        // Fetched before any name check, so it is read even when the call ends in the null return;
        // every DAO and service provider below is handed this same object.
        AppDatabase database = component.appDatabase();
        // Matching against Class.getName() keeps each branch in step if a worker class is moved or
        // renamed, since the compiler checks the class literal.
        if (workerClassName.equals(NotificationEventWorker.class.getName())) {
            return new NotificationEventWorker(appContext, workerParameters, component.miscApi());
        }
        // This worker and the Intercom and device registration workers take the same two services:
        // miscApi and the session helper.
        if (workerClassName.equals(CustomerIORegistrationWorker.class.getName())) {
            return new CustomerIORegistrationWorker(appContext, workerParameters, component.miscApi(), component.userSessionHelper());
        }
        if (workerClassName.equals(DeviceRegistrationWorker.class.getName())) {
            return new DeviceRegistrationWorker(appContext, workerParameters, component.miscApi(), component.userSessionHelper());
        }
        // Unlike the other registration workers, this one takes deviceApi and a device service
        // built from the database instead of miscApi.
        if (workerClassName.equals(FcmTokenRegistrationWorker.class.getName())) {
            return new FcmTokenRegistrationWorker(appContext, workerParameters, component.deviceApi(),
                    DeviceServiceProvider.provide(database), component.userSessionHelper());
        }
        if (workerClassName.equals(IntercomRegistrationWorker.class.getName())) {
            return new IntercomRegistrationWorker(appContext, workerParameters, component.miscApi(), component.userSessionHelper());
        }
        if (workerClassName.equals(InviteContactWorker.class.getName())) {
            return new InviteContactWorker(appContext, workerParameters, component.miscApi());
        }
        // Besides the user API and session helper, this worker gets the cache DAO from the shared
        // database.
        if (workerClassName.equals(ContactSyncWorker.class.getName())) {
            return new ContactSyncWorker(appContext, workerParameters, component.userApi(),
                    ProvideCacheDao.provide(database), component.userSessionHelper());
        }
        if (workerClassName.equals(ServiceAgreementWorker.class.getName())) {
            return new ServiceAgreementWorker(appContext, workerParameters, component.userApi(), component.userSessionHelper());
        }
        if (workerClassName.equals(LocationUpdateWorker.class.getName())) {
            return new LocationUpdateWorker(appContext, workerParameters, component.userApi(), component.userSessionHelper());
        }
        if (workerClassName.equals(GlobalAppRefreshWorker.class.getName())) {
            // Read once so that every Retrofit-built client below comes from the same instance,
            // instead of calling dashboardRetrofit once per client.
            Retrofit retrofit = component.dashboardRetrofit();
            // Arguments are positional. Retrofit-built clients and component APIs come first, then
            // analytics and the session helper, then one DAO or service per provider on the shared
            // database. A new dependency must go in the constructor's order.
            return new GlobalAppRefreshWorker(appContext, workerParameters, component.userApi(),
                    ProvideBankClient.provide(retrofit), ProvideCardClient.provide(retrofit),
                    ProvideCircleClient.provide(retrofit), ProvideDuoApi.provide(retrofit),
                    component.riskApi(), PlanApiProvider.provide(retrofit), component.walletApi(),
                    InvestmentApiProvider.provide(retrofit), ManagedPortfolioApiProvider.provide(retrofit),
                    ProvideBloomNoteService.provide(retrofit), ProvideAtomicClient.provide(retrofit),
                    ProvideEmergencyFundApi.provide(retrofit), ProvideTriggerApi.provide(retrofit),
                    component.balanceApi(), component.deviceApi(),
                    component.analyticsTracker(), component.userSessionHelper(),
                    ProvideUserDao.provide(database), ProvidePlanDao.provide(database),
                    ProvideCardDao.provide(database), DuoPlanDaoProvider.provide(database),
                    ProvidePodPlanService.provide(database), ProvideCachedListDao.provide(database),
                    ProvideBankDao.provide(database), MutualFundDaoProvider.provide(database),
                    ProvideReferralService.provide(database), ProvidePlanGroupStore.provide(database),
                    ProvideCircleDao.provide(database), ProvideInvestmentDao.provide(database),
                    ManagedPortfolioServiceProvider.provide(database), ProvideBloomNoteDao.provide(database),
                    ProvideTransactionStore.provide(database), CircleInviteDaoProvider.provide(database),
                    ProvideIndexDao.provide(database), ProvideRiskAppetiteDao.provide(database),
                    EmergencyFundDaoProvider.provide(database), ProvideBalanceSummaryService.provide(database),
                    ProvideTransactionPagingDao.provide(database), ProvideUserTriggerDao.provide(database),
                    DeviceServiceProvider.provide(database));
        }
        if (workerClassName.equals(StreaksPromptWorker.class.getName())) {
            // Creates ApiClient directly from the dashboard Retrofit and a new StreaksDao wrapping
            // the session helper, which is also passed on its own.
            return new StreaksPromptWorker(appContext, workerParameters, component.dashboardRetrofit().create(ApiClient.class),
                    new StreaksDao(component.userSessionHelper()), component.userSessionHelper());
        }
        if (workerClassName.equals(StreaksRefreshWorker.class.getName())) {
            // Same dependencies as StreaksPromptWorker, but the session helper comes before the
            // DAO in this argument list.
            return new StreaksRefreshWorker(appContext, workerParameters, component.dashboardRetrofit().create(ApiClient.class),
                    component.userSessionHelper(), new StreaksDao(component.userSessionHelper()));
        }
        if (workerClassName.equals(CustomEventWorker.class.getName())) {
            return new CustomEventWorker(appContext, workerParameters, component.userApi(),
                    CustomEventDaoProvider.provide(database), component.userSessionHelper());
        }
        if (workerClassName.equals(BulkContactWorker.class.getName())) {
            // Needs only a ContactApi created from the dashboard Retrofit; no session helper or
            // database.
            return new BulkContactWorker(appContext, workerParameters, component.dashboardRetrofit().create(ContactApi.class));
        }
        if (workerClassName.equals(CircleImageUploadWorker.class.getName())) {
            // Takes only the circle client, built by the same provider GlobalAppRefreshWorker
            // uses.
            return new CircleImageUploadWorker(appContext, workerParameters, ProvideCircleClient.provide(component.dashboardRetrofit()));
        }
        // Reached for any other class name, including a worker added without a branch above.
        return null;
    }
}
