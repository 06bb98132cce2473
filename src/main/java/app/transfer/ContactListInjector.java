/*
 * Declares one method that injects members into a ContactListFragment.
 */
package app.transfer;

import com.beldavik.android.stash.transfer.ContactListFragment;

/**
 * Injector interface for ContactListFragment.
 */
public interface ContactListInjector {
    void injectContactListFragment(ContactListFragment fragment);
}
