/*
 * Binds the round details panel: inflate builds the panel layout, and bind collects its ten
 * children into final fields on a holder with a ConstraintLayout root. The children are the title,
 * title background, details container, bottom divider, and the arrows, ends and sight description
 * text views, each with its label view. Lookup proceeds in a fixed order and halts at the first
 * absent id, which is reported by resource name in a NullPointerException, so a built holder
 * always has every view.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ListRoundDetailsPanelItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose covariant return type lets them use it
   * as a ConstraintLayout without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrowsTextView;

  @NonNull
  public final TextView arrowsTextViewLabel;

  @NonNull
  public final TextView endsTextView;

  @NonNull
  public final TextView endsTextViewLabel;

  /**
   * A ConstraintLayout inside the root, found by id rather than being the root itself.
   */
  @NonNull
  public final ConstraintLayout panelDetailsContainer;

  @NonNull
  public final TextView panelTitleTextView;

  @NonNull
  public final View panelTitleTextViewBackground;

  @NonNull
  public final View roundPanelBottomDivider;

  @NonNull
  public final TextView sightDescriptionTextView;

  @NonNull
  public final TextView sightDescriptionTextViewLabel;

  /**
   * Many parameters share the type TextView, so a swapped argument in bind would still compile and
   * silently bind the wrong view; bind's argument order must match this parameter order.
   */
  private ListRoundDetailsPanelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrowsTextView, @NonNull TextView arrowsTextViewLabel,
      @NonNull TextView endsTextView, @NonNull TextView endsTextViewLabel,
      @NonNull ConstraintLayout panelDetailsContainer, @NonNull TextView panelTitleTextView,
      @NonNull View panelTitleTextViewBackground, @NonNull View roundPanelBottomDivider,
      @NonNull TextView sightDescriptionTextView, @NonNull TextView sightDescriptionTextViewLabel) {
    this.rootView = rootView;
    this.arrowsTextView = arrowsTextView;
    this.arrowsTextViewLabel = arrowsTextViewLabel;
    this.endsTextView = endsTextView;
    this.endsTextViewLabel = endsTextViewLabel;
    this.panelDetailsContainer = panelDetailsContainer;
    this.panelTitleTextView = panelTitleTextView;
    this.panelTitleTextViewBackground = panelTitleTextViewBackground;
    this.roundPanelBottomDivider = roundPanelBottomDivider;
    this.sightDescriptionTextView = sightDescriptionTextView;
    this.sightDescriptionTextViewLabel = sightDescriptionTextViewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRoundDetailsPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRoundDetailsPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only guides the layout params here; attaching is left to the flag
    // below.
    View root = inflater.inflate(R.layout.list_round_details_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each id in field order, overwriting id before every lookup so that on a break it holds
   * the one that failed. Example: with no panelTitleTextViewBackground, the first six lookups
   * succeed through panelTitleTextView, the seventh returns null, id is
   * R.id.panelTitleTextViewBackground, and the divider and sight description views are skipped.
   */
  @NonNull
  public static ListRoundDetailsPanelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowsTextView;
      TextView arrowsTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowsTextView == null) {
        break missingId;
      }

      id = R.id.arrowsTextViewLabel;
      TextView arrowsTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrowsTextViewLabel == null) {
        break missingId;
      }

      id = R.id.endsTextView;
      TextView endsTextView = ViewBindings.findChildViewById(rootView, id);
      if (endsTextView == null) {
        break missingId;
      }

      id = R.id.endsTextViewLabel;
      TextView endsTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (endsTextViewLabel == null) {
        break missingId;
      }

      id = R.id.panelDetailsContainer;
      ConstraintLayout panelDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelDetailsContainer == null) {
        break missingId;
      }

      id = R.id.panelTitleTextView;
      TextView panelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleTextView == null) {
        break missingId;
      }

      id = R.id.panelTitleTextViewBackground;
      View panelTitleTextViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleTextViewBackground == null) {
        break missingId;
      }

      id = R.id.roundPanelBottomDivider;
      View roundPanelBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (roundPanelBottomDivider == null) {
        break missingId;
      }

      id = R.id.sightDescriptionTextView;
      TextView sightDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sightDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.sightDescriptionTextViewLabel;
      TextView sightDescriptionTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (sightDescriptionTextViewLabel == null) {
        break missingId;
      }

      // All ten were found; the root cast is the last point of failure, throwing
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ListRoundDetailsPanelItemBinding((ConstraintLayout) rootView, arrowsTextView,
          arrowsTextViewLabel, endsTextView, endsTextViewLabel, panelDetailsContainer,
          panelTitleTextView, panelTitleTextViewBackground, roundPanelBottomDivider,
          sightDescriptionTextView, sightDescriptionTextViewLabel);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
