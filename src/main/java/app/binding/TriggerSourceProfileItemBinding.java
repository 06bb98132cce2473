/*
 * Binds a trigger_source_profile_item row: a ConstraintLayout root with an account name, a small
 * circular avatar, a username and a separator view. inflate creates the row, and bind resolves the
 * four children in order, throwing if any one is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;
import views.ViewFinder;

public final class TriggerSourceProfileItemBinding {
    private final ConstraintLayout rootView;

    public final TextView accountName;

    public final CircleImageView avatarSmall;

    public final TextView username;

    /**
     * Bound from the id view2 and kept as a plain View, so no widget type is required for it.
     */
    public final View separatorView;

    private TriggerSourceProfileItemBinding(ConstraintLayout rootView, TextView accountName,
                                            CircleImageView avatarSmall, TextView username,
                                            View separatorView) {
        this.rootView = rootView;
        this.accountName = accountName;
        this.avatarSmall = avatarSmall;
        this.username = username;
        this.separatorView = separatorView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TriggerSourceProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent lends layout parameters only. The row is added with addView when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.trigger_source_profile_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static TriggerSourceProfileItemBinding bind(View rootView) {
        View separatorView;
        int id = R.id.account_name;
        TextView accountName = (TextView)ViewFinder.findChildViewById(rootView, id);
        if (accountName != null) {
            id = R.id.avatar_small;
            CircleImageView avatarSmall = (CircleImageView)ViewFinder.findChildViewById(rootView, id);
            if (avatarSmall != null) {
                id = R.id.username;
                TextView username = (TextView)ViewFinder.findChildViewById(rootView, id);
                if (username != null) {
                    id = R.id.view2;
                    separatorView = ViewFinder.findChildViewById(rootView, id);
                    if (separatorView != null)
                        return new TriggerSourceProfileItemBinding((ConstraintLayout)rootView, accountName, avatarSmall, username, separatorView);
                }
            }
        }
        // id holds the lookup that failed. For instance, a row lacking the username view reports
        // username, and at that point account_name and avatar_small are known to be present.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }
}
