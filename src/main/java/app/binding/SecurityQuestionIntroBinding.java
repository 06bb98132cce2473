/*
 * Binds activity_security_question_intro, rooted at a NestedScrollView, to a button, a bar view,
 * an image and five text views. inflate builds the tree and calls bind. bind looks up the eight
 * children in a fixed order and either constructs the binding or throws NullPointerException
 * naming the first absent id. Every id but text2 comes from the app's R class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;

public final class SecurityQuestionIntroBinding {
  /**
   * The root stored by bind after its cast to NestedScrollView; a different root type raises
   * ClassCastException there.
   */
  private final NestedScrollView rootView;

  public final AppCompatButton button;

  public final View greyBar;

  public final TextView header;

  public final ImageView imageView;

  public final TextView subText;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  private SecurityQuestionIntroBinding(NestedScrollView rootView, AppCompatButton button,
      View greyBar, TextView header, ImageView imageView, TextView subText, TextView text1,
      TextView text2, TextView text3) {
    this.rootView = rootView;
    this.button = button;
    this.greyBar = greyBar;
    this.header = header;
    this.imageView = imageView;
    this.subText = subText;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent by hand when attachToParent is true;
   * parent must be non-null in that case.
   */
  public static SecurityQuestionIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_security_question_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing tree; it is called by inflate and can also be called directly.
   */
  public static SecurityQuestionIntroBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // greyBar stays a plain View, so any view type under grey_bar is accepted.
      View greyBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // text2 is resolved through io.intercom.android.R, unlike text1 and text3. The int value
      // from that class is what findChildViewById searches for.
      id = io.intercom.android.R.id.text2;
      TextView text2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // All eight children are non-null here; only the root cast can still fail.
      return new SecurityQuestionIntroBinding((NestedScrollView) rootView, button, greyBar, header,
          imageView, subText, text1, text2, text3);
    }
    // Example: if text3 is absent, the seven lookups before it pass and the message names the
    // text3 resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
