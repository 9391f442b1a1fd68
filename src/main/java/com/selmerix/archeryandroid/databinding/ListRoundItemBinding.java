/*
 * Wraps the round list item layout in typed references to its root, its favourite container, two
 * image buttons and the round text view. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each child by id and builds the binding only when all four are present.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ListRoundItemBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, and handed out through getRoot. The public fields
   * are final as well, so a binding stays tied to one view tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout favouriteButtonContainer;

  @NonNull
  public final ImageButton favouriteImageButton;

  @NonNull
  public final ImageButton infoImageButton;

  @NonNull
  public final TextView roundTextView;

  private ListRoundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout favouriteButtonContainer,
      @NonNull ImageButton favouriteImageButton, @NonNull ImageButton infoImageButton,
      @NonNull TextView roundTextView) {
    this.rootView = rootView;
    this.favouriteButtonContainer = favouriteButtonContainer;
    this.favouriteImageButton = favouriteImageButton;
    this.infoImageButton = infoImageButton;
    this.roundTextView = roundTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params here. The view is added
    // below, and only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_round_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRoundItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and the first miss ends the block. If both favouriteImageButton
    // and roundTextView are absent, the error names favouriteImageButton.
    missingId: {
      id = R.id.favouriteButtonContainer;
      ConstraintLayout favouriteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButtonContainer == null) {
        break missingId;
      }

      id = R.id.favouriteImageButton;
      ImageButton favouriteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteImageButton == null) {
        break missingId;
      }

      id = R.id.infoImageButton;
      ImageButton infoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (infoImageButton == null) {
        break missingId;
      }

      id = R.id.roundTextView;
      TextView roundTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new ListRoundItemBinding((ConstraintLayout) rootView, favouriteButtonContainer,
          favouriteImageButton, infoImageButton, roundTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
