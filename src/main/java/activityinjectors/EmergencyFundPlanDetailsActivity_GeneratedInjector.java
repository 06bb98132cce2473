/*
 * Callback interface through which dependencies are supplied to the emergency fund plan details
 * activity.
 */
package activityinjectors;

import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity;

public interface EmergencyFundPlanDetailsActivity_GeneratedInjector {
   void injectEmergencyFundPlanDetailsActivity(EmergencyFundPlanDetailsActivity instance);
}
