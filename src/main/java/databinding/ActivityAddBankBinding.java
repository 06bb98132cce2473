/*
 * Inflates activity_add_bank_flow with no parent, casts its root to LinearLayout and looks up the
 * toolbar once, in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;

/** The views of activity_add_bank_flow, the host of the add-bank flow: its toolbar above the flow's screens. */
public final class ActivityAddBankBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final Toolbar toolbar;

  private ActivityAddBankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until the view is added to
    // a container; a root that isn't a LinearLayout throws ClassCastException here.
    return new ActivityAddBankBinding((LinearLayout) inflater.inflate(R.layout.activity_add_bank_flow, null, false));
  }
}
