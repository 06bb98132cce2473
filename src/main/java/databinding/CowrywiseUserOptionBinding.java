/*
 * Binds a layout with two RecyclerViews, for recent transfers and contacts, plus loading bars, an
 * empty-state text, a permission prompt with its button and a nested invite banner. The
 * constructor resolves the top-level views under the LinearLayout root and wraps the invite_banner
 * view in an InviteBanner. The InviteBanner's own lookups search only that banner. Both inflate
 * paths end in bind, which casts the root and constructs everything in one step.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_beldavik_user_option. */
public final class CowrywiseUserOptionBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final com.google.android.material.button.MaterialButton newUserButton;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recentTransfersRecyclerView;
  @NonNull public final android.widget.TextView permissionPrompt;
  @NonNull public final com.google.android.material.button.MaterialButton grantPermissionButton;
  @NonNull public final android.widget.TextView recentTransfersEmpty;
  /**
   * Three separate ProgressBars are held for recent transfers, sync and contacts, each under its
   * own id.
   */
  @NonNull public final android.widget.ProgressBar recentTransfersLoading;
  @NonNull public final android.widget.ProgressBar syncProgress;
  @NonNull public final android.widget.ProgressBar contactsLoading;
  @NonNull public final com.google.android.material.button.MaterialButton contactListButton;
  @NonNull public final androidx.recyclerview.widget.RecyclerView contactsRecyclerView;
  /**
   * Grouped into its own holder so the invite views are found under the banner rather than the
   * whole root.
   */
  @NonNull public final InviteBanner inviteBanner;
  @NonNull public final android.widget.LinearLayout contactListContainer;

  /** The invite banner's views. */
  public static final class InviteBanner {
    @NonNull public final android.widget.TextView inviteText;
    @NonNull public final com.google.android.material.button.MaterialButton inviteButton;

    /**
     * Package-private, so only code in this package creates it. Both lookups search beneath
     * banner, which must be non-null since findViewById is called on it.
     */
    InviteBanner(@NonNull View banner) {
      inviteText = banner.findViewById(R.id.invite_text);
      inviteButton = banner.findViewById(R.id.invite_button);
    }
  }

  /**
   * Twelve fields are set here. The banner is bound in the middle of the sequence but depends only
   * on its own view, so the order of these lookups has no effect.
   */
  private CowrywiseUserOptionBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    newUserButton = rootView.findViewById(R.id.new_user_button);
    recentTransfersRecyclerView = rootView.findViewById(R.id.recent_transfers_recycler_view);
    permissionPrompt = rootView.findViewById(R.id.permission_prompt);
    grantPermissionButton = rootView.findViewById(R.id.grant_permission_button);
    recentTransfersEmpty = rootView.findViewById(R.id.recent_transfers_empty);
    recentTransfersLoading = rootView.findViewById(R.id.recent_transfers_loading);
    syncProgress = rootView.findViewById(R.id.sync_progress);
    contactsLoading = rootView.findViewById(R.id.contacts_loading);
    contactListButton = rootView.findViewById(R.id.contact_list_button);
    contactsRecyclerView = rootView.findViewById(R.id.contacts_recycler_view);
    inviteBanner = new InviteBanner(rootView.findViewById(R.id.invite_banner));
    contactListContainer = rootView.findViewById(R.id.contact_list_container);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Delegates with no parent and no attaching.
   */
  @NonNull public static CowrywiseUserOptionBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static CowrywiseUserOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The next step adds the view itself and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_beldavik_user_option, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The cast to LinearLayout throws ClassCastException for any other root type.
   */
  @NonNull public static CowrywiseUserOptionBinding bind(@NonNull View view) { return new CowrywiseUserOptionBinding((android.widget.LinearLayout) view); }
}
