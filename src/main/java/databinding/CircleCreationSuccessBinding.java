/*
 * Binds activity_circle_creation_success, including three ImageViews alongside images_layout and a
 * nested CircleLinkLayoutBinding for the link section. Both inflate methods end in bind. Its
 * constructor resolves the direct fields and also binds the nested layout, so one call yields both
 * bindings. As a ViewBinding, it returns the LinearLayout root from getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** The views of activity_circle_creation_success: the new circle, its link and its pictures. */
public final class CircleCreationSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final TextView circleNameText;
  @NonNull public final TextView statusText;
  @NonNull public final LinearLayout imagesLayout;
  @NonNull public final ImageView firstImage;
  @NonNull public final ImageView secondImage;
  @NonNull public final ImageView thirdImage;
  @NonNull public final CircleLinkLayoutBinding linkLayout;
  @NonNull public final MaterialButton gotItButton;

  private CircleCreationSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    circleNameText = rootView.findViewById(R.id.circle_name_text);
    statusText = rootView.findViewById(R.id.status_text);
    imagesLayout = rootView.findViewById(R.id.images_layout);
    firstImage = rootView.findViewById(R.id.first_image);
    secondImage = rootView.findViewById(R.id.second_image);
    thirdImage = rootView.findViewById(R.id.third_image);
    // The link view is handed to CircleLinkLayoutBinding.bind, which casts it to LinearLayout and
    // looks up the link text and two buttons beneath it. That view must exist, since the nested
    // constructor calls findViewById on it.
    linkLayout = CircleLinkLayoutBinding.bind(rootView.findViewById(R.id.link_layout));
    gotItButton = rootView.findViewById(R.id.got_it_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleCreationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleCreationSuccessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below. With attachToParent true the parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_circle_creation_success, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static CircleCreationSuccessBinding bind(@NonNull View rootView) {
    // Casting requires a LinearLayout root; everything else, including the nested binding, is
    // resolved in the constructor.
    return new CircleCreationSuccessBinding((LinearLayout) rootView);
  }
}
