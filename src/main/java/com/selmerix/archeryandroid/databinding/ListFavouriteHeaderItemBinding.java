/*
 * Turns the favourites header layout into a typed holder for its single text view: inflate builds
 * the view tree and hands it to bind, which looks the text view up by id and either wraps the root
 * and child together or throws naming the missing id.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ListFavouriteHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerFavouritesTextView;

  private ListFavouriteHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerFavouritesTextView) {
    this.rootView = rootView;
    this.headerFavouritesTextView = headerFavouritesTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ListFavouriteHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavouriteHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_favourite_header_item, parent, false);
    // A true flag with a null parent fails here, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavouriteHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerFavouritesTextView;
      TextView headerFavouritesTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerFavouritesTextView == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout throws ClassCastException instead of
      // the missing-view error.
      return new ListFavouriteHeaderItemBinding((LinearLayout) rootView, headerFavouritesTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
