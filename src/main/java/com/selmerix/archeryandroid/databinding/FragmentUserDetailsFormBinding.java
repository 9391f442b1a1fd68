/*
 * Binds the fragment_user_details_form layout: two buttons, a text view, an appcompat Toolbar and
 * a UserDetailsFormView inside a root ConstraintLayout. Either inflate overload builds the tree
 * and calls bind. bind resolves the five children in a set order, throws as soon as one is absent,
 * and otherwise returns a binding whose fields are final for its lifetime.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.selmerix.archeryandroid.ui.views.UserDetailsFormView;

public final class FragmentUserDetailsFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button archerRoundsButton;

  @NonNull
  public final Button saveArcherDialogButton;

  @NonNull
  public final TextView textView32;

  /**
   * This is the androidx appcompat Toolbar, not the platform class. The generic lookup casts on
   * assignment, so a layout view of another class under this id fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final Toolbar toolbar4;

  /**
   * Same rule for this custom view: the view found under its id must be a UserDetailsFormView, or
   * the cast in bind fails.
   */
  @NonNull
  public final UserDetailsFormView userDetailsFormViewDialog;

  private FragmentUserDetailsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button archerRoundsButton, @NonNull Button saveArcherDialogButton,
      @NonNull TextView textView32, @NonNull Toolbar toolbar4,
      @NonNull UserDetailsFormView userDetailsFormViewDialog) {
    this.rootView = rootView;
    this.archerRoundsButton = archerRoundsButton;
    this.saveArcherDialogButton = saveArcherDialogButton;
    this.textView32 = textView32;
    this.toolbar4 = toolbar4;
    this.userDetailsFormViewDialog = userDetailsFormViewDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root rather than the
    // parent. Attachment is done by hand next, so true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_details_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow this sequence, so the thrown name is always the earliest missing one. For
      // example, if archerRoundsButton is present but toolbar4 and the form view are both absent,
      // toolbar4 is reported.
      id = R.id.archerRoundsButton;
      Button archerRoundsButton = ViewBindings.findChildViewById(rootView, id);
      if (archerRoundsButton == null) {
        break missingId;
      }

      id = R.id.saveArcherDialogButton;
      Button saveArcherDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (saveArcherDialogButton == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.toolbar4;
      Toolbar toolbar4 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar4 == null) {
        break missingId;
      }

      id = R.id.userDetailsFormViewDialog;
      UserDetailsFormView userDetailsFormViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsFormViewDialog == null) {
        break missingId;
      }

      // Only reached once all five lookups succeed; the root cast needs the layout's top view to
      // be a ConstraintLayout.
      return new FragmentUserDetailsFormBinding((ConstraintLayout) rootView, archerRoundsButton,
          saveArcherDialogButton, textView32, toolbar4, userDetailsFormViewDialog);
    }
    // Converts the failed id into its resource name so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
