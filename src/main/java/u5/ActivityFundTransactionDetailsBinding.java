/*
 * Gives the fund transaction details screen typed handles on twelve views of
 * activity_fund_transaction_details: the date, credit and status texts, the success and title
 * texts, the processed section, a progress bar and the toolbar. inflate builds the tree without a
 * parent and passes its root to the private constructor, which resolves every field by id once.
 * Callers then read the public fields and take the tree from getRoot.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;

/** The views of activity_fund_transaction_details: a fund request's receipt, step by step. */
public final class ActivityFundTransactionDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView completionDateText;
  @NonNull public final TextView creditText;
  @NonNull public final TextView dateText;
  @NonNull public final LinearLayout processedSection;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView requestMessage;
  @NonNull public final TextView settlementDateText;
  @NonNull public final TextView statusMessage;
  @NonNull public final TextView statusTitle;
  @NonNull public final TextView successTitle;
  @NonNull public final TextView titleText;
  @NonNull public final Toolbar toolbar;

  /**
   * Ids are matched anywhere beneath the root, not only among direct children, and an id the
   * layout lacks leaves its field null.
   */
  private ActivityFundTransactionDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    completionDateText = rootView.findViewById(R.id.completion_date_text);
    creditText = rootView.findViewById(R.id.credit_text);
    dateText = rootView.findViewById(R.id.date_text);
    processedSection = rootView.findViewById(R.id.processed_section);
    progressBar = rootView.findViewById(R.id.progress_bar);
    requestMessage = rootView.findViewById(R.id.request_message);
    settlementDateText = rootView.findViewById(R.id.settlement_date_text);
    statusMessage = rootView.findViewById(R.id.status_message);
    statusTitle = rootView.findViewById(R.id.status_title);
    successTitle = rootView.findViewById(R.id.success_title);
    titleText = rootView.findViewById(R.id.title_text);
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes take effect only once it is
    // attached; a root that is not a LinearLayout makes the cast throw ClassCastException.
    return new ActivityFundTransactionDetailsBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_fund_transaction_details, null, false));
  }
}
