/*
 * Gives typed, final references to the child views of a view tree whose root is a
 * SwipeRefreshLayout. The only entry point, bind, takes a root that is already inflated and looks
 * the children up by id one after another, casting each to its expected widget class. It calls the
 * private constructor only after every lookup succeeds. The first missing id ends the chain with
 * an exception that names it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

/**
 * Unlike AuthConfirmationBinding, it offers no inflate or getRoot. The caller must inflate the
 * layout, pass its root to bind, and reach that root later through swipeRefreshLayout.
 */
public final class PlanDetailsBinding {
  /**
   * The same object as swipeRefreshLayout: both come from casting the root passed to bind. This
   * copy is private and has no getter.
   */
  private final SwipeRefreshLayout rootView;

  /**
   * ConstraintLayout Group helpers such as this one, earningsGroup, goalGroup, inactivePlanGroup
   * and noDataGroup apply a visibility change to every view they reference. Hiding one can
   * therefore hide several views that are bound separately here.
   */
  public final Group activePlan;

  public final MaterialCardView automationCard;

  public final TextView automationText;

  /**
   * Bound from R.id.balance_kobo, while balanceText comes from balance_txt, so field names and id
   * names do not always match one to one.
   */
  public final TextView balanceKobo;

  public final TextView balanceNaira;

  public final TextView balanceText;

  /**
   * Bound from R.id.chart1 and cast to the charting library's LineChart, so the layout must
   * declare that class, or a subclass, at that id.
   */
  public final LineChart chart;

  /**
   * The five chips are bound from chip0 in the app's R, then chip1 to chip3 in
   * io.intercom.android.R, then chip5 in the app's R for chip4. The field chip4 is not bound from
   * an id named chip4.
   */
  public final Chip chip0;

  public final Chip chip1;

  public final Chip chip2;

  public final Chip chip3;

  public final Chip chip4;

  /**
   * Bound from io.intercom.android.R.id.chip_group, like chip1 to chip3. Those ids resolve to
   * values generated for that library's resources rather than the app's own.
   */
  public final ChipGroup chipGroup;

  public final TextView ctaEarnings;

  public final TextView currencySign;

  public final MaterialCardView keepMoneyGrowingCard;

  public final MaterialCardView onTrackCard;

  public final MaterialCardView withdrawToStashCard;

  public final Group earningsGroup;

  public final Group goalGroup;

  public final LinearProgressIndicator goalProgressBar;

  public final TextView historicalReturns;

  public final ImageView triggersIcon;

  /**
   * imageView2Alt, rolloverIconAlt, rolloverDescAlt and titleRolloverAlt are bound from ids with a
   * trailing underscore, such as imageView2_. These ids are distinct from those of their
   * unsuffixed counterparts.
   */
  public final ImageView imageView2;

  public final ImageView imageView2Alt;

  public final Group inactivePlanGroup;

  public final ImageView onTrackIcon;

  public final ImageView rolloverIcon;

  public final ImageView rolloverIconAlt;

  public final TextView noChartDescription;

  public final ImageView noChartImage;

  public final Group noDataGroup;

  public final TextView onTrackDesc;

  public final TextView percentAchieved;

  /**
   * Cast to NestedScrollView. It is a child found by id, not the root, which is the
   * SwipeRefreshLayout.
   */
  public final NestedScrollView planDetailsContent;

  public final RecyclerView planSettingsRecycler;

  /**
   * Its lookup is the last one before the root is cast. It is a framework widget, unlike the
   * Material and AndroidX classes used for most other fields.
   */
  public final RatingBar ratingBar;

  /**
   * Not looked up: bind casts the root itself, so this field is the same object as the private
   * rootView.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView rolloverDesc;

  public final TextView rolloverDescAlt;

  public final TextView titleOnTrack;

  public final TextView titleRollover;

  public final TextView titleRolloverAlt;

  public final TextView addCash;

  public final TextView maturePlanHeader;

  public final TextView maturePlanHeaderSubtext;

  /**
   * The only field typed as MaterialTextView. The layout must use that class, or a subclass, at
   * tv_saved_with_triggers, or bind throws ClassCastException.
   */
  public final MaterialTextView savedWithTriggers;

  /**
   * Stores the references as given, with no checks. It is private, so within this class only bind
   * calls it, after bind has already rejected every null lookup.
   */
  private PlanDetailsBinding(SwipeRefreshLayout rootView, Group activePlan,
      MaterialCardView automationCard, TextView automationText, TextView balanceKobo,
      TextView balanceNaira, TextView balanceText, LineChart chart, Chip chip0, Chip chip1,
      Chip chip2, Chip chip3, Chip chip4, ChipGroup chipGroup, TextView ctaEarnings,
      TextView currencySign, MaterialCardView keepMoneyGrowingCard, MaterialCardView onTrackCard,
      MaterialCardView withdrawToStashCard, Group earningsGroup, Group goalGroup,
      LinearProgressIndicator goalProgressBar, TextView historicalReturns, ImageView triggersIcon,
      ImageView imageView2, ImageView imageView2Alt, Group inactivePlanGroup, ImageView onTrackIcon,
      ImageView rolloverIcon, ImageView rolloverIconAlt, TextView noChartDescription,
      ImageView noChartImage, Group noDataGroup, TextView onTrackDesc, TextView percentAchieved,
      NestedScrollView planDetailsContent, RecyclerView planSettingsRecycler, RatingBar ratingBar,
      SwipeRefreshLayout swipeRefreshLayout, TextView rolloverDesc, TextView rolloverDescAlt,
      TextView titleOnTrack, TextView titleRollover, TextView titleRolloverAlt, TextView addCash,
      TextView maturePlanHeader, TextView maturePlanHeaderSubtext,
      MaterialTextView savedWithTriggers) {
    // Plain assignments in parameter order. Keep this order aligned with the argument list at the
    // return in bind: many parameters share a type, so a swapped pair of TextViews would compile
    // yet bind the wrong views.
    this.rootView = rootView;
    this.activePlan = activePlan;
    this.automationCard = automationCard;
    this.automationText = automationText;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.balanceText = balanceText;
    this.chart = chart;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chipGroup = chipGroup;
    this.ctaEarnings = ctaEarnings;
    this.currencySign = currencySign;
    this.keepMoneyGrowingCard = keepMoneyGrowingCard;
    this.onTrackCard = onTrackCard;
    this.withdrawToStashCard = withdrawToStashCard;
    this.earningsGroup = earningsGroup;
    this.goalGroup = goalGroup;
    this.goalProgressBar = goalProgressBar;
    this.historicalReturns = historicalReturns;
    this.triggersIcon = triggersIcon;
    this.imageView2 = imageView2;
    this.imageView2Alt = imageView2Alt;
    this.inactivePlanGroup = inactivePlanGroup;
    this.onTrackIcon = onTrackIcon;
    this.rolloverIcon = rolloverIcon;
    this.rolloverIconAlt = rolloverIconAlt;
    this.noChartDescription = noChartDescription;
    this.noChartImage = noChartImage;
    this.noDataGroup = noDataGroup;
    this.onTrackDesc = onTrackDesc;
    this.percentAchieved = percentAchieved;
    this.planDetailsContent = planDetailsContent;
    this.planSettingsRecycler = planSettingsRecycler;
    this.ratingBar = ratingBar;
    // Receives the root again, already cast in bind, so rootView and this field always refer to
    // one object.
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rolloverDesc = rolloverDesc;
    this.rolloverDescAlt = rolloverDescAlt;
    this.titleOnTrack = titleOnTrack;
    this.titleRollover = titleRollover;
    this.titleRolloverAlt = titleRolloverAlt;
    this.addCash = addCash;
    this.maturePlanHeader = maturePlanHeader;
    this.maturePlanHeaderSubtext = maturePlanHeaderSubtext;
    this.savedWithTriggers = savedWithTriggers;
  }

  // Looks up every required child view; throws naming the first one that is missing.
  public static PlanDetailsBinding bind(View rootView) {
    // Set before each lookup and never changed after a success, so at the throw it still holds the
    // id of the first view that was not found.
    int id;
    // The order of these lookups decides which id is reported. If both automation_card and
    // rating_bar are missing, only automation_card is named, because the chain stops at the first
    // failure.
    id = R.id.active_plan;
    Group activePlan = (Group) ViewFinder.find(rootView, id);
    if (activePlan != null) {
      id = R.id.automation_card;
      MaterialCardView automationCard = (MaterialCardView) ViewFinder.find(rootView, id);
      if (automationCard != null) {
        id = R.id.automation_text;
        TextView automationText = (TextView) ViewFinder.find(rootView, id);
        if (automationText != null) {
          id = R.id.balance_kobo;
          TextView balanceKobo = (TextView) ViewFinder.find(rootView, id);
          if (balanceKobo != null) {
            id = R.id.balance_naira;
            TextView balanceNaira = (TextView) ViewFinder.find(rootView, id);
            if (balanceNaira != null) {
              id = R.id.balance_txt;
              TextView balanceText = (TextView) ViewFinder.find(rootView, id);
              if (balanceText != null) {
                id = R.id.chart1;
                // Each cast runs before its null check. A view of the wrong class throws
                // ClassCastException here instead of reaching the missing-view message, while a
                // null result casts without error.
                LineChart chart = (LineChart) ViewFinder.find(rootView, id);
                if (chart != null) {
                  id = R.id.chip0;
                  Chip chip0 = (Chip) ViewFinder.find(rootView, id);
                  if (chip0 != null) {
                    // chip1, chip2 and chip3 use ids from io.intercom.android.R, while chip0 and
                    // chip5 use the app's R. The layout must carry the matching values, or these
                    // lookups return null and bind reports the id.
                    id = io.intercom.android.R.id.chip1;
                    Chip chip1 = (Chip) ViewFinder.find(rootView, id);
                    if (chip1 != null) {
                      id = io.intercom.android.R.id.chip2;
                      Chip chip2 = (Chip) ViewFinder.find(rootView, id);
                      if (chip2 != null) {
                        id = io.intercom.android.R.id.chip3;
                        Chip chip3 = (Chip) ViewFinder.find(rootView, id);
                        if (chip3 != null) {
                          id = R.id.chip5;
                          Chip chip4 = (Chip) ViewFinder.find(rootView, id);
                          if (chip4 != null) {
                            id = io.intercom.android.R.id.chip_group;
                            ChipGroup chipGroup = (ChipGroup) ViewFinder.find(rootView, id);
                            if (chipGroup != null) {
                              id = R.id.cta_earnings;
                              TextView ctaEarnings = (TextView) ViewFinder.find(rootView, id);
                              if (ctaEarnings != null) {
                                id = R.id.currency_sign;
                                TextView currencySign = (TextView) ViewFinder.find(rootView, id);
                                if (currencySign != null) {
                                  // The cards are required like every other view. This method has
                                  // no optional lookup, so a layout without any one of them cannot
                                  // be bound.
                                  id = R.id.cv_keep_money_growing;
                                  MaterialCardView keepMoneyGrowingCard = (MaterialCardView) ViewFinder.find(rootView, id);
                                  if (keepMoneyGrowingCard != null) {
                                    id = R.id.cv_on_track;
                                    MaterialCardView onTrackCard = (MaterialCardView) ViewFinder.find(rootView, id);
                                    if (onTrackCard != null) {
                                      id = R.id.cv_withdraw_to_stash;
                                      MaterialCardView withdrawToStashCard = (MaterialCardView) ViewFinder.find(rootView, id);
                                      if (withdrawToStashCard != null) {
                                        id = R.id.earnings_group;
                                        Group earningsGroup = (Group) ViewFinder.find(rootView, id);
                                        if (earningsGroup != null) {
                                          id = R.id.goal_group;
                                          Group goalGroup = (Group) ViewFinder.find(rootView, id);
                                          if (goalGroup != null) {
                                            id = R.id.goalProgressBar;
                                            // Cast to Material's LinearProgressIndicator, so a
                                            // plain ProgressBar at goalProgressBar fails the cast
                                            // even though it would pass the null check.
                                            LinearProgressIndicator goalProgressBar = (LinearProgressIndicator) ViewFinder.find(rootView, id);
                                            if (goalProgressBar != null) {
                                              id = R.id.historical_returns;
                                              TextView historicalReturns = (TextView) ViewFinder.find(rootView, id);
                                              if (historicalReturns != null) {
                                                id = R.id.ic_triggers;
                                                ImageView triggersIcon = (ImageView) ViewFinder.find(rootView, id);
                                                if (triggersIcon != null) {
                                                  id = R.id.imageView2;
                                                  ImageView imageView2 = (ImageView) ViewFinder.find(rootView, id);
                                                  if (imageView2 != null) {
                                                    id = R.id.imageView2_;
                                                    ImageView imageView2Alt = (ImageView) ViewFinder.find(rootView, id);
                                                    if (imageView2Alt != null) {
                                                      id = R.id.inactive_plan;
                                                      Group inactivePlanGroup = (Group) ViewFinder.find(rootView, id);
                                                      if (inactivePlanGroup != null) {
                                                        id = R.id.iv_on_track;
                                                        ImageView onTrackIcon = (ImageView) ViewFinder.find(rootView, id);
                                                        if (onTrackIcon != null) {
                                                          id = R.id.iv_rollover;
                                                          ImageView rolloverIcon = (ImageView) ViewFinder.find(rootView, id);
                                                          if (rolloverIcon != null) {
                                                            id = R.id.iv_rollover_;
                                                            ImageView rolloverIconAlt = (ImageView) ViewFinder.find(rootView, id);
                                                            if (rolloverIconAlt != null) {
                                                              id = R.id.no_chart_description;
                                                              TextView noChartDescription = (TextView) ViewFinder.find(rootView, id);
                                                              if (noChartDescription != null) {
                                                                id = R.id.no_chart_img;
                                                                ImageView noChartImage = (ImageView) ViewFinder.find(rootView, id);
                                                                if (noChartImage != null) {
                                                                  // The Group is a separate lookup from the views near
                                                                  // it. It does not stand in for its members, and each
                                                                  // of them must also exist under its own id.
                                                                  id = R.id.no_data_group;
                                                                  Group noDataGroup = (Group) ViewFinder.find(rootView, id);
                                                                  if (noDataGroup != null) {
                                                                    id = R.id.on_track_desc;
                                                                    TextView onTrackDesc = (TextView) ViewFinder.find(rootView, id);
                                                                    if (onTrackDesc != null) {
                                                                      id = R.id.percentAchieved;
                                                                      TextView percentAchieved = (TextView) ViewFinder.find(rootView, id);
                                                                      if (percentAchieved != null) {
                                                                        id = R.id.plan_details_content;
                                                                        NestedScrollView planDetailsContent = (NestedScrollView) ViewFinder.find(rootView, id);
                                                                        if (planDetailsContent != null) {
                                                                          // Bound as a RecyclerView. bind only fetches it;
                                                                          // setting an adapter or layout manager is left to
                                                                          // the caller.
                                                                          id = R.id.plan_settings_item_rv;
                                                                          RecyclerView planSettingsRecycler = (RecyclerView) ViewFinder.find(rootView, id);
                                                                          if (planSettingsRecycler != null) {
                                                                            id = R.id.rating_bar;
                                                                            RatingBar ratingBar = (RatingBar) ViewFinder.find(rootView, id);
                                                                            if (ratingBar != null) {
                                                                              // The root is cast here, after rating_bar is found
                                                                              // and before rollover_desc is looked up. id is not
                                                                              // changed, so a root of the wrong class throws
                                                                              // ClassCastException with no id in the message.
                                                                              SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;
                                                                              // Lookups resume after the root cast. The remaining
                                                                              // ids still pass through id, so any of them that is
                                                                              // missing is reported by name.
                                                                              id = R.id.rollover_desc;
                                                                              TextView rolloverDesc = (TextView) ViewFinder.find(rootView, id);
                                                                              if (rolloverDesc != null) {
                                                                                id = R.id.rollover_desc_;
                                                                                TextView rolloverDescAlt = (TextView) ViewFinder.find(rootView, id);
                                                                                if (rolloverDescAlt != null) {
                                                                                  id = R.id.title_on_track;
                                                                                  TextView titleOnTrack = (TextView) ViewFinder.find(rootView, id);
                                                                                  if (titleOnTrack != null) {
                                                                                    id = R.id.title_rollover;
                                                                                    TextView titleRollover = (TextView) ViewFinder.find(rootView, id);
                                                                                    if (titleRollover != null) {
                                                                                      id = R.id.title_rollover_;
                                                                                      TextView titleRolloverAlt = (TextView) ViewFinder.find(rootView, id);
                                                                                      if (titleRolloverAlt != null) {
                                                                                        id = R.id.tv_add_cash;
                                                                                        TextView addCash = (TextView) ViewFinder.find(rootView, id);
                                                                                        if (addCash != null) {
                                                                                          id = R.id.tv_mature_plan_header;
                                                                                          TextView maturePlanHeader = (TextView) ViewFinder.find(rootView, id);
                                                                                          if (maturePlanHeader != null) {
                                                                                            id = R.id.tv_mature_plan_header_subtext;
                                                                                            TextView maturePlanHeaderSubtext = (TextView) ViewFinder.find(rootView, id);
                                                                                            if (maturePlanHeaderSubtext != null) {
                                                                                              id = R.id.tv_saved_with_triggers;
                                                                                              MaterialTextView savedWithTriggers = (MaterialTextView) ViewFinder.find(rootView, id);
                                                                                              if (savedWithTriggers != null) {
                                                                                                // Reached only when all 46 lookups returned
                                                                                                // non-null. The root is cast again here, a cast that
                                                                                                // cannot fail because the same cast already
                                                                                                // succeeded above.
                                                                                                return new PlanDetailsBinding((SwipeRefreshLayout) rootView, activePlan, automationCard, automationText, balanceKobo, balanceNaira, balanceText, chart, chip0, chip1, chip2, chip3, chip4, chipGroup, ctaEarnings, currencySign, keepMoneyGrowingCard, onTrackCard, withdrawToStashCard, earningsGroup, goalGroup, goalProgressBar, historicalReturns, triggersIcon, imageView2, imageView2Alt, inactivePlanGroup, onTrackIcon, rolloverIcon, rolloverIconAlt, noChartDescription, noChartImage, noDataGroup, onTrackDesc, percentAchieved, planDetailsContent, planSettingsRecycler, ratingBar, swipeRefreshLayout, rolloverDesc, rolloverDescAlt, titleOnTrack, titleRollover, titleRolloverAlt, addCash, maturePlanHeader, maturePlanHeaderSubtext, savedWithTriggers);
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
    // Example: a layout that lacks tv_add_cash but holds every earlier view leaves id at
    // R.id.tv_add_cash, so the name ends in id/tv_add_cash. getResourceName instead throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, so callers that handle missing views must catch this type. The
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
