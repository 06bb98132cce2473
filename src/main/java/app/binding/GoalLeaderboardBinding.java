/*
 * Gives typed access to the children of a view tree rooted at a SwipeRefreshLayout, including a
 * nested binding for one included sub-layout. bind looks up each required child by id in a fixed
 * order, stops at the first absent one, and throws a NullPointerException naming it. Otherwise it
 * hands everything to the private constructor, which only stores the references. The root is cast
 * rather than looked up and is stored twice, as the private root and the public refreshLayout. The
 * public field named rootView is a child ConstraintLayout, not the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class GoalLeaderboardBinding {
  /**
   * The tree's root as passed to bind; the same object is also exposed through refreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final TextView aboutHeader;

  @NonNull
  public final TextView balanceKobo;

  @NonNull
  public final TextView balanceNaira;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final TextView currencySign;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView goalImage;

  @NonNull
  public final ProgressBar goalProgressBar;

  @NonNull
  public final MaterialCardView imageCardView;

  @NonNull
  public final MaterialCardView infoCardView;

  /**
   * Typed as a RatingBar; changing the widget under info_icon in the layout means changing this
   * field and the matching local in bind together.
   */
  @NonNull
  public final RatingBar infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView interest;

  /**
   * Kept as a plain View, so callers get no widget-specific API; bind only checks that a view with
   * interest_selector exists.
   */
  @NonNull
  public final View interestSelector;

  @NonNull
  public final RecyclerView leaderBoardList;

  @NonNull
  public final TextView leaderBoardText;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final AppCompatButton onetimeFormButton;

  @NonNull
  public final TextView percentAchieved;

  @NonNull
  public final RecyclerView planSettingsItemRv;

  /**
   * Its id comes from another library's R class rather than the app's, so the layout must use that
   * id for the lookup to succeed.
   */
  @NonNull
  public final MaterialTextView position;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final ImageView queImg;

  /**
   * The same object as root, because bind casts the root instead of searching for a child; this is
   * never a descendant view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Despite the name, this is a child ConstraintLayout found by the root_view id from another
   * library's R class. It is not the tree root held in root and refreshLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final ImageView theLeaderImage;

  @NonNull
  public final TextView theLeaderText;

  /**
   * A nested binding built from the user_member_item view, so its own fields reach into that
   * sub-layout; the child View itself is not kept.
   */
  @NonNull
  public final LeaderBoardItemBinding userMemberItem;

  @NonNull
  public final TextView viewAll;

  /**
   * Arguments are positional and many share the TextView type, so swapping two in the call at the
   * end of bind would still compile. Keep this parameter list and that call in the same order.
   */
  private GoalLeaderboardBinding(@NonNull SwipeRefreshLayout root,
      @NonNull TextView aboutHeader, @NonNull TextView balanceKobo, @NonNull TextView balanceNaira,
      @NonNull TextView balanceText, @NonNull NestedScrollView contentLayout,
      @NonNull TextView currencySign, @NonNull TextView descriptionText,
      @NonNull ImageView goalImage, @NonNull ProgressBar goalProgressBar,
      @NonNull MaterialCardView imageCardView, @NonNull MaterialCardView infoCardView,
      @NonNull RatingBar infoIcon, @NonNull TextView infoText, @NonNull TextView interest,
      @NonNull View interestSelector, @NonNull RecyclerView leaderBoardList,
      @NonNull TextView leaderBoardText, @NonNull ShimmerFrameLayout loadingLayout,
      @NonNull AppCompatButton onetimeFormButton, @NonNull TextView percentAchieved,
      @NonNull RecyclerView planSettingsItemRv, @NonNull MaterialTextView position,
      @NonNull Group progressGroup, @NonNull ImageView queImg,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout rootView3,
      @NonNull MaterialButton shareButton, @NonNull ImageView theLeaderImage,
      @NonNull TextView theLeaderText, @NonNull LeaderBoardItemBinding userMemberItem,
      @NonNull TextView viewAll) {
    this.root = root;
    this.aboutHeader = aboutHeader;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.balanceText = balanceText;
    this.contentLayout = contentLayout;
    this.currencySign = currencySign;
    this.descriptionText = descriptionText;
    this.goalImage = goalImage;
    this.goalProgressBar = goalProgressBar;
    this.imageCardView = imageCardView;
    this.infoCardView = infoCardView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.interest = interest;
    this.interestSelector = interestSelector;
    this.leaderBoardList = leaderBoardList;
    this.leaderBoardText = leaderBoardText;
    this.loadingLayout = loadingLayout;
    this.onetimeFormButton = onetimeFormButton;
    this.percentAchieved = percentAchieved;
    this.planSettingsItemRv = planSettingsItemRv;
    this.position = position;
    this.progressGroup = progressGroup;
    this.queImg = queImg;
    this.refreshLayout = refreshLayout;
    // rootView3 is the child found by the root_view id, not the root parameter.
    this.rootView = rootView3;
    this.shareButton = shareButton;
    this.theLeaderImage = theLeaderImage;
    this.theLeaderText = theLeaderText;
    this.userMemberItem = userMemberItem;
    this.viewAll = viewAll;
  }

  /**
   * Builds the binding from an inflated root. It throws NullPointerException for the first
   * required child whose lookup returns null. If those lookups get that far, it throws
   * ClassCastException when the root is not a SwipeRefreshLayout.
   */
  @NonNull
  public static GoalLeaderboardBinding bind(@NonNull View rootView) {
    // Id of the view being looked up; reported if that view is missing.
    int id;
    // Each failed check breaks out of this block with id left at the failing id, so the code after
    // the block can name exactly that view; later lookups are skipped.
    missingId: {
      id = R.id.about_header;
      TextView aboutHeader = ViewFinder.findChildViewById(rootView, id);
      if (aboutHeader == null) {
        break missingId;
      }

      id = R.id.balance_kobo;
      TextView balanceKobo = ViewFinder.findChildViewById(rootView, id);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.id.balance_naira;
      TextView balanceNaira = ViewFinder.findChildViewById(rootView, id);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.id.balance_txt;
      TextView balanceText = ViewFinder.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.currency_sign;
      TextView currencySign = ViewFinder.findChildViewById(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.goal_image;
      ImageView goalImage = ViewFinder.findChildViewById(rootView, id);
      if (goalImage == null) {
        break missingId;
      }

      id = R.id.goal_progress_bar;
      ProgressBar goalProgressBar = ViewFinder.findChildViewById(rootView, id);
      if (goalProgressBar == null) {
        break missingId;
      }

      id = R.id.image_card_view;
      MaterialCardView imageCardView = ViewFinder.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.info_card_view;
      MaterialCardView infoCardView = ViewFinder.findChildViewById(rootView, id);
      if (infoCardView == null) {
        break missingId;
      }

      id = R.id.info_icon;
      RatingBar infoIcon = ViewFinder.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewFinder.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.interest;
      TextView interest = ViewFinder.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }

      id = R.id.interest_selector;
      View interestSelector = ViewFinder.findChildViewById(rootView, id);
      if (interestSelector == null) {
        break missingId;
      }

      id = R.id.leader_board_list;
      RecyclerView leaderBoardList = ViewFinder.findChildViewById(rootView, id);
      if (leaderBoardList == null) {
        break missingId;
      }

      id = R.id.leader_board_text;
      TextView leaderBoardText = ViewFinder.findChildViewById(rootView, id);
      if (leaderBoardText == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = ViewFinder.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.onetime_form_button;
      AppCompatButton onetimeFormButton = ViewFinder.findChildViewById(rootView, id);
      if (onetimeFormButton == null) {
        break missingId;
      }

      id = R.id.percent_achieved;
      TextView percentAchieved = ViewFinder.findChildViewById(rootView, id);
      if (percentAchieved == null) {
        break missingId;
      }

      id = R.id.plan_settings_item_rv;
      RecyclerView planSettingsItemRv = ViewFinder.findChildViewById(rootView, id);
      if (planSettingsItemRv == null) {
        break missingId;
      }

      // Another library's R class supplies this id; position is the only child here looked up that
      // way besides root_view.
      id = io.intercom.android.R.id.position;
      MaterialTextView position = ViewFinder.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.progress_group;
      Group progressGroup = ViewFinder.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.queImg;
      ImageView queImg = ViewFinder.findChildViewById(rootView, id);
      if (queImg == null) {
        break missingId;
      }

      // No lookup here: the root itself is the refresh layout. A root of another type fails here
      // with ClassCastException, and only after every lookup above has succeeded.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // Looked up under another library's root_view id; the result goes into the public rootView
      // field. The local is named rootView2 because the parameter already uses rootView.
      id = io.intercom.android.R.id.root_view;
      ConstraintLayout rootView2 = ViewFinder.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewFinder.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.the_leader_img;
      ImageView theLeaderImage = ViewFinder.findChildViewById(rootView, id);
      if (theLeaderImage == null) {
        break missingId;
      }

      id = R.id.the_leader_text;
      TextView theLeaderText = ViewFinder.findChildViewById(rootView, id);
      if (theLeaderText == null) {
        break missingId;
      }

      id = R.id.user_member_item;
      // Fetched as a plain View only to serve as the root for LeaderBoardItemBinding.bind, which
      // runs right away; if that call throws, view_all below is never checked.
      View userMemberItem = ViewFinder.findChildViewById(rootView, id);
      if (userMemberItem == null) {
        break missingId;
      }
      LeaderBoardItemBinding binding_userMemberItem = LeaderBoardItemBinding.bind(userMemberItem);

      id = R.id.view_all;
      TextView viewAll = ViewFinder.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The root is cast again here and passed as root, while refreshLayout, further along the
      // list, carries the same reference.
      return new GoalLeaderboardBinding((SwipeRefreshLayout) rootView, aboutHeader, balanceKobo,
          balanceNaira, balanceText, contentLayout, currencySign, descriptionText, goalImage,
          goalProgressBar, imageCardView, infoCardView, infoIcon, infoText, interest,
          interestSelector, leaderBoardList, leaderBoardText, loadingLayout, onetimeFormButton,
          percentAchieved, planSettingsItemRv, position, progressGroup, queImg, refreshLayout,
          rootView2, shareButton, theLeaderImage, theLeaderText, binding_userMemberItem, viewAll);
    }
    // For a missing about_header, id still equals R.id.about_header, and getResourceName appends
    // its package:id/about_header form to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
