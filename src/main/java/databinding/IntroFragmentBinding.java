/*
 * Wraps the intro layout rooted at a LinearLayout and resolves the benefits text and continue
 * button in the constructor. It implements ViewBinding, and bind is the only factory.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of fdi_intro that the Fixed-Dollar intro reads. */
public final class IntroFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final LinearLayout rootLayout;
  @NonNull public final TextView benefitsText;
  @NonNull public final Button continueButton;

  private IntroFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // No lookup here: rootLayout is the root itself, so rootLayout and getRoot() return the same
    // object.
    rootLayout = rootView;
    benefitsText = rootView.findViewById(R.id.benefits_text);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFragmentBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view isn't a LinearLayout.
    return new IntroFragmentBinding((LinearLayout) view);
  }
}
