/*
 * Sets the activity's appDatabase field directly to the given AppDatabase; the activity must exist
 * first, and the field must be reachable from this package.
 */
package app.resetpassword;

import dagger.MembersInjector;

import com.beldavik.android.auth.resetpassword.ResetPasswordEmailActivity;
import com.beldavik.android.data.AppDatabase;

public abstract class ResetPasswordEmailMembersInjector implements MembersInjector {

    public static void injectDatabase(ResetPasswordEmailActivity instance, AppDatabase database) {
        instance.appDatabase = database;
    }
}
