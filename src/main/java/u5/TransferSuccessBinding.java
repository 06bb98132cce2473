/*
 * Typed handles for activity_transfer_success: the toolbar, a Lottie success animation, the title
 * and message texts, the beneficiary layout with its add-to-beneficiary checkbox, and a progress
 * bar. Both inflate overloads lead to bind, and bind to the private constructor, which looks each
 * view up once by id; an id the layout lacks leaves its field null.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of activity_transfer_success. */
public final class TransferSuccessBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull public final com.airbnb.lottie.LottieAnimationView successAnimation;
  @NonNull public final android.widget.TextView titleText;
  @NonNull public final android.widget.TextView messageText;
  @NonNull public final android.widget.LinearLayout beneficiaryLayout;
  @NonNull public final android.widget.CheckBox addToBeneficiary;
  @NonNull public final android.widget.ProgressBar progressBar;

  private TransferSuccessBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    successAnimation = rootView.findViewById(R.id.success_animation);
    titleText = rootView.findViewById(R.id.title_text);
    messageText = rootView.findViewById(R.id.message_text);
    beneficiaryLayout = rootView.findViewById(R.id.beneficiary_layout);
    addToBeneficiary = rootView.findViewById(R.id.add_to_beneficiary);
    progressBar = rootView.findViewById(R.id.progress_bar);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * This form inflates with no parent and does not attach, so the root's XML layout attributes
   * wait until something adds it to a parent.
   */
  @NonNull public static TransferSuccessBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static TransferSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; attaching is done by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_success, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The cast throws ClassCastException unless the view is a LinearLayout.
   */
  @NonNull public static TransferSuccessBinding bind(@NonNull View view) { return new TransferSuccessBinding((android.widget.LinearLayout) view); }
}
