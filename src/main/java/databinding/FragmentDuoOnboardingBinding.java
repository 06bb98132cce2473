/*
 * Binds the duo intro screen: inflate builds the layout, bind casts its root to a LinearLayout,
 * and the constructor wires the action button and hands the avatars sub-view to
 * DuoOnboardingAvatarsBinding.bind, nesting that binding inside this one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_duo_onboarding, the older duo flow's intro. */
public final class FragmentDuoOnboardingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final DuoOnboardingAvatarsBinding layoutAvatars;
  @NonNull public final MaterialButton btnAction;

  private FragmentDuoOnboardingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The avatars view is found first and then bound by its own class, so its inner views are
    // reached through layoutAvatars.
    layoutAvatars = DuoOnboardingAvatarsBinding.bind(rootView.findViewById(R.id.layout_avatars));
    btnAction = rootView.findViewById(R.id.btn_action);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuoOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuoOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params; the view is
    // added by addView below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_duo_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuoOnboardingBinding bind(@NonNull View view) {
    return new FragmentDuoOnboardingBinding((LinearLayout) view);
  }
}
