/*
 * Binds the exchange-rate dialog layout under a ConstraintLayout root: buy and sell rate values
 * with their labels, descriptions and separators, a header, a rate description, a grey bar and a
 * got-it button. inflate builds the layout and passes the root to bind, and bind can also be used
 * on a root inflated elsewhere. Each child is looked up by id in turn, and the binding is built
 * only when all twelve are found. The first missing one ends the search with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class ExchangeRateDialogBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyRate;

  @NonNull
  public final TextView buyRateDescription;

  /**
   * buyRateSeparator, greyBar and sellRateSeparator are stored as plain View, so bind does not
   * cast them and accepts any view type under those ids.
   */
  @NonNull
  public final View buyRateSeparator;

  @NonNull
  public final TextView buyRateText;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView rateDescription;

  @NonNull
  public final TextView sellRate;

  @NonNull
  public final TextView sellRateDescription;

  @NonNull
  public final View sellRateSeparator;

  @NonNull
  public final TextView sellRateText;

  /**
   * Private; bind is its only caller, after every view has been checked for null.
   */
  private ExchangeRateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buyRate,
      @NonNull TextView buyRateDescription, @NonNull View buyRateSeparator,
      @NonNull TextView buyRateText, @NonNull Button gotItButton, @NonNull View greyBar,
      @NonNull TextView header, @NonNull TextView rateDescription, @NonNull TextView sellRate,
      @NonNull TextView sellRateDescription, @NonNull View sellRateSeparator,
      @NonNull TextView sellRateText) {
    this.rootView = rootView;
    this.buyRate = buyRate;
    this.buyRateDescription = buyRateDescription;
    this.buyRateSeparator = buyRateSeparator;
    this.buyRateText = buyRateText;
    this.gotItButton = gotItButton;
    this.greyBar = greyBar;
    this.header = header;
    this.rateDescription = rateDescription;
    this.sellRate = sellRate;
    this.sellRateDescription = sellRateDescription;
    this.sellRateSeparator = sellRateSeparator;
    this.sellRateText = sellRateText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then adds the root when
   * asked; attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ExchangeRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exchange_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeRateDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the failure path can report which view was
    // missing.
    int id;
    // If buy_rate and buy_rate_description exist but buy_rate_separator does not, for example, the
    // block breaks with id equal to R.id.buy_rate_separator, and buy_rate_text is never looked up.
    missingId: {
      id = R.id.buy_rate;
      TextView buyRate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (buyRate == null) {
        break missingId;
      }

      id = R.id.buy_rate_description;
      TextView buyRateDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (buyRateDescription == null) {
        break missingId;
      }

      id = R.id.buy_rate_separator;
      View buyRateSeparator = ViewFinder.findChildViewById(rootView, id);
      if (buyRateSeparator == null) {
        break missingId;
      }

      id = R.id.buy_rate_text;
      TextView buyRateText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (buyRateText == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      // The view must be a Button or a subclass, so an AppCompatButton or MaterialButton under
      // this id also passes the cast.
      Button gotItButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rate_description;
      TextView rateDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rateDescription == null) {
        break missingId;
      }

      id = R.id.sell_rate;
      TextView sellRate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (sellRate == null) {
        break missingId;
      }

      id = R.id.sell_rate_description;
      TextView sellRateDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (sellRateDescription == null) {
        break missingId;
      }

      id = R.id.sell_rate_separator;
      View sellRateSeparator = ViewFinder.findChildViewById(rootView, id);
      if (sellRateSeparator == null) {
        break missingId;
      }

      id = R.id.sell_rate_text;
      TextView sellRateText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (sellRateText == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root cast happens here, after all
      // twelve children were found.
      return new ExchangeRateDialogBinding((ConstraintLayout) rootView, buyRate, buyRateDescription,
          buyRateSeparator, buyRateText, gotItButton, greyBar, header, rateDescription, sellRate,
          sellRateDescription, sellRateSeparator, sellRateText);
    }
    // Converts the failing id to its package:type/name string; an id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
