/*
 * Inflates the explainer layout and looks up its back button under the new root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of activity_what_is_ambassadors that the explainer reads. */
public final class WhatIsAmbassadorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final View backButton;

  private WhatIsAmbassadorsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    backButton = rootView.findViewById(R.id.back_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatIsAmbassadorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not applied until the caller
    // adds it to one; the root must be a LinearLayout for the cast.
    return new WhatIsAmbassadorsBinding((LinearLayout) inflater.inflate(R.layout.activity_what_is_ambassadors, null, false));
  }
}
