package activityinjectors;

import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity;

public interface EmergencyFundCreationFlowActivity_GeneratedInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectEmergencyFundCreationFlowActivity(EmergencyFundCreationFlowActivity instance);
}
