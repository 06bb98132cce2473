/*
 * Wraps a FrameLayout already built from duo_summary_avatars and keeps its two images and the
 * progress view, each looked up by id once. Only bind is offered, so the caller supplies the
 * inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of duo_summary_avatars, the user's and the partner's pictures on the duo summary. */
public final class DuoSummaryAvatarsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final ImageView mainImage;
  @NonNull public final ImageView profileImage;
  /**
   * Held as plain View, so any indicator-specific method needs a cast to the layout's actual
   * class.
   */
  @NonNull public final View progressIndicator;

  private DuoSummaryAvatarsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    mainImage = rootView.findViewById(R.id.main_image);
    profileImage = rootView.findViewById(R.id.profile_image);
    progressIndicator = rootView.findViewById(R.id.progress_indicator);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuoSummaryAvatarsBinding bind(@NonNull View view) {
    // A root that is not a FrameLayout fails the cast with ClassCastException.
    return new DuoSummaryAvatarsBinding((FrameLayout) view);
  }
}
