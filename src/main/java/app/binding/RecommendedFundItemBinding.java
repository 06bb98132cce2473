/*
 * Wraps one recommended-fund item, a CardView root showing fund code, name, year-to-date text, a
 * risk image, a return label and a loading spinner. Only the three-argument inflate exists, so
 * callers always give the parent and the attach choice. bind resolves the children by id in a
 * fixed order and throws a NullPointerException naming the first missing id. The card itself is
 * taken from the root rather than looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class RecommendedFundItemBinding {
  private final CardView rootView;

  public final TextView fundCode;

  public final TextView fundName;

  public final ImageView fundRiskImage;

  public final TextView fundYtd;

  /**
   * Same object as the private root. bind fills it by casting the root, so it can never be the
   * missing view.
   */
  public final CardView cardView;

  /**
   * The lookup result is cast to ProgressBar, so a view of another class under progress_loading
   * throws ClassCastException instead of being reported as missing.
   */
  public final ProgressBar progressLoading;

  public final TextView returnLabel;

  private RecommendedFundItemBinding(CardView rootView, TextView fundCode,
      TextView fundName, ImageView fundRiskImage, TextView fundYtd,
      CardView cardView, ProgressBar progressLoading,
      TextView returnLabel) {
    this.rootView = rootView;
    this.fundCode = fundCode;
    this.fundName = fundName;
    this.fundRiskImage = fundRiskImage;
    this.fundYtd = fundYtd;
    this.cardView = cardView;
    this.progressLoading = progressLoading;
    this.returnLabel = returnLabel;
  }

  public CardView getRootView() {
    return rootView;
  }

  public static RecommendedFundItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the card root. The addView call that
    // follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recommended_fund_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecommendedFundItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first. For example, if fund_code and fund_name resolve but
    // fund_risk_image does not, id holds the fund_risk_image id, and fund_ytd, progress_loading
    // and return_label are never searched.
    missingId: {
      id = R.id.fund_code;
      TextView fundCode = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (fundCode == null) {
        break missingId;
      }

      id = R.id.fund_name;
      TextView fundName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.fund_risk_image;
      ImageView fundRiskImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (fundRiskImage == null) {
        break missingId;
      }

      id = R.id.fund_ytd;
      TextView fundYtd = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (fundYtd == null) {
        break missingId;
      }

      // This cast runs after the first four lookups. A non-CardView root therefore throws
      // ClassCastException here only if those four children exist; otherwise the missing child is
      // reported first.
      CardView cardView = (CardView) rootView;

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.return_label;
      TextView returnLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (returnLabel == null) {
        break missingId;
      }

      return new RecommendedFundItemBinding((CardView) rootView, fundCode, fundName, fundRiskImage,
          fundYtd, cardView, progressLoading, returnLabel);
    }
    // Converts the failing int id into its resource name for the message. An id unknown to the
    // root's resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
