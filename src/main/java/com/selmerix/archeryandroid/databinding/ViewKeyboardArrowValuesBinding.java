/*
 * Binds the keyboard arrow-values layout to typed fields. inflate builds the view tree from
 * R.layout.view_keyboard_arrow_values and hands its root to bind. bind looks up each required
 * child by ID and passes them all to the private constructor, so every public field on a returned
 * binding is non-null. The root LinearLayout is exposed twice, through getRoot and through
 * rootKeyboardLinearLayout, and both refer to the same object.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ViewKeyboardArrowValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView averageTextView;

  @NonNull
  public final Button btnTimer;

  @NonNull
  public final LinearLayout containerKeyboardLinearLayout;

  @NonNull
  public final LinearLayout rootKeyboardLinearLayout;

  @NonNull
  public final TextView totalTextView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view.
   */
  private ViewKeyboardArrowValuesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView averageTextView, @NonNull Button btnTimer,
      @NonNull LinearLayout containerKeyboardLinearLayout,
      @NonNull LinearLayout rootKeyboardLinearLayout, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.averageTextView = averageTextView;
    this.btnTimer = btnTimer;
    this.containerKeyboardLinearLayout = containerKeyboardLinearLayout;
    this.rootKeyboardLinearLayout = rootKeyboardLinearLayout;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardArrowValuesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardArrowValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build layout params and never attaches the view
    // itself. The add happens below, only on request, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_keyboard_arrow_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardArrowValuesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.averageTextView;
      TextView averageTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageTextView == null) {
        break missingId;
      }

      id = R.id.btnTimer;
      Button btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.containerKeyboardLinearLayout;
      LinearLayout containerKeyboardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerKeyboardLinearLayout == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up by ID. A root that is not a LinearLayout
      // throws ClassCastException here, before totalTextView is even checked.
      LinearLayout rootKeyboardLinearLayout = (LinearLayout) rootView;

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      return new ViewKeyboardArrowValuesBinding((LinearLayout) rootView, averageTextView, btnTimer,
          containerKeyboardLinearLayout, rootKeyboardLinearLayout, totalTextView);
    }
    // getResourceName returns the full package:type/entry form. For example, if averageTextView is
    // found but btnTimer is not, id still holds R.id.btnTimer and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
