/*
 * Binds the session details note layout, a LinearLayout root holding four text views and two
 * containers, to typed final fields. Either inflate overload inflates the layout and passes its
 * root to bind, or bind is called on an existing root. bind checks six child IDs in a fixed order,
 * and the private constructor runs only when all are found, so no field can be null.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ViewSessionDetailsPanelNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrowNameSessionDetailsTextView;

  @NonNull
  public final TextView bowNameSessionDetailsTextView;

  @NonNull
  public final TextView locationSessionDetailsTextView;

  @NonNull
  public final TextView notesSessionDetailsTextView;

  /**
   * Both containers are typed LinearLayout, so the matching views in the layout must be
   * LinearLayouts or subclasses.
   */
  @NonNull
  public final LinearLayout sessionDetailsPanelEquipmentContainer;

  @NonNull
  public final LinearLayout sessionDetailsPanelNotesContainer;

  private ViewSessionDetailsPanelNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrowNameSessionDetailsTextView,
      @NonNull TextView bowNameSessionDetailsTextView,
      @NonNull TextView locationSessionDetailsTextView,
      @NonNull TextView notesSessionDetailsTextView,
      @NonNull LinearLayout sessionDetailsPanelEquipmentContainer,
      @NonNull LinearLayout sessionDetailsPanelNotesContainer) {
    this.rootView = rootView;
    this.arrowNameSessionDetailsTextView = arrowNameSessionDetailsTextView;
    this.bowNameSessionDetailsTextView = bowNameSessionDetailsTextView;
    this.locationSessionDetailsTextView = locationSessionDetailsTextView;
    this.notesSessionDetailsTextView = notesSessionDetailsTextView;
    this.sessionDetailsPanelEquipmentContainer = sessionDetailsPanelEquipmentContainer;
    this.sessionDetailsPanelNotesContainer = sessionDetailsPanelNotesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionDetailsPanelNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionDetailsPanelNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the result is the layout root itself; if attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_session_details_panel_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionDetailsPanelNoteBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still holds the ID that was not found.
    int id;
    missingId: {
      // Checked in this order; the first absent ID ends the search and is the only one reported.
      id = R.id.arrowNameSessionDetailsTextView;
      TextView arrowNameSessionDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowNameSessionDetailsTextView == null) {
        break missingId;
      }

      id = R.id.bowNameSessionDetailsTextView;
      TextView bowNameSessionDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (bowNameSessionDetailsTextView == null) {
        break missingId;
      }

      id = R.id.locationSessionDetailsTextView;
      TextView locationSessionDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationSessionDetailsTextView == null) {
        break missingId;
      }

      id = R.id.notesSessionDetailsTextView;
      TextView notesSessionDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesSessionDetailsTextView == null) {
        break missingId;
      }

      id = R.id.sessionDetailsPanelEquipmentContainer;
      LinearLayout sessionDetailsPanelEquipmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetailsPanelEquipmentContainer == null) {
        break missingId;
      }

      id = R.id.sessionDetailsPanelNotesContainer;
      LinearLayout sessionDetailsPanelNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetailsPanelNotesContainer == null) {
        break missingId;
      }

      return new ViewSessionDetailsPanelNoteBinding((LinearLayout) rootView,
          arrowNameSessionDetailsTextView, bowNameSessionDetailsTextView,
          locationSessionDetailsTextView, notesSessionDetailsTextView,
          sessionDetailsPanelEquipmentContainer, sessionDetailsPanelNotesContainer);
    }
    // getResourceName turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
