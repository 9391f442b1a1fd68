/*
 * Wraps the session end list item layout: a ConstraintLayout root holding two linear layouts and
 * two text views. Both inflate overloads create the tree and pass its root to bind. bind checks
 * four children by id, takes one field from the root itself, and builds the binding only when
 * every lookup succeeds. The first id it cannot find is named in a NullPointerException.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ListSessionEndItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLinearLayout;

  /**
   * This is not a separate child but the root itself. bind fills it by casting rootView, and the
   * constructor is reached only from bind, so this field and getRoot hold one object.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final TextView sessionEndNumberingTextView;

  @NonNull
  public final LinearLayout sessionEndScoresLinearLayout;

  @NonNull
  public final TextView sessionEndTotalTextView;

  private ListSessionEndItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLinearLayout,
      @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull TextView sessionEndNumberingTextView,
      @NonNull LinearLayout sessionEndScoresLinearLayout,
      @NonNull TextView sessionEndTotalTextView) {
    this.rootView = rootView;
    this.containerLinearLayout = containerLinearLayout;
    this.rootConstraintLayout = rootConstraintLayout;
    this.sessionEndNumberingTextView = sessionEndNumberingTextView;
    this.sessionEndScoresLinearLayout = sessionEndScoresLinearLayout;
    this.sessionEndTotalTextView = sessionEndTotalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSessionEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSessionEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.list_session_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSessionEndItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This is checked first, so when several views are missing, the error names
      // containerLinearLayout.
      id = R.id.containerLinearLayout;
      LinearLayout containerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLinearLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step never leads to the missing-view
      // error. A root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.sessionEndNumberingTextView;
      TextView sessionEndNumberingTextView = ViewBindings.findChildViewById(rootView, id);
      if (sessionEndNumberingTextView == null) {
        break missingId;
      }

      id = R.id.sessionEndScoresLinearLayout;
      LinearLayout sessionEndScoresLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionEndScoresLinearLayout == null) {
        break missingId;
      }

      id = R.id.sessionEndTotalTextView;
      TextView sessionEndTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (sessionEndTotalTextView == null) {
        break missingId;
      }

      return new ListSessionEndItemBinding((ConstraintLayout) rootView, containerLinearLayout,
          rootConstraintLayout, sessionEndNumberingTextView, sessionEndScoresLinearLayout,
          sessionEndTotalTextView);
    }
    // Only a break reaches this point, so id holds the lookup that returned null, for example
    // sessionEndScoresLinearLayout when that is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
