/*
 * Wraps the fragment_user_details_age_group layout, whose root is a ConstraintLayout, so callers
 * reach its RecyclerView and a text view as typed fields instead of looking them up by id. Both
 * inflate overloads create the view tree and pass it to bind. bind looks up each required child
 * once, then either builds the binding or throws, naming the first child it could not find.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class FragmentUserDetailsAgeGroupBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, after a cast; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ageGroupRecyclerView;

  @NonNull
  public final TextView textView55;

  private FragmentUserDetailsAgeGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ageGroupRecyclerView, @NonNull TextView textView55) {
    this.rootView = rootView;
    this.ageGroupRecyclerView = ageGroupRecyclerView;
    this.textView55 = textView55;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsAgeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the new root detached, and it gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsAgeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so parent only supplies matching layout params.
    // Attaching is done by hand below, which means attachToParent set to true needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_user_details_age_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsAgeGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ageGroupRecyclerView;
      RecyclerView ageGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ageGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here instead of a missing-view error.
      return new FragmentUserDetailsAgeGroupBinding((ConstraintLayout) rootView,
          ageGroupRecyclerView, textView55);
    }
    // id still holds the lookup that failed, and getResourceName turns that integer into its full
    // resource name. If both children were absent, ageGroupRecyclerView is named because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
