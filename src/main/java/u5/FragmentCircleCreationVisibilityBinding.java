/*
 * Wraps an inflated view of fragment_circle_creation_visibility with typed references to a public
 * card and a private card, each with a tick image, plus the continue button. bind takes the root
 * that is already inflated, and the private constructor resolves all five views once by id, so the
 * fields stay fixed for the life of the binding.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** The views of fragment_circle_creation_visibility that its screen reads. */
public final class FragmentCircleCreationVisibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialCardView publicCard;
  @NonNull public final ImageView publicTick;
  @NonNull public final MaterialCardView privateCard;
  @NonNull public final ImageView privateTick;
  @NonNull public final MaterialButton continueButton;

  private FragmentCircleCreationVisibilityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    publicCard = rootView.findViewById(R.id.public_card);
    publicTick = rootView.findViewById(R.id.public_tick);
    privateCard = rootView.findViewById(R.id.private_card);
    privateTick = rootView.findViewById(R.id.private_tick);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleCreationVisibilityBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws; the lookups search the whole tree below
    // it, so the five views need not be its direct children.
    return new FragmentCircleCreationVisibilityBinding((LinearLayout) rootView);
  }
}
