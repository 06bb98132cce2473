package di;

import com.beldavik.android.circles.details.CircleMemberDetailActivity;

public interface CircleMemberDetailActivityComponent {
   /**
    * Supplies dependencies to the given instance.
    */
   void injectCircleMemberDetailActivity(CircleMemberDetailActivity instance);
}
