/*
 * Binds the views of the history screen layout to typed final fields, so callers reach them
 * without repeated findViewById calls. Both inflate overloads build the layout and pass its root
 * to bind. bind looks up each required child by id and either returns a fully populated instance
 * or throws, naming the first id it could not find. Instances hold only these view references, set
 * once in the private constructor, and getRoot exposes the ConstraintLayout that callers attach or
 * return as the screen's content.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addNewSessionFloatingActionButton;

  @NonNull
  public final LinearLayout filterItems;

  @NonNull
  public final HorizontalScrollView filterItemsScrollView;

  @NonNull
  public final RecyclerView sessionsRecyclerView;

  @NonNull
  public final TextView sessionsResultsCount;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a live
   * instance is null.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addNewSessionFloatingActionButton,
      @NonNull LinearLayout filterItems, @NonNull HorizontalScrollView filterItemsScrollView,
      @NonNull RecyclerView sessionsRecyclerView, @NonNull TextView sessionsResultsCount) {
    this.rootView = rootView;
    this.addNewSessionFloatingActionButton = addNewSessionFloatingActionButton;
    this.filterItems = filterItems;
    this.filterItemsScrollView = filterItemsScrollView;
    this.sessionsRecyclerView = sessionsRecyclerView;
    this.sessionsResultsCount = sessionsResultsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, while attaching is done
    // separately below; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds the absent view's id. For example, if filterItems is missing, the button lookup
    // succeeds, the second lookup breaks, and the message names filterItems.
    missingId: {
      id = R.id.addNewSessionFloatingActionButton;
      FloatingActionButton addNewSessionFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewSessionFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.filterItems;
      LinearLayout filterItems = ViewBindings.findChildViewById(rootView, id);
      if (filterItems == null) {
        break missingId;
      }

      id = R.id.filterItemsScrollView;
      HorizontalScrollView filterItemsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filterItemsScrollView == null) {
        break missingId;
      }

      id = R.id.sessionsRecyclerView;
      RecyclerView sessionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sessionsResultsCount;
      TextView sessionsResultsCount = ViewBindings.findChildViewById(rootView, id);
      if (sessionsResultsCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new FragmentHistoryBinding((ConstraintLayout) rootView,
          addNewSessionFloatingActionButton, filterItems, filterItemsScrollView,
          sessionsRecyclerView, sessionsResultsCount);
    }
    // Reached only through a break, so id names the failed lookup; getResourceName turns the
    // number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
