/*
 * Binds the activity_timer layout: a LinearLayout root, an inner LinearLayout, three Buttons and
 * two TextViews. bind runs six lookups in order and returns a binding only once every one has
 * found its view, so callers can use all fields without null checks. Both inflate overloads end in
 * bind.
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

/**
 * Binding for R.layout.activity_timer: the tappable timer area and its three buttons.
 */
public final class ActivityTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPauseResume;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnTimerSettings;

  /**
   * A child of the root, not the root itself. findChildViewById does not match the view it starts
   * from, so if only the root carried this id, the lookup would count it as missing.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView timerCurrentStateText;

  @NonNull
  public final TextView timerCurrentTimeText;

  private ActivityTimerBinding(@NonNull LinearLayout rootView, @NonNull Button btnPauseResume,
      @NonNull Button btnReset, @NonNull Button btnTimerSettings,
      @NonNull LinearLayout containerView, @NonNull TextView timerCurrentStateText,
      @NonNull TextView timerCurrentTimeText) {
    this.rootView = rootView;
    this.btnPauseResume = btnPauseResume;
    this.btnReset = btnReset;
    this.btnTimerSettings = btnTimerSettings;
    this.containerView = containerView;
    this.timerCurrentStateText = timerCurrentStateText;
    this.timerCurrentTimeText = timerCurrentTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. The root is attached below,
    // so that inflate returns the root and not the parent.
    View root = inflater.inflate(R.layout.activity_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so when a break leaves the block, id still holds the view
    // that failed. For example, a layout lacking btnReset passes btnPauseResume, stops at
    // btnReset, and never checks the four lookups after it.
    missingId: {
      id = R.id.btnPauseResume;
      Button btnPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseResume == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnTimerSettings;
      Button btnTimerSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerSettings == null) {
        break missingId;
      }

      id = R.id.containerView;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.timerCurrentStateText;
      TextView timerCurrentStateText = ViewBindings.findChildViewById(rootView, id);
      if (timerCurrentStateText == null) {
        break missingId;
      }

      id = R.id.timerCurrentTimeText;
      TextView timerCurrentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (timerCurrentTimeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is another type fails here with a
      // ClassCastException, even after all six lookups succeed.
      return new ActivityTimerBinding((LinearLayout) rootView, btnPauseResume, btnReset,
          btnTimerSettings, containerView, timerCurrentStateText, timerCurrentTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
