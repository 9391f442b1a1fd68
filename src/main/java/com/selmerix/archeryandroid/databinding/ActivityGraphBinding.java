/*
 * Binds the views of the graph screen layout to typed fields, so callers reach the text views, the
 * histogram, line graph and pie chart views and their containers without looking up ids. Both
 * inflate overloads build the layout and hand its root to bind; a view that is already inflated
 * can go to bind directly. bind looks up each required child in a fixed order and then either
 * builds the binding with every field set or throws for the first id it cannot find. A binding
 * holds only final references and never changes after construction.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.selmerix.archeryandroid.ui.views.graphs.HistogramView;
import com.selmerix.archeryandroid.ui.views.graphs.LineGraphView;
import com.selmerix.archeryandroid.ui.views.graphs.PieChartView;

/**
 * The constructor is private, so instances come only from bind, and bind only constructs one after
 * its null checks have passed.
 */
public final class ActivityGraphBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, reached through getRoot; it is the same object as
   * graphRootLinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView averageGraphTextView;

  @NonNull
  public final TextView averageValueGraphTextView;

  @NonNull
  public final TextView goldsPiChartValueGraphTextView;

  /**
   * Not found by a lookup: bind casts the root itself into this field, so it is always the same
   * view as rootView.
   */
  @NonNull
  public final LinearLayout graphRootLinearLayout;

  @NonNull
  public final ScrollView graphScrollView;

  @NonNull
  public final LinearLayout histogramContainerLinearLayout;

  @NonNull
  public final HistogramView histogramView;

  @NonNull
  public final TextView hitsGraphTextView;

  @NonNull
  public final TextView hitsPiChartValueGraphTextView;

  @NonNull
  public final TextView hitsValueGraphTextView;

  @NonNull
  public final LinearLayout lineGraphContainerLinearLayout;

  @NonNull
  public final LineGraphView lineGraphView;

  @NonNull
  public final LinearLayout piChartContainerLinearLayout;

  @NonNull
  public final PieChartView pieChartView;

  @NonNull
  public final TextView titleGraphTextView;

  @NonNull
  public final TextView totalGraphTextView;

  @NonNull
  public final TextView totalValueGraphTextView;

  /**
   * Stores the references without checking them; the null checks in bind are what make the NonNull
   * annotations hold.
   */
  private ActivityGraphBinding(@NonNull LinearLayout rootView, @NonNull TextView averageGraphTextView,
      @NonNull TextView averageValueGraphTextView, @NonNull TextView goldsPiChartValueGraphTextView,
      @NonNull LinearLayout graphRootLinearLayout, @NonNull ScrollView graphScrollView,
      @NonNull LinearLayout histogramContainerLinearLayout, @NonNull HistogramView histogramView,
      @NonNull TextView hitsGraphTextView, @NonNull TextView hitsPiChartValueGraphTextView,
      @NonNull TextView hitsValueGraphTextView, @NonNull LinearLayout lineGraphContainerLinearLayout,
      @NonNull LineGraphView lineGraphView, @NonNull LinearLayout piChartContainerLinearLayout,
      @NonNull PieChartView pieChartView, @NonNull TextView titleGraphTextView,
      @NonNull TextView totalGraphTextView, @NonNull TextView totalValueGraphTextView) {
    this.rootView = rootView;
    this.averageGraphTextView = averageGraphTextView;
    this.averageValueGraphTextView = averageValueGraphTextView;
    this.goldsPiChartValueGraphTextView = goldsPiChartValueGraphTextView;
    this.graphRootLinearLayout = graphRootLinearLayout;
    this.graphScrollView = graphScrollView;
    this.histogramContainerLinearLayout = histogramContainerLinearLayout;
    this.histogramView = histogramView;
    this.hitsGraphTextView = hitsGraphTextView;
    this.hitsPiChartValueGraphTextView = hitsPiChartValueGraphTextView;
    this.hitsValueGraphTextView = hitsValueGraphTextView;
    this.lineGraphContainerLinearLayout = lineGraphContainerLinearLayout;
    this.lineGraphView = lineGraphView;
    this.piChartContainerLinearLayout = piChartContainerLinearLayout;
    this.pieChartView = pieChartView;
    this.titleGraphTextView = titleGraphTextView;
    this.totalGraphTextView = totalGraphTextView;
    this.totalValueGraphTextView = totalValueGraphTextView;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build the root's layout params from, so the
   * root's layout attributes are not applied until some container adds it.
   */
  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params suited to it;
   * attaching is decided separately by the flag.
   */
  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater would otherwise return the parent, and bind
    // must receive the new root.
    View root = inflater.inflate(R.layout.activity_graph, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view inflated from the activity_graph layout; it fails when the root is not a
   * LinearLayout or when any of the sixteen looked-up children is absent.
   */
  @NonNull
  public static ActivityGraphBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, with
    // id still holding the id that was not found.
    missingId: {
      // Each id is stored before its lookup, so a break reports exactly the view that failed; if
      // two views are absent, only the earlier one in this order is named.
      id = R.id.averageGraphTextView;
      TextView averageGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageGraphTextView == null) {
        break missingId;
      }

      id = R.id.averageValueGraphTextView;
      TextView averageValueGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageValueGraphTextView == null) {
        break missingId;
      }

      id = R.id.goldsPiChartValueGraphTextView;
      TextView goldsPiChartValueGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (goldsPiChartValueGraphTextView == null) {
        break missingId;
      }

      // The root is cast here rather than searched for among its children; a root that is not a
      // LinearLayout throws ClassCastException, but only after the first three lookups have
      // passed.
      LinearLayout graphRootLinearLayout = (LinearLayout) rootView;

      id = R.id.graphScrollView;
      ScrollView graphScrollView = ViewBindings.findChildViewById(rootView, id);
      if (graphScrollView == null) {
        break missingId;
      }

      id = R.id.histogramContainerLinearLayout;
      LinearLayout histogramContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (histogramContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.histogramView;
      HistogramView histogramView = ViewBindings.findChildViewById(rootView, id);
      if (histogramView == null) {
        break missingId;
      }

      id = R.id.hitsGraphTextView;
      TextView hitsGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (hitsGraphTextView == null) {
        break missingId;
      }

      id = R.id.hitsPiChartValueGraphTextView;
      TextView hitsPiChartValueGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (hitsPiChartValueGraphTextView == null) {
        break missingId;
      }

      id = R.id.hitsValueGraphTextView;
      TextView hitsValueGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (hitsValueGraphTextView == null) {
        break missingId;
      }

      id = R.id.lineGraphContainerLinearLayout;
      LinearLayout lineGraphContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineGraphContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.lineGraphView;
      LineGraphView lineGraphView = ViewBindings.findChildViewById(rootView, id);
      if (lineGraphView == null) {
        break missingId;
      }

      id = R.id.piChartContainerLinearLayout;
      LinearLayout piChartContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (piChartContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.pieChartView;
      PieChartView pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.titleGraphTextView;
      TextView titleGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleGraphTextView == null) {
        break missingId;
      }

      id = R.id.totalGraphTextView;
      TextView totalGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalGraphTextView == null) {
        break missingId;
      }

      id = R.id.totalValueGraphTextView;
      TextView totalValueGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalValueGraphTextView == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as graphRootLinearLayout, so the two
      // fields hold the same object.
      return new ActivityGraphBinding((LinearLayout) rootView, averageGraphTextView,
          averageValueGraphTextView, goldsPiChartValueGraphTextView, graphRootLinearLayout,
          graphScrollView, histogramContainerLinearLayout, histogramView, hitsGraphTextView,
          hitsPiChartValueGraphTextView, hitsValueGraphTextView, lineGraphContainerLinearLayout,
          lineGraphView, piChartContainerLinearLayout, pieChartView, titleGraphTextView,
          totalGraphTextView, totalValueGraphTextView);
    }
    // Example: if histogramView were the first view absent, id holds R.id.histogramView,
    // getResourceName gives a name of the form package:id/histogramView, and the message ends with
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch; it is raised as soon as bind runs on a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
