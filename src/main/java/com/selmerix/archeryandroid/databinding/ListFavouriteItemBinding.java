/*
 * Inflates the favourite item layout and binds its delete button and name text view into final
 * fields. bind checks both ids in order and throws on the first that is absent, so an instance
 * always holds both views.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ListFavouriteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final: callers set listeners or text on it directly but cannot replace the
   * reference.
   */
  @NonNull
  public final ImageButton roundNameFavouriteItemDeleteButton;

  @NonNull
  public final TextView roundNameTextView;

  private ListFavouriteItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton roundNameFavouriteItemDeleteButton,
      @NonNull TextView roundNameTextView) {
    this.rootView = rootView;
    this.roundNameFavouriteItemDeleteButton = roundNameFavouriteItemDeleteButton;
    this.roundNameTextView = roundNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFavouriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params for
    // that parent; adding it, if asked, is done separately below.
    View root = inflater.inflate(R.layout.list_favourite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavouriteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found.
      id = R.id.roundNameFavouriteItemDeleteButton;
      ImageButton roundNameFavouriteItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (roundNameFavouriteItemDeleteButton == null) {
        break missingId;
      }

      id = R.id.roundNameTextView;
      TextView roundNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundNameTextView == null) {
        break missingId;
      }

      return new ListFavouriteItemBinding((LinearLayout) rootView,
          roundNameFavouriteItemDeleteButton, roundNameTextView);
    }
    // getResourceName gives the package:type/entry form, so a missing button yields a message
    // ending in id/roundNameFavouriteItemDeleteButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
