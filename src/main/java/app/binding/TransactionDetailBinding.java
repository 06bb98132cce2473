/*
 * Binds the transaction detail layout's twenty-six required children to typed public fields under
 * a NestedScrollView root. bind looks up each child by ID in a fixed order and keeps the ID of the
 * current lookup in one variable. On the first miss it leaves the labeled block and throws with
 * that ID's resource name. Only a complete set of found views reaches the private constructor,
 * which assigns them unchanged. Text views, plain dividers, ConstraintLayout Groups and buttons
 * all pass through the same required-view check.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

/**
 * View binding for the transaction detail layout, rooted at a {@link NestedScrollView}.
 */
public final class TransactionDetailBinding {
    /**
     * Receives the view passed to bind, cast to NestedScrollView. No public field exposes the root
     * itself.
     */
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView cwStamp;

    /**
     * Declared as a plain View, so bind accepts whatever View subclass carries this ID, and
     * callers get only View methods. The same holds for dividerStatus, feeDivider,
     * referenceDivider and sessionDivider.
     */
    @NonNull
    public final View dividerBank;

    @NonNull
    public final View dividerStatus;

    @NonNull
    public final TextView fee;

    @NonNull
    public final View feeDivider;

    /**
     * This is a ConstraintLayout Group. Setting its visibility changes the visibility of every
     * view it references, so it is not a container to add children to. newBalanceGroup and
     * sessionIdGroup are Groups in the same way.
     */
    @NonNull
    public final Group feeGroup;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView newBalance;

    @NonNull
    public final Group newBalanceGroup;

    @NonNull
    public final TextView newBalanceText;

    /**
     * pod and podText follow the same value/label naming as fee and feeText or reference and
     * referenceText, and each is found under the ID of the same name.
     */
    @NonNull
    public final TextView pod;

    @NonNull
    public final TextView podText;

    @NonNull
    public final TextView reference;

    @NonNull
    public final View referenceDivider;

    @NonNull
    public final TextView referenceText;

    /**
     * retry is typed as MaterialButton, so the view under R.id.retry must be a MaterialButton or a
     * subclass of it.
     */
    @NonNull
    public final MaterialButton retry;

    @NonNull
    public final View sessionDivider;

    @NonNull
    public final TextView sessionId;

    @NonNull
    public final Group sessionIdGroup;

    @NonNull
    public final TextView sessionText;

    /**
     * statusBadge is a MaterialButton rather than a TextView, so the view under status_badge must
     * be a MaterialButton or a subclass.
     */
    @NonNull
    public final MaterialButton statusBadge;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subText;

    /**
     * The field name drops the _id suffix: bind finds this view under R.id.txn_icon_id.
     */
    @NonNull
    public final ImageView txnIcon;

    /**
     * CircleImageView comes from the de.hdodenhof library, so the view under user_avatar must be
     * that ImageView subclass.
     */
    @NonNull
    public final CircleImageView userAvatar;

    /**
     * The constructor is private and only assigns fields. Within this class only bind calls it,
     * after null-checking all twenty-six children.
     */
    private TransactionDetailBinding(@NonNull NestedScrollView root, @NonNull TextView amount,
            @NonNull TextView cwStamp, @NonNull View dividerBank, @NonNull View dividerStatus,
            @NonNull TextView fee, @NonNull View feeDivider, @NonNull Group feeGroup,
            @NonNull TextView feeText, @NonNull TextView newBalance,
            @NonNull Group newBalanceGroup, @NonNull TextView newBalanceText, @NonNull TextView pod,
            @NonNull TextView podText, @NonNull TextView reference,
            @NonNull View referenceDivider, @NonNull TextView referenceText,
            @NonNull MaterialButton retry, @NonNull View sessionDivider,
            @NonNull TextView sessionId, @NonNull Group sessionIdGroup,
            @NonNull TextView sessionText, @NonNull MaterialButton statusBadge,
            @NonNull TextView statusText, @NonNull TextView subText, @NonNull ImageView txnIcon,
            @NonNull CircleImageView userAvatar) {
        this.root = root;
        this.amount = amount;
        this.cwStamp = cwStamp;
        this.dividerBank = dividerBank;
        this.dividerStatus = dividerStatus;
        this.fee = fee;
        this.feeDivider = feeDivider;
        this.feeGroup = feeGroup;
        this.feeText = feeText;
        this.newBalance = newBalance;
        this.newBalanceGroup = newBalanceGroup;
        this.newBalanceText = newBalanceText;
        this.pod = pod;
        this.podText = podText;
        this.reference = reference;
        this.referenceDivider = referenceDivider;
        this.referenceText = referenceText;
        this.retry = retry;
        this.sessionDivider = sessionDivider;
        this.sessionId = sessionId;
        this.sessionIdGroup = sessionIdGroup;
        this.sessionText = sessionText;
        this.statusBadge = statusBadge;
        this.statusText = statusText;
        this.subText = subText;
        this.txnIcon = txnIcon;
        this.userAvatar = userAvatar;
    }

    /**
     * The parameter is the layout root and must be a NestedScrollView. The cast happens only in
     * the return, so if children are missing, the NullPointerException for the first missing one
     * comes before any ClassCastException.
     */
    @NonNull
    public static TransactionDetailBinding bind(@NonNull View view) {
        // Looks up each required child in turn; the first one missing is reported by its ID name.
        int id;
        // The labeled block lets each failed check break to the shared error path after it. The
        // return at the end of the block runs only if no break happened.
        missingId:
        {
            // id is overwritten before each lookup, so after any break it holds exactly the ID
            // that was not found.
            id = R.id.amount;
            TextView amount = ViewFinder.findChildViewById(view, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.cw_stamp;
            TextView cwStamp = ViewFinder.findChildViewById(view, id);
            if (cwStamp == null) {
                break missingId;
            }

            // Divider views go through the same null check as content views. If a layout lacks
            // one, bind fails just as it would for a missing text field.
            id = R.id.divider_bank;
            View dividerBank = ViewFinder.findChildViewById(view, id);
            if (dividerBank == null) {
                break missingId;
            }

            id = R.id.divider_status;
            View dividerStatus = ViewFinder.findChildViewById(view, id);
            if (dividerStatus == null) {
                break missingId;
            }

            id = R.id.fee;
            TextView fee = ViewFinder.findChildViewById(view, id);
            if (fee == null) {
                break missingId;
            }

            id = R.id.fee_divider;
            View feeDivider = ViewFinder.findChildViewById(view, id);
            if (feeDivider == null) {
                break missingId;
            }

            // The Group is looked up by its own ID like any child view, so a layout without
            // fee_group fails here, even if the views it would reference are present.
            id = R.id.fee_group;
            Group feeGroup = ViewFinder.findChildViewById(view, id);
            if (feeGroup == null) {
                break missingId;
            }

            id = R.id.fee_text;
            TextView feeText = ViewFinder.findChildViewById(view, id);
            if (feeText == null) {
                break missingId;
            }

            id = R.id.new_balance;
            TextView newBalance = ViewFinder.findChildViewById(view, id);
            if (newBalance == null) {
                break missingId;
            }

            id = R.id.new_balance_group;
            Group newBalanceGroup = ViewFinder.findChildViewById(view, id);
            if (newBalanceGroup == null) {
                break missingId;
            }

            id = R.id.new_balance_text;
            TextView newBalanceText = ViewFinder.findChildViewById(view, id);
            if (newBalanceText == null) {
                break missingId;
            }

            id = R.id.pod;
            TextView pod = ViewFinder.findChildViewById(view, id);
            if (pod == null) {
                break missingId;
            }

            id = R.id.pod_text;
            TextView podText = ViewFinder.findChildViewById(view, id);
            if (podText == null) {
                break missingId;
            }

            id = R.id.reference;
            TextView reference = ViewFinder.findChildViewById(view, id);
            if (reference == null) {
                break missingId;
            }

            id = R.id.reference_divider;
            View referenceDivider = ViewFinder.findChildViewById(view, id);
            if (referenceDivider == null) {
                break missingId;
            }

            id = R.id.reference_text;
            TextView referenceText = ViewFinder.findChildViewById(view, id);
            if (referenceText == null) {
                break missingId;
            }

            id = R.id.retry;
            MaterialButton retry = ViewFinder.findChildViewById(view, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.session_divider;
            View sessionDivider = ViewFinder.findChildViewById(view, id);
            if (sessionDivider == null) {
                break missingId;
            }

            id = R.id.session_id;
            TextView sessionId = ViewFinder.findChildViewById(view, id);
            if (sessionId == null) {
                break missingId;
            }

            id = R.id.session_id_group;
            Group sessionIdGroup = ViewFinder.findChildViewById(view, id);
            if (sessionIdGroup == null) {
                break missingId;
            }

            id = R.id.session_text;
            TextView sessionText = ViewFinder.findChildViewById(view, id);
            if (sessionText == null) {
                break missingId;
            }

            id = R.id.status_badge;
            MaterialButton statusBadge = ViewFinder.findChildViewById(view, id);
            if (statusBadge == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewFinder.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.sub_text;
            TextView subText = ViewFinder.findChildViewById(view, id);
            if (subText == null) {
                break missingId;
            }

            // The ID name carries an _id suffix that the field name drops. Keep this lookup in
            // sync if either one is renamed.
            id = R.id.txn_icon_id;
            ImageView txnIcon = ViewFinder.findChildViewById(view, id);
            if (txnIcon == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            CircleImageView userAvatar = ViewFinder.findChildViewById(view, id);
            if (userAvatar == null) {
                break missingId;
            }

            // view is cast to NestedScrollView only here, once every lookup has found its child.
            return new TransactionDetailBinding((NestedScrollView) view, amount, cwStamp,
                    dividerBank, dividerStatus, fee, feeDivider, feeGroup, feeText, newBalance,
                    newBalanceGroup, newBalanceText, pod, podText, reference, referenceDivider,
                    referenceText, retry, sessionDivider, sessionId, sessionIdGroup, sessionText,
                    statusBadge, statusText, subText, txnIcon, userAvatar);
        }
        // For example, if every view through reference_text is found but retry is not, id equals
        // R.id.retry, and getResourceName gives a package:id/retry style name. That call throws
        // Resources.NotFoundException if the ID cannot be resolved.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here ends bind without calling the constructor, so a caller either gets a
        // complete binding or this exception naming the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
