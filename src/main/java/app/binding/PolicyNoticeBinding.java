/*
 * Binds the policy notice layout: a NestedScrollView root holding a header, an image, two title
 * and sub-text pairs, a grey bar and a button. inflate creates the layout from
 * R.layout.fragment_policy_notice and delegates to bind. bind resolves all eight children by id
 * and returns the binding only if each one is found; otherwise it throws with the missing id's
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class PolicyNoticeBinding {
  /**
   * Private root returned by getRoot; bind casts it to NestedScrollView, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subText1;

  @NonNull
  public final TextView subText2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Private; bind is its only caller, after checking each view for null.
   */
  private PolicyNoticeBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton button,
      @NonNull View greyBar, @NonNull TextView header, @NonNull ImageView imageView,
      @NonNull TextView subText1, @NonNull TextView subText2, @NonNull TextView title1,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.button = button;
    this.greyBar = greyBar;
    this.header = header;
    this.imageView = imageView;
    this.subText1 = subText1;
    this.subText2 = subText2;
    this.title1 = title1;
    this.title2 = title2;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so layout params come from the parent, then adds the root when
   * asked; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static PolicyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_policy_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyNoticeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can name the missing view.
    int id;
    // If button, grey_bar and header exist but image_view does not, for example, the break leaves
    // id at R.id.image_view, and the sub_text and title lookups never run.
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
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

      id = R.id.sub_text1;
      TextView subText1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subText1 == null) {
        break missingId;
      }

      id = R.id.sub_text2;
      TextView subText2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subText2 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a wrong root type is detected
      // after every child was found.
      return new PolicyNoticeBinding((NestedScrollView) rootView, button, greyBar, header,
          imageView, subText1, subText2, title1, title2);
    }
    // Reports a missing view as a NullPointerException naming its resource; an unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
