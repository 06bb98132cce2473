/*
 * Binds a pods screen whose root is a SwipeRefreshLayout to thirty-seven typed views. These
 * include naira and kobo balance text, two parallel sets of avatar, name, amount, percentage and
 * circular-progress views, a linear contributions bar, a horizontal pod strip with a new-pod card,
 * a pods RecyclerView and a top-up button. bind resolves thirty-six of them by id one after
 * another and takes the swipe container from the root itself. The private constructor only copies
 * each view into a final field, and bind is the one caller that creates instances.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class PodDetailsBinding {
  /**
   * This is the same object as swipeContainer, since both are the root passed to bind.
   */
  private final SwipeRefreshLayout rootView;

  public final TextView amount1;

  public final TextView amount2;

  public final CircleImageView avatar1;

  public final CircleImageView avatar2;

  /**
   * balanceFocusView and podsFocusView are typed as plain View, so any widget class with the
   * matching id satisfies the lookup.
   */
  public final View balanceFocusView;

  public final TextView balanceKobo;

  public final TextView balanceNaira;

  public final AppCompatImageView bullet1;

  public final AppCompatImageView bullet2;

  public final TextView contributionDetails;

  public final LinearProgressIndicator contributionsBar;

  public final TextView currencySign;

  public final View divider1;

  public final View divider2;

  public final AppCompatImageView icLove;

  public final ImageView imageView16;

  public final ImageView love;

  public final TextView name1;

  public final TextView name2;

  public final CardView newPod;

  public final AppCompatImageView newPodIcon;

  /**
   * Bound from the nsv_pods id and typed as a HorizontalScrollView.
   */
  public final HorizontalScrollView podsScrollView;

  public final TextView percentage1;

  public final TextView percentage2;

  public final MaterialTextView personalContribution;

  public final View podsFocusView;

  public final CircularProgressIndicator progress1;

  public final CircularProgressIndicator progress2;

  /**
   * Not looked up by id: bind casts the root itself, so this field and rootView always hold the
   * same instance.
   */
  public final SwipeRefreshLayout swipeContainer;

  public final RecyclerView podsRecycler;

  public final NestedScrollView scrollView;

  public final MaterialTextView subText;

  /**
   * Bound from the textView37 id; the field name differs from the id.
   */
  public final TextView detailText;

  public final AppCompatButton topUpButton;

  public final TextView podsHeader;

  public final CircleImageView userAvatar1;

  public final CircleImageView userAvatar2;

  /**
   * Argument order must match the call in bind exactly. Many neighbouring parameters share a type,
   * such as the TextView and CircleImageView pairs, so a swapped argument still compiles but binds
   * the wrong view.
   */
  private PodDetailsBinding(SwipeRefreshLayout rootView, TextView amount1,
      TextView amount2, CircleImageView avatar1, CircleImageView avatar2,
      View balanceFocusView, TextView balanceKobo,
      TextView balanceNaira, AppCompatImageView bullet1,
      AppCompatImageView bullet2, TextView contributionDetails,
      LinearProgressIndicator contributionsBar, TextView currencySign,
      View divider1, View divider2, AppCompatImageView icLove,
      ImageView imageView16, ImageView love, TextView name1,
      TextView name2, CardView newPod, AppCompatImageView newPodIcon,
      HorizontalScrollView podsScrollView, TextView percentage1,
      TextView percentage2, MaterialTextView personalContribution,
      View podsFocusView, CircularProgressIndicator progress1,
      CircularProgressIndicator progress2, SwipeRefreshLayout swipeContainer,
      RecyclerView podsRecycler, NestedScrollView scrollView,
      MaterialTextView subText, TextView detailText,
      AppCompatButton topUpButton, TextView podsHeader,
      CircleImageView userAvatar1, CircleImageView userAvatar2) {
    this.rootView = rootView;
    this.amount1 = amount1;
    this.amount2 = amount2;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.balanceFocusView = balanceFocusView;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.contributionDetails = contributionDetails;
    this.contributionsBar = contributionsBar;
    this.currencySign = currencySign;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.icLove = icLove;
    this.imageView16 = imageView16;
    this.love = love;
    this.name1 = name1;
    this.name2 = name2;
    this.newPod = newPod;
    this.newPodIcon = newPodIcon;
    this.podsScrollView = podsScrollView;
    this.percentage1 = percentage1;
    this.percentage2 = percentage2;
    this.personalContribution = personalContribution;
    this.podsFocusView = podsFocusView;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.swipeContainer = swipeContainer;
    this.podsRecycler = podsRecycler;
    this.scrollView = scrollView;
    this.subText = subText;
    this.detailText = detailText;
    this.topUpButton = topUpButton;
    this.podsHeader = podsHeader;
    this.userAvatar1 = userAvatar1;
    this.userAvatar2 = userAvatar2;
  }

  /**
   * Thirty-six ids are resolved in the order below. When several views are absent, the exception
   * names the earliest one in this sequence; for example, with both amount_2 and love missing, it
   * reports amount_2.
   */
  public static PodDetailsBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.amount_1;
      TextView amount1 = ViewFinder.findChildView(rootView, id);
      if (amount1 == null) {
        break missingId;
      }

      id = R.ViewIds.amount_2;
      TextView amount2 = ViewFinder.findChildView(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.ViewIds.avatar_1;
      CircleImageView avatar1 = ViewFinder.findChildView(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.ViewIds.avatar_2;
      CircleImageView avatar2 = ViewFinder.findChildView(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.ViewIds.balance_focus_view;
      View balanceFocusView = ViewFinder.findChildView(rootView, id);
      if (balanceFocusView == null) {
        break missingId;
      }

      id = R.ViewIds.balance_kobo;
      TextView balanceKobo = ViewFinder.findChildView(rootView, id);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.ViewIds.balance_naira;
      TextView balanceNaira = ViewFinder.findChildView(rootView, id);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.ViewIds.bullet1;
      AppCompatImageView bullet1 = ViewFinder.findChildView(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.ViewIds.bullet2;
      AppCompatImageView bullet2 = ViewFinder.findChildView(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.ViewIds.contributionDetails;
      TextView contributionDetails = ViewFinder.findChildView(rootView, id);
      if (contributionDetails == null) {
        break missingId;
      }

      id = R.ViewIds.contributionsBar;
      LinearProgressIndicator contributionsBar = ViewFinder.findChildView(rootView, id);
      if (contributionsBar == null) {
        break missingId;
      }

      // The currency sign comes from currency_sign_id2, and the two dividers below come from div1
      // and div2.
      id = R.ViewIds.currency_sign_id2;
      TextView currencySign = ViewFinder.findChildView(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.ViewIds.div1;
      View divider1 = ViewFinder.findChildView(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.ViewIds.div2;
      View divider2 = ViewFinder.findChildView(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.ViewIds.ic_love;
      AppCompatImageView icLove = ViewFinder.findChildView(rootView, id);
      if (icLove == null) {
        break missingId;
      }

      id = R.ViewIds.imageView16;
      ImageView imageView16 = ViewFinder.findChildView(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.ViewIds.love;
      ImageView love = ViewFinder.findChildView(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = R.ViewIds.name1;
      TextView name1 = ViewFinder.findChildView(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.ViewIds.name2;
      TextView name2 = ViewFinder.findChildView(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.ViewIds.new_pod;
      CardView newPod = ViewFinder.findChildView(rootView, id);
      if (newPod == null) {
        break missingId;
      }

      id = R.ViewIds.new_pod_icon;
      AppCompatImageView newPodIcon = ViewFinder.findChildView(rootView, id);
      if (newPodIcon == null) {
        break missingId;
      }

      id = R.ViewIds.nsv_pods;
      HorizontalScrollView podsScrollView = ViewFinder.findChildView(rootView, id);
      if (podsScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.percentage_1;
      TextView percentage1 = ViewFinder.findChildView(rootView, id);
      if (percentage1 == null) {
        break missingId;
      }

      id = R.ViewIds.percentage_2;
      TextView percentage2 = ViewFinder.findChildView(rootView, id);
      if (percentage2 == null) {
        break missingId;
      }

      id = R.ViewIds.personal_contribution;
      MaterialTextView personalContribution = ViewFinder.findChildView(rootView, id);
      if (personalContribution == null) {
        break missingId;
      }

      id = R.ViewIds.pods_focus_view;
      View podsFocusView = ViewFinder.findChildView(rootView, id);
      if (podsFocusView == null) {
        break missingId;
      }

      id = R.ViewIds.progress_1;
      CircularProgressIndicator progress1 = ViewFinder.findChildView(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.ViewIds.progress_2;
      CircularProgressIndicator progress2 = ViewFinder.findChildView(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      // The swipe container is the root itself, so no null check is made. This cast runs here,
      // between lookups, and throws ClassCastException if the root is not a SwipeRefreshLayout,
      // even though the previous twenty-eight lookups succeeded.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.ViewIds.rv_pods_listing;
      RecyclerView podsRecycler = ViewFinder.findChildView(rootView, id);
      if (podsRecycler == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's ViewIds.
      id = io.intercom.android.R.id.scrollView;
      NestedScrollView scrollView = ViewFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.subText;
      MaterialTextView subText = ViewFinder.findChildView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.ViewIds.textView37;
      TextView detailText = ViewFinder.findChildView(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.ViewIds.topUpButton;
      AppCompatButton topUpButton = ViewFinder.findChildView(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      id = R.ViewIds.tv_pods_header;
      TextView podsHeader = ViewFinder.findChildView(rootView, id);
      if (podsHeader == null) {
        break missingId;
      }

      // user_avatar1 and user_avatar2 are separate ids from the avatar_1 and avatar_2 looked up
      // earlier, so the layout needs all four circle images.
      id = R.ViewIds.user_avatar1;
      CircleImageView userAvatar1 = ViewFinder.findChildView(rootView, id);
      if (userAvatar1 == null) {
        break missingId;
      }

      id = R.ViewIds.user_avatar2;
      CircleImageView userAvatar2 = ViewFinder.findChildView(rootView, id);
      if (userAvatar2 == null) {
        break missingId;
      }

      // The argument count and order must match the constructor's parameter list. The root is cast
      // again here even though swipeContainer already holds the same object.
      return new PodDetailsBinding((SwipeRefreshLayout) rootView, amount1, amount2, avatar1,
          avatar2, balanceFocusView, balanceKobo, balanceNaira, bullet1, bullet2,
          contributionDetails, contributionsBar, currencySign, divider1, divider2, icLove,
          imageView16, love, name1, name2, newPod, newPodIcon, podsScrollView, percentage1,
          percentage2, personalContribution, podsFocusView, progress1, progress2, swipeContainer,
          podsRecycler, scrollView, subText, detailText, topUpButton, podsHeader, userAvatar1,
          userAvatar2);
    }
    // This line is reached only through a break. id still holds the id of the lookup that returned
    // null, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
