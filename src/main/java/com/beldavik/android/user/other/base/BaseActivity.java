package com.beldavik.android.user.other.base;

/**
 * The activity base the app's screens extend: session timeout and login check
 * (LogoutActivityBase), analytics and the session helper (TrackingActivity).
 */
public abstract class BaseActivity extends LogoutActivityBase {
}
