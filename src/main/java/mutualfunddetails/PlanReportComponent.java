/*
 * One call a component implements to fill an existing PlanReportFragment's dependencies.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.PlanReportFragment;

public interface PlanReportComponent {
   void inject(PlanReportFragment instance);
}
