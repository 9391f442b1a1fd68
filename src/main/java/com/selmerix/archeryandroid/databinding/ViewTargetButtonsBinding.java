/*
 * Binds the target buttons layout, a LinearLayout root holding a RelativeLayout and a
 * TargetButtonsView, to typed fields. The inflate overloads inflate the layout and delegate to
 * bind, which checks both child IDs in order and builds the binding only when both are present;
 * otherwise it throws with the missing view's resource name.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.selmerix.archeryandroid.ui.views.keyboard.TargetButtonsView;

public final class ViewTargetButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout targetButtonsRootRelativeLayout;

  /**
   * Typed as the custom TargetButtonsView, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final TargetButtonsView targetButtonsView;

  private ViewTargetButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout targetButtonsRootRelativeLayout,
      @NonNull TargetButtonsView targetButtonsView) {
    this.rootView = rootView;
    this.targetButtonsRootRelativeLayout = targetButtonsRootRelativeLayout;
    this.targetButtonsView = targetButtonsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTargetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTargetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_target_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTargetButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, the search stops and targetButtonsView is never checked.
      id = R.id.targetButtonsRootRelativeLayout;
      RelativeLayout targetButtonsRootRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetButtonsRootRelativeLayout == null) {
        break missingId;
      }

      id = R.id.targetButtonsView;
      TargetButtonsView targetButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (targetButtonsView == null) {
        break missingId;
      }

      return new ViewTargetButtonsBinding((LinearLayout) rootView, targetButtonsRootRelativeLayout,
          targetButtonsView);
    }
    // id still holds the ID whose lookup failed, which becomes the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
