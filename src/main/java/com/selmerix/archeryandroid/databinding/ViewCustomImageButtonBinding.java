/*
 * Wraps the custom image button layout: a ConstraintLayout root holding a Button and an
 * ImageButton. Both inflate overloads create the tree and pass its root to bind. bind looks up
 * both children by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ViewCustomImageButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button customButton;

  @NonNull
  public final ImageButton customImageButton;

  private ViewCustomImageButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button customButton, @NonNull ImageButton customImageButton) {
    this.rootView = rootView;
    this.customButton = customButton;
    this.customImageButton = customImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params, and the view is added afterwards on request. That step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_custom_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomImageButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // customButton is checked first, so if both children are absent, its id is the one reported.
    missingId: {
      id = R.id.customButton;
      Button customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.customImageButton;
      ImageButton customImageButton = ViewBindings.findChildViewById(rootView, id);
      if (customImageButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewCustomImageButtonBinding((ConstraintLayout) rootView, customButton,
          customImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
