/*
 * Gets a ReferralService from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideReferralService and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.ReferralService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideReferralService implements Factory {

    public static ReferralService provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideReferralService(database));
    }
}
