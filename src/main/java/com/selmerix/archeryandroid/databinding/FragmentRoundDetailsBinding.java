/*
 * Binds the views of the round details layout, including its top toolbar, bottom button bar and
 * list, to typed final fields. Either inflate overload creates the layout and passes its root to
 * bind. bind resolves ten children by id in declaration order and stops at the first absent one,
 * throwing with that view's resource name. Otherwise it passes every reference to the private
 * constructor, so a returned instance always has all ten views plus the root available to the
 * screen that uses them.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class FragmentRoundDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final LinearLayout bottomButtonContainer;

  @NonNull
  public final Button deleteCustomRoundButton;

  @NonNull
  public final Button editCustomRoundButton;

  @NonNull
  public final Button editDeleteCustomRoundButton;

  @NonNull
  public final ConstraintLayout roundDetailsBottomToolbar;

  @NonNull
  public final RecyclerView roundDetailsRecyclerView;

  /**
   * This is the androidx appcompat Toolbar, so the layout must use that class for this id.
   */
  @NonNull
  public final Toolbar roundDetailsToolbar;

  @NonNull
  public final ImageButton selectImageButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so all eleven references are non-null
   * from the start.
   */
  private FragmentRoundDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull LinearLayout bottomButtonContainer,
      @NonNull Button deleteCustomRoundButton, @NonNull Button editCustomRoundButton,
      @NonNull Button editDeleteCustomRoundButton,
      @NonNull ConstraintLayout roundDetailsBottomToolbar,
      @NonNull RecyclerView roundDetailsRecyclerView, @NonNull Toolbar roundDetailsToolbar,
      @NonNull ImageButton selectImageButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.bottomButtonContainer = bottomButtonContainer;
    this.deleteCustomRoundButton = deleteCustomRoundButton;
    this.editCustomRoundButton = editCustomRoundButton;
    this.editDeleteCustomRoundButton = editDeleteCustomRoundButton;
    this.roundDetailsBottomToolbar = roundDetailsBottomToolbar;
    this.roundDetailsRecyclerView = roundDetailsRecyclerView;
    this.roundDetailsToolbar = roundDetailsToolbar;
    this.selectImageButton = selectImageButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, and attaching is left to the
    // next step; asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_round_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one, so the thrown message always
    // names the first missing view. For example, with only editCustomRoundButton absent, the first
    // four lookups succeed and the fifth breaks with id set to that button.
    missingId: {
      id = R.id.backImageButton;
      // findChildViewById is generic, so if the view with this id has another type, the implicit
      // cast at this assignment throws ClassCastException rather than returning null.
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.bottomButtonContainer;
      LinearLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.deleteCustomRoundButton;
      Button deleteCustomRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCustomRoundButton == null) {
        break missingId;
      }

      id = R.id.editCustomRoundButton;
      Button editCustomRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (editCustomRoundButton == null) {
        break missingId;
      }

      id = R.id.editDeleteCustomRoundButton;
      Button editDeleteCustomRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (editDeleteCustomRoundButton == null) {
        break missingId;
      }

      id = R.id.roundDetailsBottomToolbar;
      // Looked up as a child, so it must be a descendant with its own id, not the root view.
      ConstraintLayout roundDetailsBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (roundDetailsBottomToolbar == null) {
        break missingId;
      }

      id = R.id.roundDetailsRecyclerView;
      RecyclerView roundDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roundDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.roundDetailsToolbar;
      Toolbar roundDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (roundDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.selectImageButton;
      ImageButton selectImageButton = ViewBindings.findChildViewById(rootView, id);
      if (selectImageButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new FragmentRoundDetailsBinding((ConstraintLayout) rootView, backImageButton,
          bottomButtonContainer, deleteCustomRoundButton, editCustomRoundButton,
          editDeleteCustomRoundButton, roundDetailsBottomToolbar, roundDetailsRecyclerView,
          roundDetailsToolbar, selectImageButton, titleTextView);
    }
    // Only reached through a break, with id holding the failed lookup's id; getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
