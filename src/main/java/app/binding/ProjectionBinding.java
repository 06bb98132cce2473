/*
 * Binds the views of a projection screen whose root is a NestedScrollView, turning that root into
 * nine typed fields. bind looks up each child by ID in field order. It throws a
 * NullPointerException naming the first ID it cannot find; otherwise it builds the object through
 * the private constructor. There is no inflate method, so the caller inflates the layout and
 * passes its root in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

/**
 * Instances are created only by bind, so each field refers to a view that was found in the bound
 * layout.
 */
public final class ProjectionBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three MaterialButton fields use IDs ending in _btn, while their field names end in Button;
   * renaming either side means updating the matching lookup in bind.
   */
  @NonNull
  public final MaterialButton assumptionButton;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * forecastChart is a LineChart from the charting library; this class supplies it no data or
   * styling.
   */
  @NonNull
  public final LineChart forecastChart;

  @NonNull
  public final TextView frequencyTextView;

  @NonNull
  public final MaterialButton periodicAmountButton;

  @NonNull
  public final TextView projectedAmountTextView;

  @NonNull
  public final MaterialButton riskLevelButton;

  @NonNull
  public final TextView riskLevelSubText;

  @NonNull
  public final TextView textView13;

  /**
   * Stores the arguments as given, with no checks, relying on bind to have found each one.
   */
  private ProjectionBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton assumptionButton, @NonNull AppCompatButton continueButton,
      @NonNull LineChart forecastChart, @NonNull TextView frequencyTextView,
      @NonNull MaterialButton periodicAmountButton, @NonNull TextView projectedAmountTextView,
      @NonNull MaterialButton riskLevelButton, @NonNull TextView riskLevelSubText,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.assumptionButton = assumptionButton;
    this.continueButton = continueButton;
    this.forecastChart = forecastChart;
    this.frequencyTextView = frequencyTextView;
    this.periodicAmountButton = periodicAmountButton;
    this.projectedAmountTextView = projectedAmountTextView;
    this.riskLevelButton = riskLevelButton;
    this.riskLevelSubText = riskLevelSubText;
    this.textView13 = textView13;
  }

  @NonNull
  public static ProjectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // A break from any lookup lands on the exception with id left at the failing ID. For example,
    // if assumption_btn and continue_button are found but forecast_chart is not, the message names
    // forecast_chart.
    missingId: {
      id = R.id.assumption_btn;
      MaterialButton assumptionButton = ViewFinder.findChildViewById(rootView, id);
      if (assumptionButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.forecast_chart;
      LineChart forecastChart = ViewFinder.findChildViewById(rootView, id);
      if (forecastChart == null) {
        break missingId;
      }

      id = R.id.frequency_text_view;
      TextView frequencyTextView = ViewFinder.findChildViewById(rootView, id);
      if (frequencyTextView == null) {
        break missingId;
      }

      id = R.id.periodic_amount_btn;
      MaterialButton periodicAmountButton = ViewFinder.findChildViewById(rootView, id);
      if (periodicAmountButton == null) {
        break missingId;
      }

      id = R.id.projected_amount_text_view;
      TextView projectedAmountTextView = ViewFinder.findChildViewById(rootView, id);
      if (projectedAmountTextView == null) {
        break missingId;
      }

      id = R.id.risk_level_btn;
      MaterialButton riskLevelButton = ViewFinder.findChildViewById(rootView, id);
      if (riskLevelButton == null) {
        break missingId;
      }

      id = R.id.risk_level_sub_text;
      TextView riskLevelSubText = ViewFinder.findChildViewById(rootView, id);
      if (riskLevelSubText == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewFinder.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; another root class throws
      // ClassCastException here, after all nine lookups succeed.
      return new ProjectionBinding((NestedScrollView) rootView, assumptionButton, continueButton,
          forecastChart, frequencyTextView, periodicAmountButton, projectedAmountTextView,
          riskLevelButton, riskLevelSubText, textView13);
    }
    // Resolves the failing ID to its resource name so the exception message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
