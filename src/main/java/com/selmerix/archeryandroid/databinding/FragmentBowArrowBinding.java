/*
 * Binds layout fragment_bow_arrow, a ConstraintLayout holding a floating action button and a
 * RecyclerView, to two final fields. inflate creates the tree and hands its root to bind. bind
 * looks up the button and then the list, and throws a NullPointerException with the resource name
 * of whichever is missing first.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBowArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; no click listener is set in this class.
   */
  @NonNull
  public final FloatingActionButton addBowArrowFloatingActionButton;

  /**
   * Found by id only; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView bowArrowRecyclerView;

  private FragmentBowArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addBowArrowFloatingActionButton,
      @NonNull RecyclerView bowArrowRecyclerView) {
    this.rootView = rootView;
    this.addBowArrowFloatingActionButton = addBowArrowFloatingActionButton;
    this.bowArrowRecyclerView = bowArrowRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBowArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBowArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_bow_arrow, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBowArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addBowArrowFloatingActionButton;
      FloatingActionButton addBowArrowFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addBowArrowFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.bowArrowRecyclerView;
      RecyclerView bowArrowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bowArrowRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the two
      // arguments differ in type, so a swap would not compile.
      return new FragmentBowArrowBinding((ConstraintLayout) rootView, addBowArrowFloatingActionButton,
          bowArrowRecyclerView);
    }
    // Gives a name such as "com.selmerix.archeryandroid:id/bowArrowRecyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
