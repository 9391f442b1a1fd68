/*
 * Binds the fragment_user_details_archer layout: two buttons, two text views and a
 * UserDetailsFormView, plus the root ConstraintLayout exposed a second time under its own field.
 * inflate builds the tree and defers to bind. bind checks the five children in a fixed order and
 * stops at the first one absent, throwing with its resource name. The binding is built only when
 * every lookup succeeds.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.selmerix.archeryandroid.ui.views.UserDetailsFormView;

public final class FragmentUserDetailsArcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button saveMainArcherButton;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final Button userDetailsAdditionalArchersButton;

  /**
   * Refers to the very object held in rootView. bind takes it from the root by a cast rather than
   * by a child lookup, so it never causes a missing-view error and always equals what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout userDetailsArcherFragmentRootConstraintLayout;

  /**
   * Must be a UserDetailsFormView in the layout; the generic lookup casts on assignment, so a view
   * of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final UserDetailsFormView userDetailsFromViewMainArcher;

  private FragmentUserDetailsArcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button saveMainArcherButton, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull Button userDetailsAdditionalArchersButton,
      @NonNull ConstraintLayout userDetailsArcherFragmentRootConstraintLayout,
      @NonNull UserDetailsFormView userDetailsFromViewMainArcher) {
    this.rootView = rootView;
    this.saveMainArcherButton = saveMainArcherButton;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.userDetailsAdditionalArchersButton = userDetailsAdditionalArchersButton;
    this.userDetailsArcherFragmentRootConstraintLayout = userDetailsArcherFragmentRootConstraintLayout;
    this.userDetailsFromViewMainArcher = userDetailsFromViewMainArcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsArcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsArcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root gets layout params suited to it; attachment
    // happens by hand just after. Callers asking to attach must supply a parent.
    View root = inflater.inflate(R.layout.fragment_user_details_archer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsArcherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both saveMainArcherButton and textView24 were absent, the
      // exception names saveMainArcherButton and the later checks never run.
      id = R.id.saveMainArcherButton;
      Button saveMainArcherButton = ViewBindings.findChildViewById(rootView, id);
      if (saveMainArcherButton == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.userDetailsAdditionalArchersButton;
      Button userDetailsAdditionalArchersButton = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsAdditionalArchersButton == null) {
        break missingId;
      }

      // Placed between lookups but cannot fail for lack of a child, since it is the root itself. A
      // root of any other type throws ClassCastException here, before the form view is searched
      // for.
      ConstraintLayout userDetailsArcherFragmentRootConstraintLayout = (ConstraintLayout) rootView;
      id = R.id.userDetailsFromViewMainArcher;
      UserDetailsFormView userDetailsFromViewMainArcher = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsFromViewMainArcher == null) {
        break missingId;
      }

      // rootView is cast once more here, so the first and sixth constructor arguments are the same
      // view.
      return new FragmentUserDetailsArcherBinding((ConstraintLayout) rootView,
          saveMainArcherButton, textView23, textView24, userDetailsAdditionalArchersButton,
          userDetailsArcherFragmentRootConstraintLayout, userDetailsFromViewMainArcher);
    }
    // Reached only through a break, with id set to the lookup that returned null; getResourceName
    // turns that integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
