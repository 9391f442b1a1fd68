/*
 * Binds the selected-sight layout: a ConstraintLayout root holding a delete Button, an EditText
 * for the sight description and a TextView for the sight. inflate turns
 * R.layout.view_selected_sight into a view tree and hands its root to bind. bind verifies all
 * three children by ID before constructing the binding, so each public field is non-null.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ViewSelectedSightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  /**
   * The description is an EditText, so it can be edited, while sightTextView is a plain TextView.
   * Putting a different widget class under either ID makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText sightDescriptionTextView;

  @NonNull
  public final TextView sightTextView;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private ViewSelectedSightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteButton, @NonNull EditText sightDescriptionTextView,
      @NonNull TextView sightTextView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.sightDescriptionTextView = sightDescriptionTextView;
    this.sightTextView = sightTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectedSightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectedSightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached separately below.
    View root = inflater.inflate(R.layout.view_selected_sight, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectedSightBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run deleteButton, then description, then sight. For example, a layout missing both
      // the description and sight views reports only sightDescriptionTextView.
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.sightDescriptionTextView;
      EditText sightDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sightDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.sightTextView;
      TextView sightTextView = ViewBindings.findChildViewById(rootView, id);
      if (sightTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here,
      // after all three children were found.
      return new ViewSelectedSightBinding((ConstraintLayout) rootView, deleteButton,
          sightDescriptionTextView, sightTextView);
    }
    // id still holds the ID of the failed lookup, so the message names exactly that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
