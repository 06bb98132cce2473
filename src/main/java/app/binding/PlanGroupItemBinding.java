/*
 * Holds a plan group card's views. inflate builds plan_group_item and passes its root to bind,
 * which fetches the five children one by one and returns a binding only when all are present. The
 * root is cast to LinearLayout, so any other root type throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;
import views.ViewFinder;

/**
 * Binding for one plan group card: background image, title, member avatars and member count. The
 * root must be a LinearLayout.
 */
public final class PlanGroupItemBinding {
  private final LinearLayout rootView;

  public final CircleImageView avatarMain;

  public final CircleImageView avatarOther;

  public final ImageView background;

  public final TextView members;

  public final TextView title;

  private PlanGroupItemBinding(LinearLayout rootView, CircleImageView avatarMain,
      CircleImageView avatarOther, ImageView background, TextView members, TextView title) {
    this.rootView = rootView;
    this.avatarMain = avatarMain;
    this.avatarOther = avatarOther;
    this.background = background;
    this.members = members;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlanGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself. addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.plan_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlanGroupItemBinding bind(View rootView) {
    int id;
    // id always holds the id looked up last. After a break it names the first child, in the order
    // avatar_main, avatar_other, background, members, title, for which ViewFinder.find gave null.
    missingId: {
      id = R.id.avatar_main;
      CircleImageView avatarMain = ViewFinder.find(rootView, R.id.avatar_main);
      if (avatarMain == null) {
        break missingId;
      }

      id = R.id.avatar_other;
      CircleImageView avatarOther = ViewFinder.find(rootView, R.id.avatar_other);
      if (avatarOther == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewFinder.find(rootView, R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.members;
      TextView members = ViewFinder.find(rootView, R.id.members);
      if (members == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.find(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new PlanGroupItemBinding((LinearLayout) rootView, avatarMain, avatarOther,
          background, members, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads like package:id/members rather than a bare number.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
