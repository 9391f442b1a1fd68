/*
 * Binds the maps layout: a ConstraintLayout root holding a SearchView and a RecyclerView under it.
 * inflate builds the layout and passes its root to bind, which casts the root up front and then
 * looks up the two children by id. bind either builds the binding with all three public fields set
 * or throws for the first child it cannot find.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: it comes from casting the root in bind, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout mapConstraintLayoutRoot;

  /**
   * The framework SearchView from android.widget, not the AndroidX one, so the layout must declare
   * that class for the cast in the lookup to succeed.
   */
  @NonNull
  public final SearchView searchMap;

  @NonNull
  public final RecyclerView searchMapRecyclerView;

  private ActivityMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mapConstraintLayoutRoot, @NonNull SearchView searchMap,
      @NonNull RecyclerView searchMapRecyclerView) {
    this.rootView = rootView;
    this.mapConstraintLayoutRoot = mapConstraintLayoutRoot;
    this.searchMap = searchMap;
    this.searchMapRecyclerView = searchMapRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the inflater returns the new root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    // With the flag true, the parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
    // before any child is checked.
    ConstraintLayout mapConstraintLayoutRoot = (ConstraintLayout) rootView;

    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.searchMap;
      SearchView searchMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMap == null) {
        break missingId;
      }

      // Looked up after searchMap; when both are absent, the message names only searchMap.
      id = R.id.searchMapRecyclerView;
      RecyclerView searchMapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchMapRecyclerView == null) {
        break missingId;
      }

      // rootView goes in a second time next to mapConstraintLayoutRoot, so the private root and
      // that field are one view.
      return new ActivityMapsBinding((ConstraintLayout) rootView, mapConstraintLayoutRoot,
          searchMap, searchMapRecyclerView);
    }
    // Example: if searchMapRecyclerView were absent, id holds R.id.searchMapRecyclerView, and the
    // message ends with a name of the form package:id/searchMapRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
