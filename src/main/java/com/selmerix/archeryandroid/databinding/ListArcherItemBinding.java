/*
 * Binds list_archer_item, a ConstraintLayout row with an ImageView and four text views. inflate
 * creates the row and passes it to bind. bind resolves the five children in a fixed order and
 * throws, naming the first missing one; otherwise it returns a binding holding all six views.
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

public final class ListArcherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView; the lookup in bind casts on assignment, so a view of another class under
   * this id raises ClassCastException there.
   */
  @NonNull
  public final ImageView additionalArchersCheck;

  @NonNull
  public final TextView ageGroupTextView;

  @NonNull
  public final TextView clubTextView;

  @NonNull
  public final TextView genderTextView;

  @NonNull
  public final TextView nameTextView;

  private ListArcherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView additionalArchersCheck, @NonNull TextView ageGroupTextView,
      @NonNull TextView clubTextView, @NonNull TextView genderTextView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.additionalArchersCheck = additionalArchersCheck;
    this.ageGroupTextView = ageGroupTextView;
    this.clubTextView = clubTextView;
    this.genderTextView = genderTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListArcherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with default layout params; a caller adding it to a list must attach
    // it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListArcherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params for that parent without
    // adding it. The optional addView follows, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.list_archer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListArcherItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error only. If additionalArchersCheck is present but clubTextView
      // and nameTextView are both absent, the message names clubTextView, since it is checked
      // earlier.
      id = R.id.additionalArchersCheck;
      ImageView additionalArchersCheck = ViewBindings.findChildViewById(rootView, id);
      if (additionalArchersCheck == null) {
        break missingId;
      }

      id = R.id.ageGroupTextView;
      TextView ageGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageGroupTextView == null) {
        break missingId;
      }

      id = R.id.clubTextView;
      TextView clubTextView = ViewBindings.findChildViewById(rootView, id);
      if (clubTextView == null) {
        break missingId;
      }

      id = R.id.genderTextView;
      TextView genderTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // All five children were found; the cast of the root to ConstraintLayout is the last thing
      // that can fail.
      return new ListArcherItemBinding((ConstraintLayout) rootView, additionalArchersCheck,
          ageGroupTextView, clubTextView, genderTextView, nameTextView);
    }
    // id keeps the value of the failed lookup after the break, and getResourceName renders it as a
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
