/*
 * Gives typed access to the views of the fragment_statistics layout: tabs, a scroll view with its
 * inner linear layout, a button, text views, and histogram, line graph and pie chart views, each
 * paired with a LinearLayout. inflate creates the tree and hands its root to bind. bind looks up
 * every child by ID in a fixed order and either builds the binding or throws, naming the first
 * absent ID. All fields are final and set once, so the binding only points into the view tree and
 * keeps no state of its own.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.selmerix.archeryandroid.ui.views.graphs.HistogramView;
import com.selmerix.archeryandroid.ui.views.graphs.LineGraphView;
import com.selmerix.archeryandroid.ui.views.graphs.PieChartView;
import com.google.android.material.tabs.TabLayout;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and bind calls it only after checking each view.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goldsPiChartValueGraphTextView;

  /**
   * Each graph has its own view field and a LinearLayout field, bound by separate IDs; this class
   * does not check how the two are nested.
   */
  @NonNull
  public final LinearLayout histogramPercentageStatsContainerLinearLayout;

  @NonNull
  public final HistogramView histogramPercentageViewStats;

  @NonNull
  public final LinearLayout histogramScoreDistributionStatsContainerLinearLayout;

  @NonNull
  public final HistogramView histogramScoreDistributionViewStats;

  @NonNull
  public final TextView hitsPiChartValueGraphTextView;

  @NonNull
  public final LinearLayout lineGraphOneShootAvgStatsContainerLinearLayout;

  @NonNull
  public final LineGraphView lineGraphOneShootAvgViewStats;

  @NonNull
  public final LinearLayout lineGraphTotalShootsStatsContainerLinearLayout;

  @NonNull
  public final LineGraphView lineGraphTotalShootsViewStats;

  /**
   * Bound like the rest; this class sets no visibility, so whether it shows is left to the caller.
   */
  @NonNull
  public final TextView noSessionsStatsTextView;

  @NonNull
  public final LinearLayout piChartStatsContainerLinearLayout;

  @NonNull
  public final PieChartView pieChartViewStats;

  @NonNull
  public final Button roundStatsButton;

  /**
   * The scroll view and its inner LinearLayout are separate fields found by separate IDs.
   */
  @NonNull
  public final ScrollView statsScrollView;

  @NonNull
  public final LinearLayout statsScrollViewLinearLayout;

  /**
   * A TabLayout from the Material library; bind only finds it and adds no tabs or listeners.
   */
  @NonNull
  public final TabLayout tabsStats;

  /**
   * Arguments come in the same order as the lookups in bind, and both must change together when
   * the layout gains or loses a view, since swapping two arguments of the same type, such as two
   * LinearLayouts, would still compile.
   */
  private FragmentStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goldsPiChartValueGraphTextView,
      @NonNull LinearLayout histogramPercentageStatsContainerLinearLayout,
      @NonNull HistogramView histogramPercentageViewStats,
      @NonNull LinearLayout histogramScoreDistributionStatsContainerLinearLayout,
      @NonNull HistogramView histogramScoreDistributionViewStats,
      @NonNull TextView hitsPiChartValueGraphTextView,
      @NonNull LinearLayout lineGraphOneShootAvgStatsContainerLinearLayout,
      @NonNull LineGraphView lineGraphOneShootAvgViewStats,
      @NonNull LinearLayout lineGraphTotalShootsStatsContainerLinearLayout,
      @NonNull LineGraphView lineGraphTotalShootsViewStats, @NonNull TextView noSessionsStatsTextView,
      @NonNull LinearLayout piChartStatsContainerLinearLayout,
      @NonNull PieChartView pieChartViewStats, @NonNull Button roundStatsButton,
      @NonNull ScrollView statsScrollView, @NonNull LinearLayout statsScrollViewLinearLayout,
      @NonNull TabLayout tabsStats) {
    this.rootView = rootView;
    this.goldsPiChartValueGraphTextView = goldsPiChartValueGraphTextView;
    this.histogramPercentageStatsContainerLinearLayout = histogramPercentageStatsContainerLinearLayout;
    this.histogramPercentageViewStats = histogramPercentageViewStats;
    this.histogramScoreDistributionStatsContainerLinearLayout = histogramScoreDistributionStatsContainerLinearLayout;
    this.histogramScoreDistributionViewStats = histogramScoreDistributionViewStats;
    this.hitsPiChartValueGraphTextView = hitsPiChartValueGraphTextView;
    this.lineGraphOneShootAvgStatsContainerLinearLayout = lineGraphOneShootAvgStatsContainerLinearLayout;
    this.lineGraphOneShootAvgViewStats = lineGraphOneShootAvgViewStats;
    this.lineGraphTotalShootsStatsContainerLinearLayout = lineGraphTotalShootsStatsContainerLinearLayout;
    this.lineGraphTotalShootsViewStats = lineGraphTotalShootsViewStats;
    this.noSessionsStatsTextView = noSessionsStatsTextView;
    this.piChartStatsContainerLinearLayout = piChartStatsContainerLinearLayout;
    this.pieChartViewStats = pieChartViewStats;
    this.roundStatsButton = roundStatsButton;
    this.statsScrollView = statsScrollView;
    this.statsScrollViewLinearLayout = statsScrollViewLinearLayout;
    this.tabsStats = tabsStats;
  }

  /**
   * Returns the root exactly as it was passed to bind, so it is the top of the inflated
   * fragment_statistics tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params; use the three-argument form to get
   * params from a container.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflate would otherwise return parent instead of the
    // layout root, and bind needs the layout root; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, such as a fragment's existing view; it must be a
   * fragment_statistics root or a view that carries the same IDs.
   */
  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block, skipping the return and going to the throw.
    missingId: {
      // Lookups run in field order, so if both goldsPiChartValueGraphTextView and tabsStats are
      // missing, only the first is reported.
      id = R.id.goldsPiChartValueGraphTextView;
      // findChildViewById returns null when no view under rootView has this ID, which is the case
      // the check below catches.
      TextView goldsPiChartValueGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (goldsPiChartValueGraphTextView == null) {
        break missingId;
      }

      id = R.id.histogramPercentageStatsContainerLinearLayout;
      LinearLayout histogramPercentageStatsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (histogramPercentageStatsContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.histogramPercentageViewStats;
      // The generic lookup takes its type from the target variable, so a view that has this ID but
      // is not a HistogramView fails here with ClassCastException, not with the
      // NullPointerException below.
      HistogramView histogramPercentageViewStats = ViewBindings.findChildViewById(rootView, id);
      if (histogramPercentageViewStats == null) {
        break missingId;
      }

      id = R.id.histogramScoreDistributionStatsContainerLinearLayout;
      LinearLayout histogramScoreDistributionStatsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (histogramScoreDistributionStatsContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.histogramScoreDistributionViewStats;
      HistogramView histogramScoreDistributionViewStats = ViewBindings.findChildViewById(rootView, id);
      if (histogramScoreDistributionViewStats == null) {
        break missingId;
      }

      id = R.id.hitsPiChartValueGraphTextView;
      TextView hitsPiChartValueGraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (hitsPiChartValueGraphTextView == null) {
        break missingId;
      }

      id = R.id.lineGraphOneShootAvgStatsContainerLinearLayout;
      LinearLayout lineGraphOneShootAvgStatsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineGraphOneShootAvgStatsContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.lineGraphOneShootAvgViewStats;
      LineGraphView lineGraphOneShootAvgViewStats = ViewBindings.findChildViewById(rootView, id);
      if (lineGraphOneShootAvgViewStats == null) {
        break missingId;
      }

      id = R.id.lineGraphTotalShootsStatsContainerLinearLayout;
      LinearLayout lineGraphTotalShootsStatsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineGraphTotalShootsStatsContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.lineGraphTotalShootsViewStats;
      LineGraphView lineGraphTotalShootsViewStats = ViewBindings.findChildViewById(rootView, id);
      if (lineGraphTotalShootsViewStats == null) {
        break missingId;
      }

      id = R.id.noSessionsStatsTextView;
      TextView noSessionsStatsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noSessionsStatsTextView == null) {
        break missingId;
      }

      id = R.id.piChartStatsContainerLinearLayout;
      LinearLayout piChartStatsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (piChartStatsContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.pieChartViewStats;
      PieChartView pieChartViewStats = ViewBindings.findChildViewById(rootView, id);
      if (pieChartViewStats == null) {
        break missingId;
      }

      id = R.id.roundStatsButton;
      Button roundStatsButton = ViewBindings.findChildViewById(rootView, id);
      if (roundStatsButton == null) {
        break missingId;
      }

      id = R.id.statsScrollView;
      ScrollView statsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (statsScrollView == null) {
        break missingId;
      }

      id = R.id.statsScrollViewLinearLayout;
      LinearLayout statsScrollViewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsScrollViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.tabsStats;
      TabLayout tabsStats = ViewBindings.findChildViewById(rootView, id);
      if (tabsStats == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when rootView is of another type;
      // it is reached only after every child was found.
      return new FragmentStatisticsBinding((ConstraintLayout) rootView,
          goldsPiChartValueGraphTextView, histogramPercentageStatsContainerLinearLayout,
          histogramPercentageViewStats, histogramScoreDistributionStatsContainerLinearLayout,
          histogramScoreDistributionViewStats, hitsPiChartValueGraphTextView,
          lineGraphOneShootAvgStatsContainerLinearLayout, lineGraphOneShootAvgViewStats,
          lineGraphTotalShootsStatsContainerLinearLayout, lineGraphTotalShootsViewStats,
          noSessionsStatsTextView, piChartStatsContainerLinearLayout, pieChartViewStats,
          roundStatsButton, statsScrollView, statsScrollViewLinearLayout, tabsStats);
    }
    // getResourceName yields the full package:type/entry name of the failed ID, for instance one
    // ending in id/tabsStats.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return true; callers never receive a binding with some fields
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
