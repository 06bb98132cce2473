/*
 * Wraps a layout whose root is a single TextView and exposes that view both as the root and as
 * planItemHeader; inflate creates it and optionally attaches it before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldavik.android.R;

public final class PlanItemHeaderBinding {
  private final TextView rootView;

  public final TextView planItemHeader;

  private PlanItemHeaderBinding(TextView rootView, TextView planItemHeader) {
    this.rootView = rootView;
    this.planItemHeader = planItemHeader;
  }

  public static PlanItemHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is itself the header text.
    TextView textView = (TextView) rootView;
    // Both fields refer to the same object, so changes made through planItemHeader show on
    // getRoot(). A root that is not a TextView fails the cast above with ClassCastException.
    return new PlanItemHeaderBinding(textView, textView);
  }

  public TextView getRoot() {
    return rootView;
  }

  public static PlanItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int id = R.layout.plan_item_header;
    View root = inflater.inflate(id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
