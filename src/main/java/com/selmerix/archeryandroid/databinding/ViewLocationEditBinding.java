/*
 * Binds the location-edit layout, whose ConstraintLayout root holds two EditText fields for a
 * location's address and name. inflate builds the tree from R.layout.view_location_edit and defers
 * to bind. bind checks both children by ID before constructing the instance, so both fields are
 * non-null on any binding it returns.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ViewLocationEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText locationAddressTextView;

  @NonNull
  public final EditText locationNameTextView;

  private ViewLocationEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText locationAddressTextView, @NonNull EditText locationNameTextView) {
    this.rootView = rootView;
    this.locationAddressTextView = locationAddressTextView;
    this.locationNameTextView = locationNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_location_edit, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Address is looked up before name, so if both are missing, the error names
      // locationAddressTextView and the name lookup never runs.
      id = R.id.locationAddressTextView;
      EditText locationAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressTextView == null) {
        break missingId;
      }

      id = R.id.locationNameTextView;
      EditText locationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewLocationEditBinding((ConstraintLayout) rootView, locationAddressTextView,
          locationNameTextView);
    }
    // The resource name is looked up from the root's Resources, so an ID missing from those
    // resources would throw there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
