/*
 * Binds list_bow_arrow_item, a ConstraintLayout row with an ImageView and two text views. Both
 * inflate overloads lead to bind. bind searches the row's descendants for each id in turn, throws
 * at the first missing one, and otherwise returns a binding built from the four views.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ListBowArrowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bowArrowLocationImage;

  @NonNull
  public final TextView sightDescriptionTextView;

  /**
   * Shares its id name with the one in list_age_group_item, but bind searches only below this
   * row's root, so the two layouts do not clash.
   */
  @NonNull
  public final TextView titleTextView;

  private ListBowArrowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bowArrowLocationImage, @NonNull TextView sightDescriptionTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bowArrowLocationImage = bowArrowLocationImage;
    this.sightDescriptionTextView = sightDescriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBowArrowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the row gets default layout params and remains detached after this
    // call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBowArrowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the inflater never attaches; attachToParent decides that
    // below and needs a parent when true.
    View root = inflater.inflate(R.layout.list_bow_arrow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBowArrowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The three lookups run in this order, so if sightDescriptionTextView and titleTextView are
      // both absent, sightDescriptionTextView is named.
      id = R.id.bowArrowLocationImage;
      ImageView bowArrowLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (bowArrowLocationImage == null) {
        break missingId;
      }

      id = R.id.sightDescriptionTextView;
      TextView sightDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sightDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout requires the row's top view to be that class, or
      // ClassCastException is thrown.
      return new ListBowArrowItemBinding((ConstraintLayout) rootView, bowArrowLocationImage,
          sightDescriptionTextView, titleTextView);
    }
    // Turns the failed integer id into its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
