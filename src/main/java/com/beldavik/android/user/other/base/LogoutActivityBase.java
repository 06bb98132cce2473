/*
 * Ties an activity to the shared SessionTimer and ends the session when the timer fires. onCreate
 * registers the activity as the timer's listener and onStart starts the timer. Each user
 * interaction touches the timer and records the time, and onResume sends users who are not logged
 * in to the login screen.
 */
package com.beldavik.android.user.other.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import logging.Logger;
import app.util.SessionTimer;

import com.beldavik.android.auth.login.LoginExistingUserActivity;
import com.segment.analytics.Analytics;

public abstract class LogoutActivityBase extends ContextListeningActivity
    implements SessionTimer.TimeoutListener {

  @Override
  public void onTimeout() {
    boolean isRunning;
    PowerManager manager = null;

    // A null application context or a non-PowerManager service leaves manager null, which counts
    // as a non-interactive screen.
    Context applicationContext = getApplicationContext();
    if (applicationContext != null) {
      Object applicationContextSystemService =
          applicationContext.getSystemService(Context.POWER_SERVICE);
      if (applicationContextSystemService instanceof PowerManager)
        manager = (PowerManager) applicationContextSystemService;
    }

    if (manager != null) {
      isRunning = manager.isInteractive();
    } else {
      isRunning = false;
    }

    // Both branches clear the session; only an interactive screen with this window focused also
    // opens the login screen, so a timeout in the background only clears the prefs.
    if (isRunning && hasWindowFocus()) {
      getSessionManager().clearPrefs();
      Intent intent = new Intent(this, LoginExistingUserActivity.class);
      Logger.INSTANCE.log("Logging Out User ");
      startActivity(intent);
    } else {
      getSessionManager().clearPrefs();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SessionTimer.INSTANCE.setListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    Analytics.with(this).screen(getClass().getSimpleName());

    // A logged-out user is sent to login and the timer is cancelled, so it doesn't fire again for
    // this session.
    if (!getSessionManager().isLoggedIn()) {
      startActivity(new Intent(getApplicationContext(), LoginExistingUserActivity.class));
      SessionTimer.INSTANCE.cancel();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    SessionTimer.INSTANCE.start(5L);
  }

  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
    SessionTimer.INSTANCE.touch();

    // Saved as a decimal string of epoch milliseconds under the key lastTime.
    getSessionManager().putString("lastTime", String.valueOf(System.currentTimeMillis()));
  }
}
