/*
 * Wraps the distance selection layout: a LinearLayout root, a scroll view and a linear layout.
 * bind takes one field from the root itself and looks up the other two by id. It throws a
 * NullPointerException naming the first missing one. The inflate overloads create the layout and
 * pass its root to bind.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ViewDistanceSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root, not a child. bind casts rootView into it, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ScrollView mainLayoutScorllView;

  @NonNull
  public final LinearLayout scrollViewLinearLayout;

  private ViewDistanceSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ScrollView mainLayoutScorllView,
      @NonNull LinearLayout scrollViewLinearLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mainLayoutScorllView = mainLayoutScorllView;
    this.scrollViewLinearLayout = scrollViewLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDistanceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDistanceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_distance_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDistanceSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, so this step never leads to the
      // missing-view error. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // This is the first real lookup, so if both children are absent, mainLayoutScorllView is the
      // one reported.
      id = R.id.mainLayoutScorllView;
      ScrollView mainLayoutScorllView = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutScorllView == null) {
        break missingId;
      }

      id = R.id.scrollViewLinearLayout;
      LinearLayout scrollViewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLinearLayout == null) {
        break missingId;
      }

      return new ViewDistanceSelectionBinding((LinearLayout) rootView, mainLayout,
          mainLayoutScorllView, scrollViewLinearLayout);
    }
    // Reached only through a break, so id names one of the two looked-up children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
