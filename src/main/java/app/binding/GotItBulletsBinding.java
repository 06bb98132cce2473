/*
 * Holds the views of a scrolling info screen: three bullet icons, three bullet texts, a header, a
 * sub text and a button. bind resolves each one by id in order and throws NullPointerException
 * naming the first missing id. It then casts the root to NestedScrollView and builds the holder,
 * whose fields cannot be reassigned. The bullets are separate numbered fields rather than an
 * array, so each icon and text is reached by name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class GotItBulletsBinding {

    /**
     * No getter is defined for the root, so a caller that needs it must keep the view it passed to
     * bind.
     */
    private final NestedScrollView root;

    /**
     * bullet1 to bullet3 and bulletText1 to bulletText3 are independent fields; bind does not
     * check that an icon and the text with the same number sit together in the layout.
     */
    public final ImageView bullet1;
    public final ImageView bullet2;
    public final ImageView bullet3;
    public final TextView bulletText1;
    public final TextView bulletText2;
    public final TextView bulletText3;
    /**
     * Typed as android.widget.Button, so the cast in bind accepts any Button subclass at
     * got_it_button.
     */
    public final Button gotItButton;
    public final TextView headerText;
    public final TextView subText;

    private GotItBulletsBinding(
            @NonNull NestedScrollView root,
            @NonNull ImageView bullet1,
            @NonNull ImageView bullet2,
            @NonNull ImageView bullet3,
            @NonNull TextView bulletText1,
            @NonNull TextView bulletText2,
            @NonNull TextView bulletText3,
            @NonNull Button gotItButton,
            @NonNull TextView headerText,
            @NonNull TextView subText
    ) {
        this.root = root;
        this.bullet1 = bullet1;
        this.bullet2 = bullet2;
        this.bullet3 = bullet3;
        this.bulletText1 = bulletText1;
        this.bulletText2 = bulletText2;
        this.bulletText3 = bulletText3;
        this.gotItButton = gotItButton;
        this.headerText = headerText;
        this.subText = subText;
    }

    @NonNull
    public static GotItBulletsBinding bind(@NonNull View rootView) {
        // A missing id yields null here, and the check turns it into an exception naming the id.
        // For example, a layout without bullet_3 fails after bullet_1 and bullet_2 have been
        // found.
        ImageView bullet1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bullet_1);
        if (bullet1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.bullet_1));
        }

        ImageView bullet2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bullet_2);
        if (bullet2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.bullet_2));
        }

        ImageView bullet3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bullet_3);
        if (bullet3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.bullet_3));
        }

        TextView bulletText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.bullet_text_1);
        if (bulletText1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.bullet_text_1));
        }

        TextView bulletText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.bullet_text_2);
        if (bulletText2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.bullet_text_2));
        }

        TextView bulletText3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.bullet_text_3);
        if (bulletText3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.bullet_text_3));
        }

        Button gotItButton = (Button) ViewBindings.findChildViewById(rootView, R.id.got_it_button);
        if (gotItButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.got_it_button));
        }

        // headerText and subText use camel-case ids, unlike the underscore ids above; the ids must
        // match the layout exactly or the lookup returns null.
        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.headerText);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.headerText));
        }

        TextView subText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subText);
        if (subText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.subText));
        }

        // The constructor assigns by position, so the arguments must follow its parameter order;
        // swapping two TextViews would still compile but bind the wrong views.
        return new GotItBulletsBinding(
                (NestedScrollView) rootView,
                bullet1,
                bullet2,
                bullet3,
                bulletText1,
                bulletText2,
                bulletText3,
                gotItButton,
                headerText,
                subText);
    }
}
