/*
 * Wraps the session header list item layout: a LinearLayout root with three text views. The
 * inflate overloads create the layout and hand its root to bind. bind looks up each text view by
 * id in a fixed order. It builds the binding only when all three exist, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class ListSessionHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView averageTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView goldsTextView;

  private ListSessionHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView averageTextView, @NonNull TextView distanceTextView,
      @NonNull TextView goldsTextView) {
    this.rootView = rootView;
    this.averageTextView = averageTextView;
    this.distanceTextView = distanceTextView;
    this.goldsTextView = goldsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSessionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSessionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only informs its layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_session_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSessionHeaderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order of checks decides the error. With distanceTextView and goldsTextView both absent,
    // the message names distanceTextView.
    missingId: {
      id = R.id.averageTextView;
      TextView averageTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.goldsTextView;
      TextView goldsTextView = ViewBindings.findChildViewById(rootView, id);
      if (goldsTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // pass.
      return new ListSessionHeaderItemBinding((LinearLayout) rootView, averageTextView,
          distanceTextView, goldsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
