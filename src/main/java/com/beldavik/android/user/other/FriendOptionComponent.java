package com.beldavik.android.user.other;

/**
 * Injector interface for FriendOptionFragment.
 */
public interface FriendOptionComponent {

    void injectFriendOptionFragment(FriendOptionFragment instance);
}
