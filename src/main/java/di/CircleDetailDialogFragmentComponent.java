package di;

import com.beldavik.android.circles.details.CircleDetailDialogFragment;

public interface CircleDetailDialogFragmentComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectCircleDetailDialogFragment(CircleDetailDialogFragment instance);
}
