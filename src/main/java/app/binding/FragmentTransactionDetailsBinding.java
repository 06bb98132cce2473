/*
 * Gathers the 32 child views of a transaction detail screen, under a NestedScrollView root, into
 * public final fields so code that fills in the screen works with typed references. Related views
 * share a name stem, for example fee, feeText, feeDivider and feeGroup. bind is the only entry
 * point. It looks up one id at a time in alphabetical order and stops at the first id that finds
 * nothing, reporting that id in a NullPointerException. Only when every lookup succeeds does it
 * cast the root and call the private constructor, so an instance never has a null field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This class offers only bind, so the caller must already hold an inflated tree whose root is a
 * NestedScrollView and that contains every id bind looks up.
 */
public final class FragmentTransactionDetailsBinding {
    /**
     * The root cast in bind. It is private, so outside code reaches the tree only through the
     * public child fields.
     */
    private final NestedScrollView rootView;
    public final TextView amount;
    public final TextView bank;
    /**
     * A ConstraintLayout Group changes the visibility of every view it references, so one call can
     * show or hide the whole bank row. Which views it covers is decided by the layout's referenced
     * ids.
     */
    public final Group bankGroup;
    public final TextView bankText;
    public final TextView cwStamp;
    /**
     * Divider fields are plain View because a separator needs no type-specific calls. They are
     * still required, so a layout without one fails in bind like any typed view.
     */
    public final View dividerBank;
    public final View dividerSource;
    public final View dividerStatus;
    public final MaterialButton downloadSummary;
    public final TextView fee;
    public final View feeDivider;
    /**
     * Works like bankGroup for the fee views. Note that feeDivider is a separate field, so hiding
     * the group affects the divider only if the layout lists it among the group's references.
     */
    public final Group feeGroup;
    public final TextView feeText;
    public final TextView newBalance;
    /**
     * Visibility Group for the new-balance views. This row has a group but no divider field of its
     * own.
     */
    public final Group newBalanceGroup;
    public final TextView newBalanceText;
    public final TextView reference;
    /**
     * The reference row has a divider but no Group field, so its views can only be toggled one by
     * one from code.
     */
    public final View referenceDivider;
    public final TextView referenceText;
    public final MaterialButton retry;
    public final View sessionDivider;
    public final TextView sessionId;
    /**
     * Visibility Group for the session views, keyed by the session_id_group id.
     */
    public final Group sessionIdGroup;
    public final TextView sessionText;
    public final TextView source;
    public final Group sourceGroup;
    public final TextView sourceText;
    /**
     * Typed as a MaterialButton rather than a TextView, so besides its text it carries button
     * styling such as background tint and corner radius.
     */
    public final MaterialButton statusBadge;
    public final TextView statusText;
    public final TextView subSource;
    public final TextView subText;
    /**
     * A CircleImageView, which draws its image clipped to a circle.
     */
    public final CircleImageView transactionIcon;

    /**
     * Takes the root followed by all 32 children, ordered as in bind's constructor call. Many
     * neighbouring parameters share a type: 17 TextViews, 6 Views, 5 Groups and 3 MaterialButtons.
     * Two swapped arguments of the same type would still compile and silently wire a field to the
     * wrong view, so any added or removed view must be changed in the same position here and in
     * bind's call.
     */
    private FragmentTransactionDetailsBinding(NestedScrollView view, TextView textView, TextView textView2, Group group, TextView textView3, TextView textView4, View view2, View view3, View view4, MaterialButton button, TextView textView5, View view5, Group group2, TextView textView6, TextView textView7, Group group3, TextView textView8, TextView textView9, View view6, TextView textView10, MaterialButton button2, View view7, TextView textView11, Group group4, TextView textView12, TextView textView13, Group group5, TextView textView14, MaterialButton button3, TextView textView15, TextView textView16, TextView textView17, CircleImageView circleImageView) {
        // Plain assignments with no checks. Every value is non-null only because bind tested each
        // one before calling.
        this.rootView = view;
        this.amount = textView;
        this.bank = textView2;
        this.bankGroup = group;
        this.bankText = textView3;
        this.cwStamp = textView4;
        this.dividerBank = view2;
        this.dividerSource = view3;
        this.dividerStatus = view4;
        this.downloadSummary = button;
        this.fee = textView5;
        this.feeDivider = view5;
        this.feeGroup = group2;
        this.feeText = textView6;
        this.newBalance = textView7;
        this.newBalanceGroup = group3;
        this.newBalanceText = textView8;
        this.reference = textView9;
        this.referenceDivider = view6;
        this.referenceText = textView10;
        this.retry = button2;
        this.sessionDivider = view7;
        this.sessionId = textView11;
        this.sessionIdGroup = group4;
        this.sessionText = textView12;
        this.source = textView13;
        this.sourceGroup = group5;
        this.sourceText = textView14;
        this.statusBadge = button3;
        this.statusText = textView15;
        this.subSource = textView16;
        this.subText = textView17;
        this.transactionIcon = circleImageView;
    }

    /**
     * Builds the binding from an inflated tree with one lookup per id, 32 in all. Each lookup sits
     * inside the success branch of the one before, so control reaches the constructor only when
     * all of them return non-null. A null at any depth skips every remaining lookup and falls
     * through to the single throw at the end.
     */
    public static FragmentTransactionDetailsBinding bind(View view) {
        // Seeded with the first id searched, so a failure on the very first lookup reports amount.
        // Every later step overwrites r just before its own lookup, keeping r equal to the id most
        // recently searched.
        int r = R.id.amount;
        TextView widget = ViewBindings.findChildViewById(view, R.id.amount);
        if (widget != null) {
            r = R.id.bank;
            TextView widget2 = ViewBindings.findChildViewById(view, R.id.bank);
            if (widget2 != null) {
                r = R.id.bank_group;
                Group widget3 = ViewBindings.findChildViewById(view, R.id.bank_group);
                if (widget3 != null) {
                    r = R.id.bank_text;
                    TextView widget4 = ViewBindings.findChildViewById(view, R.id.bank_text);
                    if (widget4 != null) {
                        r = R.id.cw_stamp;
                        TextView widget5 = ViewBindings.findChildViewById(view, R.id.cw_stamp);
                        if (widget5 != null) {
                            r = R.id.divider_bank;
                            // findChildViewById is generic, so the result takes the type of the
                            // variable it is assigned to. Here that is plain View, so any view
                            // class carrying this id is accepted.
                            View viewById = ViewBindings.findChildViewById(view, R.id.divider_bank);
                            if (viewById != null) {
                                r = R.id.divider_source;
                                View viewById2 = ViewBindings.findChildViewById(view, R.id.divider_source);
                                if (viewById2 != null) {
                                    r = R.id.divider_status;
                                    View viewById3 = ViewBindings.findChildViewById(view, R.id.divider_status);
                                    if (viewById3 != null) {
                                        r = R.id.download_summary;
                                        // With a typed target like MaterialButton, the unchecked
                                        // generic result is cast at this assignment. A view of an
                                        // unrelated class under this id therefore throws
                                        // ClassCastException here instead of producing the
                                        // missing-view message.
                                        MaterialButton widget6 = ViewBindings.findChildViewById(view, R.id.download_summary);
                                        if (widget6 != null) {
                                            r = R.id.fee;
                                            TextView widget7 = ViewBindings.findChildViewById(view, R.id.fee);
                                            if (widget7 != null) {
                                                r = R.id.fee_divider;
                                                View viewById4 = ViewBindings.findChildViewById(view, R.id.fee_divider);
                                                if (viewById4 != null) {
                                                    r = R.id.fee_group;
                                                    // Worked case: if the first eleven lookups succeed
                                                    // and fee_group is absent, r holds R.id.fee_group,
                                                    // the 20 lookups after it never run, and the message
                                                    // ends with id/fee_group.
                                                    Group widget8 = ViewBindings.findChildViewById(view, R.id.fee_group);
                                                    if (widget8 != null) {
                                                        r = R.id.fee_text;
                                                        TextView widget9 = ViewBindings.findChildViewById(view, R.id.fee_text);
                                                        if (widget9 != null) {
                                                            r = R.id.new_balance;
                                                            TextView widget10 = ViewBindings.findChildViewById(view, R.id.new_balance);
                                                            if (widget10 != null) {
                                                                r = R.id.new_balance_group;
                                                                Group widget11 = ViewBindings.findChildViewById(view, R.id.new_balance_group);
                                                                if (widget11 != null) {
                                                                    r = R.id.new_balance_text;
                                                                    TextView widget12 = ViewBindings.findChildViewById(view, R.id.new_balance_text);
                                                                    if (widget12 != null) {
                                                                        r = R.id.reference;
                                                                        TextView widget13 = ViewBindings.findChildViewById(view, R.id.reference);
                                                                        if (widget13 != null) {
                                                                            r = R.id.reference_divider;
                                                                            View viewById5 = ViewBindings.findChildViewById(view, R.id.reference_divider);
                                                                            if (viewById5 != null) {
                                                                                r = R.id.reference_text;
                                                                                TextView widget14 = ViewBindings.findChildViewById(view, R.id.reference_text);
                                                                                if (widget14 != null) {
                                                                                    r = R.id.retry;
                                                                                    // retry and download_summary are both required, so
                                                                                    // this binding cannot be built over a layout that
                                                                                    // leaves either button out, even if code never uses
                                                                                    // it.
                                                                                    MaterialButton widget15 = ViewBindings.findChildViewById(view, R.id.retry);
                                                                                    if (widget15 != null) {
                                                                                        r = R.id.session_divider;
                                                                                        View viewById6 = ViewBindings.findChildViewById(view, R.id.session_divider);
                                                                                        if (viewById6 != null) {
                                                                                            r = R.id.session_id;
                                                                                            TextView widget16 = ViewBindings.findChildViewById(view, R.id.session_id);
                                                                                            if (widget16 != null) {
                                                                                                r = R.id.session_id_group;
                                                                                                Group widget17 = ViewBindings.findChildViewById(view, R.id.session_id_group);
                                                                                                if (widget17 != null) {
                                                                                                    r = R.id.session_text;
                                                                                                    TextView widget18 = ViewBindings.findChildViewById(view, R.id.session_text);
                                                                                                    if (widget18 != null) {
                                                                                                        r = R.id.source;
                                                                                                        TextView widget19 = ViewBindings.findChildViewById(view, R.id.source);
                                                                                                        if (widget19 != null) {
                                                                                                            r = R.id.source_group;
                                                                                                            // Groups are found with the same child search as
                                                                                                            // ordinary views. A Group with this id must
                                                                                                            // therefore exist in the tree, not only be
                                                                                                            // referenced by other views.
                                                                                                            Group widget20 = ViewBindings.findChildViewById(view, R.id.source_group);
                                                                                                            if (widget20 != null) {
                                                                                                                r = R.id.source_text;
                                                                                                                TextView widget21 = ViewBindings.findChildViewById(view, R.id.source_text);
                                                                                                                if (widget21 != null) {
                                                                                                                    r = R.id.status_badge;
                                                                                                                    MaterialButton widget22 = ViewBindings.findChildViewById(view, R.id.status_badge);
                                                                                                                    if (widget22 != null) {
                                                                                                                        r = R.id.status_text;
                                                                                                                        TextView widget23 = ViewBindings.findChildViewById(view, R.id.status_text);
                                                                                                                        if (widget23 != null) {
                                                                                                                            r = R.id.sub_source;
                                                                                                                            TextView widget24 = ViewBindings.findChildViewById(view, R.id.sub_source);
                                                                                                                            if (widget24 != null) {
                                                                                                                                r = R.id.sub_text;
                                                                                                                                TextView widget25 = ViewBindings.findChildViewById(view, R.id.sub_text);
                                                                                                                                if (widget25 != null) {
                                                                                                                                    r = R.id.transaction_icon;
                                                                                                                                    // The last of the 32 lookups. Only if it succeeds
                                                                                                                                    // does control reach the constructor call below.
                                                                                                                                    CircleImageView widget26 = ViewBindings.findChildViewById(view, R.id.transaction_icon);
                                                                                                                                    if (widget26 != null) {
                                                                                                                                        // The root is cast only here, after all lookups, so
                                                                                                                                        // a root that is not a NestedScrollView throws
                                                                                                                                        // ClassCastException rather than the missing-view
                                                                                                                                        // message. The argument order matches the
                                                                                                                                        // constructor: root, then the found views in lookup
                                                                                                                                        // order.
                                                                                                                                        return new FragmentTransactionDetailsBinding(
                                                                                                                                                (NestedScrollView) view,
                                                                                                                                                widget,
                                                                                                                                                widget2,
                                                                                                                                                widget3,
                                                                                                                                                widget4,
                                                                                                                                                widget5,
                                                                                                                                                viewById,
                                                                                                                                                viewById2,
                                                                                                                                                viewById3,
                                                                                                                                                widget6,
                                                                                                                                                widget7,
                                                                                                                                                viewById4,
                                                                                                                                                widget8,
                                                                                                                                                widget9,
                                                                                                                                                widget10,
                                                                                                                                                widget11,
                                                                                                                                                widget12,
                                                                                                                                                widget13,
                                                                                                                                                viewById5,
                                                                                                                                                widget14,
                                                                                                                                                widget15,
                                                                                                                                                viewById6,
                                                                                                                                                widget16,
                                                                                                                                                widget17,
                                                                                                                                                widget18,
                                                                                                                                                widget19,
                                                                                                                                                widget20,
                                                                                                                                                widget21,
                                                                                                                                                widget22,
                                                                                                                                                widget23,
                                                                                                                                                widget24,
                                                                                                                                                widget25,
                                                                                                                                                widget26
                                                                                                                                        );
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested ifs after a null lookup, with r holding that
        // id. Because lookups run alphabetically, when several views are missing the message names
        // only the alphabetically first one. For example, if everything through status_badge
        // exists but status_text is missing, 29 lookups run, sub_source, sub_text and
        // transaction_icon are never searched, and the message ends with id/status_text.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(r)));
    }
}
