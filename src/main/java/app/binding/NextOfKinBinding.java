/*
 * Gives typed access to fifteen children of the next-of-kin layout, found once under a
 * ConstraintLayout root. bind looks each child up in a fixed order. It either returns a fully
 * populated binding or throws at the first missing ID, naming that ID's resource. The private
 * constructor only stores what bind found. Several fields drop the tv_ prefix of their IDs
 * (fullName comes from tv_full_name), so field names and lookup IDs have to be kept in step by
 * hand.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

/**
 * View binding for the next-of-kin layout, rooted at a {@link ConstraintLayout}.
 */
public final class NextOfKinBinding {
    /**
     * Holds the rootView passed to bind, cast to ConstraintLayout. None of the public fields
     * refers to the root itself.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView accountAbbrv;

    @NonNull
    public final MaterialButton changeNextOfKin;

    @NonNull
    public final ImageView cwIcon;

    @NonNull
    public final TextView emailTitle;

    @NonNull
    public final TextView fullNameTitle;

    @NonNull
    public final TextView phoneNumberTitle;

    /**
     * CircleImageView, from the de.hdodenhof library, is an ImageView subclass. Declaring the
     * field with that type means the view under profile_image must be an instance of it.
     */
    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final TextView relationshipTitle;

    /**
     * The four value fields (email, fullName, gender, phoneNumber) and relationship are looked up
     * under tv_-prefixed IDs, while their label fields use IDs without the prefix.
     */
    @NonNull
    public final TextView email;

    @NonNull
    public final TextView fullName;

    @NonNull
    public final TextView gender;

    /**
     * Unlike the other label fields, genderTitle is found under tv_gender_title, which carries the
     * tv_ prefix.
     */
    @NonNull
    public final TextView genderTitle;

    @NonNull
    public final TextView phoneNumber;

    @NonNull
    public final TextView relationship;

    @NonNull
    public final TextView title;

    /**
     * The constructor is private, so bind is the only way to create a binding here, and it passes
     * only non-null children.
     */
    private NextOfKinBinding(@NonNull ConstraintLayout root, @NonNull TextView accountAbbrv,
            @NonNull MaterialButton changeNextOfKin, @NonNull ImageView cwIcon,
            @NonNull TextView emailTitle, @NonNull TextView fullNameTitle,
            @NonNull TextView phoneNumberTitle, @NonNull CircleImageView profileImage,
            @NonNull TextView relationshipTitle, @NonNull TextView email, @NonNull TextView fullName,
            @NonNull TextView gender, @NonNull TextView genderTitle, @NonNull TextView phoneNumber,
            @NonNull TextView relationship, @NonNull TextView title) {
        this.root = root;
        this.accountAbbrv = accountAbbrv;
        this.changeNextOfKin = changeNextOfKin;
        this.cwIcon = cwIcon;
        this.emailTitle = emailTitle;
        this.fullNameTitle = fullNameTitle;
        this.phoneNumberTitle = phoneNumberTitle;
        this.profileImage = profileImage;
        this.relationshipTitle = relationshipTitle;
        this.email = email;
        this.fullName = fullName;
        this.gender = gender;
        this.genderTitle = genderTitle;
        this.phoneNumber = phoneNumber;
        this.relationship = relationship;
        this.title = title;
    }

    /**
     * rootView must be a ConstraintLayout. The cast appears only in the return, after all fifteen
     * lookups succeed, so a missing child is reported before a wrong root type could raise a
     * ClassCastException.
     */
    @NonNull
    public static NextOfKinBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its ID name.
        int id;
        // break missingId leaves this block and jumps straight to the resource-name lookup after
        // it. The return at the block's end is reached only when every lookup found its view.
        missingId:
        {
            // id tracks the view currently being searched for, so the error path can name
            // whichever one failed.
            id = R.id.account_abbrv;
            TextView accountAbbrv = ViewFinder.findChildViewById(rootView, id);
            if (accountAbbrv == null) {
                break missingId;
            }

            id = R.id.change_next_of_kin;
            MaterialButton changeNextOfKin = ViewFinder.findChildViewById(rootView, id);
            if (changeNextOfKin == null) {
                break missingId;
            }

            id = R.id.cw_icon;
            ImageView cwIcon = ViewFinder.findChildViewById(rootView, id);
            if (cwIcon == null) {
                break missingId;
            }

            id = R.id.email_title;
            TextView emailTitle = ViewFinder.findChildViewById(rootView, id);
            if (emailTitle == null) {
                break missingId;
            }

            id = R.id.full_name_title;
            TextView fullNameTitle = ViewFinder.findChildViewById(rootView, id);
            if (fullNameTitle == null) {
                break missingId;
            }

            id = R.id.phone_number_title;
            TextView phoneNumberTitle = ViewFinder.findChildViewById(rootView, id);
            if (phoneNumberTitle == null) {
                break missingId;
            }

            id = R.id.profile_image;
            CircleImageView profileImage = ViewFinder.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.relationship_title;
            TextView relationshipTitle = ViewFinder.findChildViewById(rootView, id);
            if (relationshipTitle == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView email = ViewFinder.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.tv_full_name;
            TextView fullName = ViewFinder.findChildViewById(rootView, id);
            if (fullName == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            TextView gender = ViewFinder.findChildViewById(rootView, id);
            if (gender == null) {
                break missingId;
            }

            id = R.id.tv_gender_title;
            TextView genderTitle = ViewFinder.findChildViewById(rootView, id);
            if (genderTitle == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            TextView phoneNumber = ViewFinder.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_relationship;
            TextView relationship = ViewFinder.findChildViewById(rootView, id);
            if (relationship == null) {
                break missingId;
            }

            // Unlike the title in the learn hub binding, this lookup uses the app's own
            // R.id.tv_title.
            id = R.id.tv_title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast only here, after every child was found.
            return new NextOfKinBinding((ConstraintLayout) rootView, accountAbbrv, changeNextOfKin,
                    cwIcon, emailTitle, fullNameTitle, phoneNumberTitle, profileImage,
                    relationshipTitle, email, fullName, gender, genderTitle, phoneNumber,
                    relationship, title);
        }
        // For example, if the children through tv_full_name are found but tv_gender is not, id
        // equals R.id.tv_gender and getResourceName yields a package:id/tv_gender style name. That
        // call throws Resources.NotFoundException if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception aborts bind, so no binding with a missing child is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
