/*
 * Binds the contact-list fragment layout, rooted in a CoordinatorLayout, to typed fields. These
 * cover the contact RecyclerView, a search field with its layout, a header and grey bar, a loading
 * shimmer, a progress bar, an enable-contact button and the parts of a no-data state. inflate
 * creates the view from R.layout.fragment_contact_list and delegates to bind. bind checks the
 * twelve child ids one at a time through ViewFinder and either builds the binding or throws naming
 * the first id that came back null. The fragment then reaches views through the public fields and
 * puts getRoot() on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class FragmentContactListBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView contactListRecyclerview;

    @NonNull
    public final Button enableContactButton;

    /**
     * Typed as plain View, so bind needs no cast for it and accepts any view class the layout puts
     * under grey_bar.
     */
    @NonNull
    public final View greyBar;

    @NonNull
    public final TextView header;

    @NonNull
    public final ShimmerFrameLayout loadingLayout;

    /**
     * A ConstraintLayout helper found by id like the other views; it is required, so the layout
     * must declare it with no_data_group.
     */
    @NonNull
    public final Group noDataGroup;

    @NonNull
    public final TextView noDataHeader;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final TextView noDataSubText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextInputEditText searchTextInput;

    @NonNull
    public final TextInputLayout searchTextInputLayout;

    /**
     * The parameter contactListRecyclerView feeds the field contactListRecyclerview, whose name
     * differs only in the letter case of its last word.
     */
    private FragmentContactListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView contactListRecyclerView, @NonNull Button enableContactButton,
            @NonNull View greyBar, @NonNull TextView header,
            @NonNull ShimmerFrameLayout loadingLayout, @NonNull Group noDataGroup,
            @NonNull TextView noDataHeader, @NonNull ImageView noDataImage,
            @NonNull TextView noDataSubText, @NonNull ProgressBar progressBar,
            @NonNull TextInputEditText searchTextInput,
            @NonNull TextInputLayout searchTextInputLayout) {
        this.rootView = rootView;
        this.contactListRecyclerview = contactListRecyclerView;
        this.enableContactButton = enableContactButton;
        this.greyBar = greyBar;
        this.header = header;
        this.loadingLayout = loadingLayout;
        this.noDataGroup = noDataGroup;
        this.noDataHeader = noDataHeader;
        this.noDataImage = noDataImage;
        this.noDataSubText = noDataSubText;
        this.progressBar = progressBar;
        this.searchTextInput = searchTextInput;
        this.searchTextInputLayout = searchTextInputLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null since addView is called on it; with false
     * the root is returned detached and parent only informs inflation.
     */
    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The casts run before each null check; casting null succeeds in Java, so a missing view
     * reaches the check, while a view of the wrong class throws ClassCastException at once instead
     * of the missing-view exception.
     */
    @NonNull
    public static FragmentContactListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.contact_list_recyclerview;
            RecyclerView contactListRecyclerView = (RecyclerView) ViewFinder.findRequiredView(rootView, id);
            if (contactListRecyclerView == null) {
                break missingId;
            }

            id = R.id.enable_contact;
            Button enableContactButton = (Button) ViewFinder.findRequiredView(rootView, id);
            if (enableContactButton == null) {
                break missingId;
            }

            id = R.id.grey_bar;
            View greyBar = ViewFinder.findRequiredView(rootView, id);
            if (greyBar == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewFinder.findRequiredView(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.no_data_group;
            Group noDataGroup = (Group) ViewFinder.findRequiredView(rootView, id);
            if (noDataGroup == null) {
                break missingId;
            }

            id = R.id.no_data_header;
            TextView noDataHeader = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (noDataHeader == null) {
                break missingId;
            }

            id = R.id.no_data_image;
            ImageView noDataImage = (ImageView) ViewFinder.findRequiredView(rootView, id);
            if (noDataImage == null) {
                break missingId;
            }

            // The id uses the mixed-case name no_data_subText, which must match the layout's id
            // exactly.
            id = R.id.no_data_subText;
            TextView noDataSubText = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (noDataSubText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findRequiredView(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.search_text_input;
            TextInputEditText searchTextInput = (TextInputEditText) ViewFinder.findRequiredView(rootView, id);
            if (searchTextInput == null) {
                break missingId;
            }

            id = R.id.search_text_input_layout;
            TextInputLayout searchTextInputLayout = (TextInputLayout) ViewFinder.findRequiredView(rootView, id);
            if (searchTextInputLayout == null) {
                break missingId;
            }

            // The root cast comes last, so a wrong root type is reported only after all twelve
            // children have been found.
            return new FragmentContactListBinding((CoordinatorLayout) rootView, contactListRecyclerView,
                    enableContactButton, greyBar, header, loadingLayout, noDataGroup, noDataHeader,
                    noDataImage, noDataSubText, progressBar, searchTextInput, searchTextInputLayout
                    );
        }
        // Example: if contact_list_recyclerview through header are found and loading_layout
        // returns null, id still holds R.id.loading_layout and the message reports that name;
        // later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
