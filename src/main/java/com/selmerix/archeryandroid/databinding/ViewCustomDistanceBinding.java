/*
 * Wraps the custom distance view layout, whose root is a LinearLayout. It holds four text views,
 * each paired with a label text view, plus a delete image button and numTextView. Both inflate
 * overloads create the tree and pass its root to bind. bind checks all ten children by id in the
 * order the constructor takes them, and builds the binding only when every one is found. The first
 * id that is missing is named in a NullPointerException.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ViewCustomDistanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each value view has a matching label field, such as arrowsPerEndTextView and
   * arrowsPerEndTextViewLabel. These are separate children, and both must exist or bind fails.
   */
  @NonNull
  public final TextView arrowsPerEndTextView;

  @NonNull
  public final TextView arrowsPerEndTextViewLabel;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView distanceTextViewLabel;

  @NonNull
  public final TextView endsTextView;

  @NonNull
  public final TextView endsTextViewLabel;

  @NonNull
  public final TextView numTextView;

  @NonNull
  public final TextView targetFaceSizeTextView;

  @NonNull
  public final TextView targetFaceSizeTextViewLabel;

  private ViewCustomDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrowsPerEndTextView, @NonNull TextView arrowsPerEndTextViewLabel,
      @NonNull ImageButton deleteButton, @NonNull TextView distanceTextView,
      @NonNull TextView distanceTextViewLabel, @NonNull TextView endsTextView,
      @NonNull TextView endsTextViewLabel, @NonNull TextView numTextView,
      @NonNull TextView targetFaceSizeTextView,
      @NonNull TextView targetFaceSizeTextViewLabel) {
    this.rootView = rootView;
    this.arrowsPerEndTextView = arrowsPerEndTextView;
    this.arrowsPerEndTextViewLabel = arrowsPerEndTextViewLabel;
    this.deleteButton = deleteButton;
    this.distanceTextView = distanceTextView;
    this.distanceTextViewLabel = distanceTextViewLabel;
    this.endsTextView = endsTextView;
    this.endsTextViewLabel = endsTextViewLabel;
    this.numTextView = numTextView;
    this.targetFaceSizeTextView = targetFaceSizeTextView;
    this.targetFaceSizeTextViewLabel = targetFaceSizeTextViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. attachToParent true then calls
    // addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_custom_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomDistanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ten checks share one exit, and the first miss decides the message. With deleteButton and
    // numTextView both absent, deleteButton is named because it is checked earlier.
    missingId: {
      id = R.id.arrowsPerEndTextView;
      TextView arrowsPerEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowsPerEndTextView == null) {
        break missingId;
      }

      id = R.id.arrowsPerEndTextViewLabel;
      TextView arrowsPerEndTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrowsPerEndTextViewLabel == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      // The result is cast to ImageButton at this assignment. A view with this id but another type
      // throws ClassCastException, not the missing-view error.
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextViewLabel;
      TextView distanceTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextViewLabel == null) {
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

      id = R.id.numTextView;
      TextView numTextView = ViewBindings.findChildViewById(rootView, id);
      if (numTextView == null) {
        break missingId;
      }

      id = R.id.targetFaceSizeTextView;
      TextView targetFaceSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetFaceSizeTextView == null) {
        break missingId;
      }

      id = R.id.targetFaceSizeTextViewLabel;
      TextView targetFaceSizeTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (targetFaceSizeTextViewLabel == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException after all ten
      // lookups pass.
      return new ViewCustomDistanceBinding((LinearLayout) rootView, arrowsPerEndTextView,
          arrowsPerEndTextViewLabel, deleteButton, distanceTextView, distanceTextViewLabel,
          endsTextView, endsTextViewLabel, numTextView, targetFaceSizeTextView,
          targetFaceSizeTextViewLabel);
    }
    // Only a break reaches this point, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
