/*
 * Binds the onboarding layout fragment_duo_update_onboarding. inflate creates the view tree, and
 * bind resolves the continue control, grey bar, header, image and sub-text in order. bind stops at
 * the first absent view with a NullPointerException naming its resource. A successful bind stores
 * those views and the ConstraintLayout root in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class FragmentDuoUpdateOnboardingBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView rather than a button class, so bind's cast requires the layout to
   * declare this id as that view or a subclass.
   */
  public final AppCompatTextView btnContinue;

  public final View greyBar;

  public final TextView header;

  public final ImageView imageView;

  public final TextView subText;

  private FragmentDuoUpdateOnboardingBinding(ConstraintLayout rootView,
      AppCompatTextView btnContinue, View greyBar, TextView header,
      ImageView imageView, TextView subText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.greyBar = greyBar;
    this.header = header;
    this.imageView = imageView;
    this.subText = subText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDuoUpdateOnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root, not parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_duo_update_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDuoUpdateOnboardingBinding bind(View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // The order of lookups fixes which id is reported: a missing btn_continue is named even if
    // sub_text is also absent.
    missingId: {
      id = R.id.btn_continue;
      AppCompatTextView btnContinue = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The final cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentDuoUpdateOnboardingBinding((ConstraintLayout) rootView, btnContinue,
          greyBar, header, imageView, subText);
    }
    // id still holds the failed lookup, so its resource name identifies the absent view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
