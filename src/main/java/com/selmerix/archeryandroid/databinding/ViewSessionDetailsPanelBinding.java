/*
 * Holds direct references to the views of the session details panel layout, so callers can read
 * and update them without looking each one up again. Callers get an instance from one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or they call bind on a
 * root they already have. bind looks up eighteen required children by ID in a fixed order and
 * calls the private constructor only when every one is found. The instance keeps no state beyond
 * these final references, so each binding stays tied to the one view tree it was built from.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ViewSessionDetailsPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root it receives to ConstraintLayout, so a layout
   * whose top element is another type fails with a ClassCastException after all eighteen lookups
   * succeed, not with the missing-ID error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each value TextView is paired with a separate label TextView, such as this one and
   * averageSessionDetailsPanelTextViewLabel; the two are looked up independently, so the layout
   * must define both IDs.
   */
  @NonNull
  public final TextView averageSessionDetailsPanelTextView;

  @NonNull
  public final TextView averageSessionDetailsPanelTextViewLabel;

  /**
   * Typed as LinearLayout, so the view carrying this ID in the layout must be a LinearLayout or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout firstRowContainerLinearLayout;

  @NonNull
  public final TextView goldsSessionDetailsPanelTextView;

  @NonNull
  public final TextView goldsSessionDetailsPanelTextViewLabel;

  @NonNull
  public final TextView hitsSessionDetailsPanelTextView;

  @NonNull
  public final TextView hitsSessionDetailsPanelTextViewLabel;

  /**
   * A ConstraintLayout nested under the root, distinct from rootView even though both share that
   * type.
   */
  @NonNull
  public final ConstraintLayout panelDetailsContainer;

  /**
   * Declared as plain View, so any view type carrying this ID satisfies the lookup; the same holds
   * for both divider fields.
   */
  @NonNull
  public final View panelTitleTextViewBackground;

  @NonNull
  public final View sessionDetailsBottomDivider;

  /**
   * Looked up by its own ID, independent of sessionDetailsBottomDivider; removing either one from
   * the layout makes bind throw.
   */
  @NonNull
  public final View sessionDetailsBottomDivider2;

  @NonNull
  public final TextView titleSessionDetailsPanelTextView;

  @NonNull
  public final LinearLayout titleSessionDetailsPanelTextViewContainer;

  @NonNull
  public final TextView totalSessionDetailsPanelTextView;

  @NonNull
  public final TextView totalSessionDetailsPanelTextViewLabel;

  /**
   * A LinearLayout container, looked up separately from the total label TextView whose name it
   * extends.
   */
  @NonNull
  public final LinearLayout totalSessionDetailsPanelTextViewLabelLinearLayout;

  @NonNull
  public final TextView xSessionDetailsPanelTextView;

  @NonNull
  public final TextView xSessionDetailsPanelTextViewLabel;

  private ViewSessionDetailsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageSessionDetailsPanelTextView,
      @NonNull TextView averageSessionDetailsPanelTextViewLabel,
      @NonNull LinearLayout firstRowContainerLinearLayout,
      @NonNull TextView goldsSessionDetailsPanelTextView,
      @NonNull TextView goldsSessionDetailsPanelTextViewLabel,
      @NonNull TextView hitsSessionDetailsPanelTextView,
      @NonNull TextView hitsSessionDetailsPanelTextViewLabel,
      @NonNull ConstraintLayout panelDetailsContainer,
      @NonNull View panelTitleTextViewBackground, @NonNull View sessionDetailsBottomDivider,
      @NonNull View sessionDetailsBottomDivider2,
      @NonNull TextView titleSessionDetailsPanelTextView,
      @NonNull LinearLayout titleSessionDetailsPanelTextViewContainer,
      @NonNull TextView totalSessionDetailsPanelTextView,
      @NonNull TextView totalSessionDetailsPanelTextViewLabel,
      @NonNull LinearLayout totalSessionDetailsPanelTextViewLabelLinearLayout,
      @NonNull TextView xSessionDetailsPanelTextView,
      @NonNull TextView xSessionDetailsPanelTextViewLabel) {
    this.rootView = rootView;
    this.averageSessionDetailsPanelTextView = averageSessionDetailsPanelTextView;
    this.averageSessionDetailsPanelTextViewLabel = averageSessionDetailsPanelTextViewLabel;
    this.firstRowContainerLinearLayout = firstRowContainerLinearLayout;
    this.goldsSessionDetailsPanelTextView = goldsSessionDetailsPanelTextView;
    this.goldsSessionDetailsPanelTextViewLabel = goldsSessionDetailsPanelTextViewLabel;
    this.hitsSessionDetailsPanelTextView = hitsSessionDetailsPanelTextView;
    this.hitsSessionDetailsPanelTextViewLabel = hitsSessionDetailsPanelTextViewLabel;
    this.panelDetailsContainer = panelDetailsContainer;
    this.panelTitleTextViewBackground = panelTitleTextViewBackground;
    this.sessionDetailsBottomDivider = sessionDetailsBottomDivider;
    this.sessionDetailsBottomDivider2 = sessionDetailsBottomDivider2;
    this.titleSessionDetailsPanelTextView = titleSessionDetailsPanelTextView;
    this.titleSessionDetailsPanelTextViewContainer = titleSessionDetailsPanelTextViewContainer;
    this.totalSessionDetailsPanelTextView = totalSessionDetailsPanelTextView;
    this.totalSessionDetailsPanelTextViewLabel = totalSessionDetailsPanelTextViewLabel;
    this.totalSessionDetailsPanelTextViewLabelLinearLayout = totalSessionDetailsPanelTextViewLabelLinearLayout;
    this.xSessionDetailsPanelTextView = xSessionDetailsPanelTextView;
    this.xSessionDetailsPanelTextViewLabel = xSessionDetailsPanelTextViewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored root on every call, the view to add to a hierarchy or return from a
    // fragment.
    return rootView;
  }

  @NonNull
  public static ViewSessionDetailsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionDetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here, because inflating with attach set to true would return the parent instead
    // of the layout root that bind needs.
    View root = inflater.inflate(R.layout.view_session_details_panel, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionDetailsPanelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break, holding the ID
    // whose lookup just failed.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so reaching the code after
    // the block always means a required view was absent.
    missingId: {
      // Lookups run in this order and stop at the first miss; for example, if both the golds value
      // view and the x label are absent, only the golds ID is reported.
      id = R.id.averageSessionDetailsPanelTextView;
      TextView averageSessionDetailsPanelTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageSessionDetailsPanelTextView == null) {
        break missingId;
      }

      id = R.id.averageSessionDetailsPanelTextViewLabel;
      TextView averageSessionDetailsPanelTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageSessionDetailsPanelTextViewLabel == null) {
        break missingId;
      }

      id = R.id.firstRowContainerLinearLayout;
      LinearLayout firstRowContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRowContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.goldsSessionDetailsPanelTextView;
      TextView goldsSessionDetailsPanelTextView = ViewBindings.findChildViewById(rootView, id);
      if (goldsSessionDetailsPanelTextView == null) {
        break missingId;
      }

      id = R.id.goldsSessionDetailsPanelTextViewLabel;
      TextView goldsSessionDetailsPanelTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (goldsSessionDetailsPanelTextViewLabel == null) {
        break missingId;
      }

      id = R.id.hitsSessionDetailsPanelTextView;
      TextView hitsSessionDetailsPanelTextView = ViewBindings.findChildViewById(rootView, id);
      if (hitsSessionDetailsPanelTextView == null) {
        break missingId;
      }

      id = R.id.hitsSessionDetailsPanelTextViewLabel;
      TextView hitsSessionDetailsPanelTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (hitsSessionDetailsPanelTextViewLabel == null) {
        break missingId;
      }

      id = R.id.panelDetailsContainer;
      ConstraintLayout panelDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelDetailsContainer == null) {
        break missingId;
      }

      id = R.id.panelTitleTextViewBackground;
      View panelTitleTextViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleTextViewBackground == null) {
        break missingId;
      }

      id = R.id.sessionDetailsBottomDivider;
      View sessionDetailsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetailsBottomDivider == null) {
        break missingId;
      }

      id = R.id.sessionDetailsBottomDivider2;
      View sessionDetailsBottomDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetailsBottomDivider2 == null) {
        break missingId;
      }

      id = R.id.titleSessionDetailsPanelTextView;
      TextView titleSessionDetailsPanelTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleSessionDetailsPanelTextView == null) {
        break missingId;
      }

      id = R.id.titleSessionDetailsPanelTextViewContainer;
      LinearLayout titleSessionDetailsPanelTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleSessionDetailsPanelTextViewContainer == null) {
        break missingId;
      }

      id = R.id.totalSessionDetailsPanelTextView;
      TextView totalSessionDetailsPanelTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalSessionDetailsPanelTextView == null) {
        break missingId;
      }

      id = R.id.totalSessionDetailsPanelTextViewLabel;
      TextView totalSessionDetailsPanelTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalSessionDetailsPanelTextViewLabel == null) {
        break missingId;
      }

      id = R.id.totalSessionDetailsPanelTextViewLabelLinearLayout;
      LinearLayout totalSessionDetailsPanelTextViewLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalSessionDetailsPanelTextViewLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.xSessionDetailsPanelTextView;
      TextView xSessionDetailsPanelTextView = ViewBindings.findChildViewById(rootView, id);
      if (xSessionDetailsPanelTextView == null) {
        break missingId;
      }

      id = R.id.xSessionDetailsPanelTextViewLabel;
      TextView xSessionDetailsPanelTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (xSessionDetailsPanelTextViewLabel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new ViewSessionDetailsPanelBinding((ConstraintLayout) rootView,
          averageSessionDetailsPanelTextView, averageSessionDetailsPanelTextViewLabel,
          firstRowContainerLinearLayout, goldsSessionDetailsPanelTextView,
          goldsSessionDetailsPanelTextViewLabel, hitsSessionDetailsPanelTextView,
          hitsSessionDetailsPanelTextViewLabel, panelDetailsContainer, panelTitleTextViewBackground,
          sessionDetailsBottomDivider, sessionDetailsBottomDivider2, titleSessionDetailsPanelTextView,
          titleSessionDetailsPanelTextViewContainer, totalSessionDetailsPanelTextView,
          totalSessionDetailsPanelTextViewLabel, totalSessionDetailsPanelTextViewLabelLinearLayout,
          xSessionDetailsPanelTextView, xSessionDetailsPanelTextViewLabel);
    }
    // Converts the numeric ID into its resource name, such as package:id/entryName, so the message
    // names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so callers are not forced to catch it; a layout
    // that lacks a required ID fails at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
