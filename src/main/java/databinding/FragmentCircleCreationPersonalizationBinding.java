/*
 * Wraps an inflated fragment_circle_creation_personalization view and keeps 18 views: description
 * input, three image slots, tag area and buttons, all looked up by id once. The root is a
 * ScrollView, which holds one direct child, so each lookup reaches the views inside that child. It
 * implements ViewBinding, and bind is its only entry.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_circle_creation_personalization that its screen reads. */
public final class FragmentCircleCreationPersonalizationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Hint and error text are set on the TextInputLayout, while the typed text is read from the
   * TextInputEditText it wraps.
   */
  @NonNull public final TextInputLayout circleDescriptionLayout;
  @NonNull public final TextInputEditText circleDescription;
  @NonNull public final TextView imagesTitle;
  @NonNull public final LinearLayout imagesContainer;
  /**
   * Each image slot is three nested views, container, background and ImageView, found separately
   * so a slot's frame, backdrop and picture can be changed on their own. Slots 2 and 3 follow the
   * same pattern.
   */
  @NonNull public final LinearLayout image1Container;
  @NonNull public final LinearLayout image1Background;
  @NonNull public final ImageView image1View;
  @NonNull public final LinearLayout image2Container;
  @NonNull public final LinearLayout image2Background;
  @NonNull public final ImageView image2View;
  @NonNull public final LinearLayout image3Container;
  @NonNull public final LinearLayout image3Background;
  @NonNull public final ImageView image3View;
  @NonNull public final TextView tagsTitle;
  @NonNull public final LinearLayout tagsContainer;
  /**
   * A ChipGroup; tags added as chips are not fields, so they are read and removed through the
   * group.
   */
  @NonNull public final ChipGroup tagsChipGroup;
  @NonNull public final MaterialButton addTagButton;
  @NonNull public final MaterialButton continueButton;

  /**
   * findViewById searches the whole tree below the ScrollView; an id missing from the layout
   * leaves its field null despite the annotation.
   */
  private FragmentCircleCreationPersonalizationBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    circleDescriptionLayout = rootView.findViewById(R.id.circle_description_layout);
    circleDescription = rootView.findViewById(R.id.circle_description);
    imagesTitle = rootView.findViewById(R.id.images_title);
    imagesContainer = rootView.findViewById(R.id.images_container);
    image1Container = rootView.findViewById(R.id.image1_container);
    image1Background = rootView.findViewById(R.id.image1_background);
    image1View = rootView.findViewById(R.id.image1_view);
    image2Container = rootView.findViewById(R.id.image2_container);
    image2Background = rootView.findViewById(R.id.image2_background);
    image2View = rootView.findViewById(R.id.image2_view);
    image3Container = rootView.findViewById(R.id.image3_container);
    image3Background = rootView.findViewById(R.id.image3_background);
    image3View = rootView.findViewById(R.id.image3_view);
    tagsTitle = rootView.findViewById(R.id.tags_title);
    tagsContainer = rootView.findViewById(R.id.tags_container);
    tagsChipGroup = rootView.findViewById(R.id.tags_chip_group);
    addTagButton = rootView.findViewById(R.id.add_tag_button);
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  /**
   * Narrows ViewBinding's getRoot to ScrollView, so callers can scroll the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleCreationPersonalizationBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the view is a ScrollView.
    return new FragmentCircleCreationPersonalizationBinding((ScrollView) rootView);
  }
}
