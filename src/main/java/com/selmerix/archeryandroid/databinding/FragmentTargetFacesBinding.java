/*
 * Binds the fragment_target_faces layout, a RecyclerView and a TextView under a ConstraintLayout
 * root. inflate builds the tree and passes its root to bind, which finds both children by ID and
 * hands them to the private constructor, throwing with the name of the first missing ID.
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

/**
 * Only bind creates instances, so both fields are non-null.
 */
public final class FragmentTargetFacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView targetFacesRecyclerView;

  @NonNull
  public final TextView textView54;

  private FragmentTargetFacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView targetFacesRecyclerView, @NonNull TextView textView54) {
    this.rootView = rootView;
    this.targetFacesRecyclerView = targetFacesRecyclerView;
    this.textView54 = textView54;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetFacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetFacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent; attaching, which
    // needs a non-null parent, happens next.
    View root = inflater.inflate(R.layout.fragment_target_faces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetFacesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // targetFacesRecyclerView is checked first, so if both IDs are missing the message names it
      // and not textView54.
      id = R.id.targetFacesRecyclerView;
      RecyclerView targetFacesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (targetFacesRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentTargetFacesBinding((ConstraintLayout) rootView, targetFacesRecyclerView,
          textView54);
    }
    // The message uses the full resource name of whichever ID failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
