/*
 * Wraps the target face list item layout: a ConstraintLayout root holding three text views and an
 * image view. Both inflate overloads create the tree and pass its root to bind. bind looks up each
 * child by id and constructs the binding only when all four are found. A missing child stops bind
 * with a NullPointerException that names its id.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ListTargetFaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView roundTypeTextView;

  @NonNull
  public final ImageView targetFaceImageView;

  @NonNull
  public final TextView valuesTextView;

  @NonNull
  public final TextView zoneTextView;

  private ListTargetFaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView roundTypeTextView, @NonNull ImageView targetFaceImageView,
      @NonNull TextView valuesTextView, @NonNull TextView zoneTextView) {
    this.rootView = rootView;
    this.roundTypeTextView = roundTypeTextView;
    this.targetFaceImageView = targetFaceImageView;
    this.valuesTextView = valuesTextView;
    this.zoneTextView = zoneTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTargetFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container, so it gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTargetFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the view is added below only when attachToParent is true. In
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.list_target_face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTargetFaceItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups go in a fixed order and the first one that returns null ends the block. If
    // roundTypeTextView and zoneTextView are both absent, roundTypeTextView is reported.
    missingId: {
      id = R.id.roundTypeTextView;
      TextView roundTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundTypeTextView == null) {
        break missingId;
      }

      id = R.id.targetFaceImageView;
      // The generic result is cast to ImageView at this assignment. A view with this id but a
      // different type throws ClassCastException rather than reaching the null check.
      ImageView targetFaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (targetFaceImageView == null) {
        break missingId;
      }

      id = R.id.valuesTextView;
      TextView valuesTextView = ViewBindings.findChildViewById(rootView, id);
      if (valuesTextView == null) {
        break missingId;
      }

      id = R.id.zoneTextView;
      TextView zoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneTextView == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ListTargetFaceItemBinding((ConstraintLayout) rootView, roundTypeTextView,
          targetFaceImageView, valuesTextView, zoneTextView);
    }
    // Only a break reaches this point, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
