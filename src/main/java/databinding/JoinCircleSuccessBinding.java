/*
 * Wraps the success screen's LinearLayout root with its message text and action button. The
 * one-argument inflate delegates to the three-argument one with no parent. That one inflates the
 * layout, adds it to the parent if asked, and hands the root to bind, where the cast and both
 * lookups happen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of activity_join_circle_success: the message and the button that leaves. */
public final class JoinCircleSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView messageText;
  @NonNull public final MaterialButton actionButton;

  private JoinCircleSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    messageText = rootView.findViewById(R.id.message_text);
    actionButton = rootView.findViewById(R.id.action_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no parent layout params and stays detached until
   * the caller places it.
   */
  @NonNull
  public static JoinCircleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinCircleSuccessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // then casts. When a parent is given, the inflater still uses it to build the root's layout
    // params, and the root is added to it only on the next line.
    View root = inflater.inflate(R.layout.activity_join_circle_success, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static JoinCircleSuccessBinding bind(@NonNull View rootView) {
    return new JoinCircleSuccessBinding((LinearLayout) rootView);
  }
}
