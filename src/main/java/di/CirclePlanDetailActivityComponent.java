package di;

import com.beldavik.android.circles.details.CirclePlanDetailActivity;

public interface CirclePlanDetailActivityComponent {
   /**
    * Supplies dependencies to the given instance.
    */
   void injectCirclePlanDetailActivity(CirclePlanDetailActivity instance);
}
