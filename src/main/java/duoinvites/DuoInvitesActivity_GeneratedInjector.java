/*
 * One method takes a DuoInvitesActivity; it keeps no state and returns nothing.
 */
package duoinvites;

import com.beldavik.android.duo.notifications.DuoInvitesActivity;

public interface DuoInvitesActivity_GeneratedInjector {
   void injectDuoInvitesActivity(DuoInvitesActivity instance);
}
