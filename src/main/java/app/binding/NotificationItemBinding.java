/*
 * Binds one notification item: a ConstraintLayout root holding a card, a background image, a
 * circular icon, a title, a message, a time and an action button. inflate builds
 * notification_item, optionally adds it to a parent, and calls bind. bind checks seven children
 * and then calls the private constructor with the root passed twice, once as the root and once as
 * contentLayout. If any child is absent, bind throws and no instance is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.intercom.android.R;

/**
 * Binding for notification_item. The unqualified R here is io.intercom.android.R, so the
 * background, icon, message and time ids come from that class. banner_title, btn_action, card and
 * the layout itself use com.beldavik.android.R.
 */
public final class NotificationItemBinding {
    /**
     * The same object as contentLayout. getRoot and that field return one view under two names.
     */
    private final ConstraintLayout rootView;
    public final ImageView background;
    public final TextView bannerTitle;
    public final MaterialButton btnAction;
    public final CardView card;
    /**
     * Not looked up by id: bind fills it with the root itself, so changes made through this field
     * apply to the root.
     */
    public final ConstraintLayout contentLayout;
    public final CircleImageView icon;
    public final TextView message;
    public final TextView time;
    private NotificationItemBinding(ConstraintLayout view, ImageView imageView, TextView textView, MaterialButton view2, CardView cardView, ConstraintLayout view3, CircleImageView view4, TextView textView2, TextView textView3) {
        this.rootView = view;
        this.background = imageView;
        this.bannerTitle = textView;
        this.btnAction = view2;
        this.card = cardView;
        this.contentLayout = view3;
        this.icon = view4;
        this.message = textView2;
        this.time = textView3;
    }

    /**
     * Runs seven lookups in alphabetical order of id name and stops at the first miss. r tracks
     * the id being searched, so if banner_title is absent the message ends with id/banner_title
     * and the remaining lookups never run. The root is cast to ConstraintLayout before icon is
     * searched, so a root of another class throws ClassCastException even when later children
     * would have been missing.
     */
    public static NotificationItemBinding bind(View view) {
        // r may hold an id from either R class. Both kinds are resolved through the same view's
        // Resources when building the message.
        int r = R.id.background;
        ImageView widget = ViewBindings.findChildViewById(view, R.id.background);
        if (widget != null) {
            r = com.beldavik.android.R.id.banner_title;
            TextView widget2 = ViewBindings.findChildViewById(view, com.beldavik.android.R.id.banner_title);
            if (widget2 != null) {
                r = com.beldavik.android.R.id.btn_action;
                MaterialButton widget3 = ViewBindings.findChildViewById(view, com.beldavik.android.R.id.btn_action);
                if (widget3 != null) {
                    r = com.beldavik.android.R.id.card;
                    CardView widget4 = ViewBindings.findChildViewById(view, com.beldavik.android.R.id.card);
                    if (widget4 != null) {
                        // The root view itself is the content layout
                        ConstraintLayout viewById = (ConstraintLayout) view;
                        r = R.id.icon;
                        CircleImageView widget5 = ViewBindings.findChildViewById(view, R.id.icon);
                        if (widget5 != null) {
                            r = R.id.message;
                            TextView widget6 = ViewBindings.findChildViewById(view, R.id.message);
                            if (widget6 != null) {
                                r = R.id.time;
                                TextView widget7 = ViewBindings.findChildViewById(view, R.id.time);
                                if (widget7 != null) {
                                    // Passing the cast root twice is what makes rootView and
                                    // contentLayout refer to the same view.
                                    return new NotificationItemBinding(
                                            viewById, 
                                            widget, 
                                            widget2, 
                                            widget3, 
                                            widget4, 
                                            viewById, 
                                            widget5, 
                                            widget6, 
                                            widget7
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message reports only the first missing id, even if more children are absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(r)));
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup) {
        // Inflated with attachToRoot false so the returned view is the item root. If
        // attachToViewGroup is true, viewGroup must be non-null or addView throws
        // NullPointerException.
        View view = inflater.inflate(com.beldavik.android.R.layout.notification_item, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root typed as ConstraintLayout. It is the same instance held in contentLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
