/*
 * Static helpers that store a user session helper and user preferences on a ContactListFragment.
 * Each call replaces the field's value with the argument unchanged, null included.
 */
package app.transfer;

import dagger.MembersInjector;

import app.util.UserSessionHelper;

import com.beldavik.android.stash.transfer.ContactListFragment;

import preferences.UserPreferences;

public abstract class ContactListBinder implements MembersInjector {
    public static void injectUserSessionHelper(ContactListFragment fragment, UserSessionHelper userSessionHelper) {
        fragment.userSessionHelper = userSessionHelper;
    }

    public static void injectUserPreferences(ContactListFragment fragment, UserPreferences userPreferences) {
        fragment.userPreferences = userPreferences;
    }
}
