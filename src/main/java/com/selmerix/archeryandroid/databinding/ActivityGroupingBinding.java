/*
 * Binds the grouping screen layout to typed fields: four numbered archer containers, each with a
 * name text view, four numbered arrow-point images, a target RelativeLayout, the archer row
 * containers, and two TabLayout views. Both inflate overloads build the layout and pass its root
 * to bind, which can also take a view that is already inflated. bind looks up eighteen views by id
 * in a fixed order and either builds the binding with every field set or throws for the first id
 * it cannot find. The root is kept private behind getRoot, and the fields never change after
 * construction.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private, so instances come only from bind, and only after all eighteen
 * lookups have succeeded.
 */
public final class ActivityGroupingBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout; unlike the public fields, it is never looked up by id and
   * is only cast from the view that was given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four archer slots follow one pattern, a container and a name text view numbered 1 to 4,
   * each filled from its own id by bind.
   */
  @NonNull
  public final LinearLayout groupingArcher1Container;

  @NonNull
  public final TextView groupingArcher1Name;

  @NonNull
  public final LinearLayout groupingArcher2Container;

  @NonNull
  public final TextView groupingArcher2Name;

  @NonNull
  public final LinearLayout groupingArcher3Container;

  @NonNull
  public final TextView groupingArcher3Name;

  @NonNull
  public final LinearLayout groupingArcher4Container;

  @NonNull
  public final TextView groupingArcher4Name;

  /**
   * Bottom, outer and top containers are looked up like any other child, so each one needs its own
   * id in the layout.
   */
  @NonNull
  public final LinearLayout groupingArchersBottomContainer;

  @NonNull
  public final LinearLayout groupingArchersContainer;

  @NonNull
  public final LinearLayout groupingArchersTopContainer;

  /**
   * Four arrow-point images, numbered 1 to 4, each found separately; a layout missing any one of
   * them fails bind.
   */
  @NonNull
  public final ImageView groupingArrow1Point;

  @NonNull
  public final ImageView groupingArrow2Point;

  @NonNull
  public final ImageView groupingArrow3Point;

  @NonNull
  public final ImageView groupingArrow4Point;

  @NonNull
  public final RelativeLayout groupingTargetRelativeLayout;

  /**
   * Both tab rows are Material TabLayout views, so the cast done by the lookup expects that class
   * in the layout.
   */
  @NonNull
  public final TabLayout tabsArchersGrouping;

  @NonNull
  public final TabLayout tabsDistancesGrouping;

  /**
   * Stores the references without checking them; the null checks in bind are what make the NonNull
   * annotations hold.
   */
  private ActivityGroupingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout groupingArcher1Container, @NonNull TextView groupingArcher1Name,
      @NonNull LinearLayout groupingArcher2Container, @NonNull TextView groupingArcher2Name,
      @NonNull LinearLayout groupingArcher3Container, @NonNull TextView groupingArcher3Name,
      @NonNull LinearLayout groupingArcher4Container, @NonNull TextView groupingArcher4Name,
      @NonNull LinearLayout groupingArchersBottomContainer,
      @NonNull LinearLayout groupingArchersContainer,
      @NonNull LinearLayout groupingArchersTopContainer, @NonNull ImageView groupingArrow1Point,
      @NonNull ImageView groupingArrow2Point, @NonNull ImageView groupingArrow3Point,
      @NonNull ImageView groupingArrow4Point,
      @NonNull RelativeLayout groupingTargetRelativeLayout, @NonNull TabLayout tabsArchersGrouping,
      @NonNull TabLayout tabsDistancesGrouping) {
    this.rootView = rootView;
    this.groupingArcher1Container = groupingArcher1Container;
    this.groupingArcher1Name = groupingArcher1Name;
    this.groupingArcher2Container = groupingArcher2Container;
    this.groupingArcher2Name = groupingArcher2Name;
    this.groupingArcher3Container = groupingArcher3Container;
    this.groupingArcher3Name = groupingArcher3Name;
    this.groupingArcher4Container = groupingArcher4Container;
    this.groupingArcher4Name = groupingArcher4Name;
    this.groupingArchersBottomContainer = groupingArchersBottomContainer;
    this.groupingArchersContainer = groupingArchersContainer;
    this.groupingArchersTopContainer = groupingArchersTopContainer;
    this.groupingArrow1Point = groupingArrow1Point;
    this.groupingArrow2Point = groupingArrow2Point;
    this.groupingArrow3Point = groupingArrow3Point;
    this.groupingArrow4Point = groupingArrow4Point;
    this.groupingTargetRelativeLayout = groupingTargetRelativeLayout;
    this.tabsArchersGrouping = tabsArchersGrouping;
    this.tabsDistancesGrouping = tabsDistancesGrouping;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build the root's layout params, so the root's layout
   * attributes wait until a container adds it.
   */
  @NonNull
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; whether the root is added to
   * it depends on the flag alone.
   */
  @NonNull
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false because the inflater would otherwise return the parent, and bind must
    // receive the new root.
    View root = inflater.inflate(R.layout.activity_grouping, parent, false);
    // A true flag needs a non-null parent; with a null one, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view inflated from the activity_grouping layout; it checks the children in the order
   * below and stops at the first one absent.
   */
  @NonNull
  public static ActivityGroupingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Control passes the end of this block only through a break, since the block ends in a return,
    // so id is then the id that was not found.
    missingId: {
      // Setting id before each lookup is what lets the message name the failing view; if several
      // are absent, only the earliest in this order is reported.
      id = R.id.groupingArcher1Container;
      LinearLayout groupingArcher1Container = ViewBindings.findChildViewById(rootView, id);
      if (groupingArcher1Container == null) {
        break missingId;
      }

      id = R.id.groupingArcher1Name;
      TextView groupingArcher1Name = ViewBindings.findChildViewById(rootView, id);
      if (groupingArcher1Name == null) {
        break missingId;
      }

      id = R.id.groupingArcher2Container;
      LinearLayout groupingArcher2Container = ViewBindings.findChildViewById(rootView, id);
      if (groupingArcher2Container == null) {
        break missingId;
      }

      id = R.id.groupingArcher2Name;
      TextView groupingArcher2Name = ViewBindings.findChildViewById(rootView, id);
      if (groupingArcher2Name == null) {
        break missingId;
      }

      id = R.id.groupingArcher3Container;
      LinearLayout groupingArcher3Container = ViewBindings.findChildViewById(rootView, id);
      if (groupingArcher3Container == null) {
        break missingId;
      }

      id = R.id.groupingArcher3Name;
      TextView groupingArcher3Name = ViewBindings.findChildViewById(rootView, id);
      if (groupingArcher3Name == null) {
        break missingId;
      }

      id = R.id.groupingArcher4Container;
      LinearLayout groupingArcher4Container = ViewBindings.findChildViewById(rootView, id);
      if (groupingArcher4Container == null) {
        break missingId;
      }

      id = R.id.groupingArcher4Name;
      TextView groupingArcher4Name = ViewBindings.findChildViewById(rootView, id);
      if (groupingArcher4Name == null) {
        break missingId;
      }

      id = R.id.groupingArchersBottomContainer;
      LinearLayout groupingArchersBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupingArchersBottomContainer == null) {
        break missingId;
      }

      id = R.id.groupingArchersContainer;
      LinearLayout groupingArchersContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupingArchersContainer == null) {
        break missingId;
      }

      id = R.id.groupingArchersTopContainer;
      LinearLayout groupingArchersTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupingArchersTopContainer == null) {
        break missingId;
      }

      id = R.id.groupingArrow1Point;
      ImageView groupingArrow1Point = ViewBindings.findChildViewById(rootView, id);
      if (groupingArrow1Point == null) {
        break missingId;
      }

      id = R.id.groupingArrow2Point;
      ImageView groupingArrow2Point = ViewBindings.findChildViewById(rootView, id);
      if (groupingArrow2Point == null) {
        break missingId;
      }

      id = R.id.groupingArrow3Point;
      ImageView groupingArrow3Point = ViewBindings.findChildViewById(rootView, id);
      if (groupingArrow3Point == null) {
        break missingId;
      }

      id = R.id.groupingArrow4Point;
      ImageView groupingArrow4Point = ViewBindings.findChildViewById(rootView, id);
      if (groupingArrow4Point == null) {
        break missingId;
      }

      id = R.id.groupingTargetRelativeLayout;
      RelativeLayout groupingTargetRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupingTargetRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tabsArchersGrouping;
      TabLayout tabsArchersGrouping = ViewBindings.findChildViewById(rootView, id);
      if (tabsArchersGrouping == null) {
        break missingId;
      }

      id = R.id.tabsDistancesGrouping;
      TabLayout tabsDistancesGrouping = ViewBindings.findChildViewById(rootView, id);
      if (tabsDistancesGrouping == null) {
        break missingId;
      }

      // The root is cast only here, after all eighteen lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every child has been found.
      return new ActivityGroupingBinding((ConstraintLayout) rootView, groupingArcher1Container,
          groupingArcher1Name, groupingArcher2Container, groupingArcher2Name,
          groupingArcher3Container, groupingArcher3Name, groupingArcher4Container,
          groupingArcher4Name, groupingArchersBottomContainer, groupingArchersContainer,
          groupingArchersTopContainer, groupingArrow1Point, groupingArrow2Point,
          groupingArrow3Point, groupingArrow4Point, groupingTargetRelativeLayout,
          tabsArchersGrouping, tabsDistancesGrouping);
    }
    // Example: if groupingArrow3Point were the first view absent, id holds
    // R.id.groupingArrow3Point, and the message ends with a name of the form
    // package:id/groupingArrow3Point.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch; it is raised when bind runs on a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
