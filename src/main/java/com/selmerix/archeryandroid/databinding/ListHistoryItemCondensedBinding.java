/*
 * Binds the condensed history row the same way as the full one, but with thirteen children:
 * inflate produces the tree from the condensed layout, and bind fetches each child by id in order
 * and builds the holder only if all are found, otherwise throwing with the first missing id.
 * Compared with the full history binding, it leaves out the bow type, date image, divider, inner
 * panel, note image, note text and personal best text views. Code shared between the two rows can
 * therefore rely only on the common fields.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.selmerix.archeryandroid.ui.views.PersonalBestView;

public final class ListHistoryItemCondensedBinding implements ViewBinding {
  /**
   * The root given to bind and returned by getRoot; it is the cast input view itself, not a
   * looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View averageColourView;

  @NonNull
  public final TextView averageTextView;

  @NonNull
  public final ImageView awards252ImageView;

  @NonNull
  public final TextView classificationTextView;

  @NonNull
  public final ImageView competitionImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final LinearLayout multiArcherContainer;

  @NonNull
  public final ImageView multiArcherImageView;

  @NonNull
  public final TextView multiArcherTextView;

  /**
   * Declared as PersonalBestView as in the full row, so the condensed layout must use that class
   * for this id too.
   */
  @NonNull
  public final PersonalBestView personalBestHistoryTextView;

  @NonNull
  public final TextView roundNameTextView;

  @NonNull
  public final TextView scoreTextView;

  /**
   * Private, so bind is the sole way to build one and every field is non-null.
   */
  private ListHistoryItemCondensedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View averageColourView, @NonNull TextView averageTextView,
      @NonNull ImageView awards252ImageView, @NonNull TextView classificationTextView,
      @NonNull ImageView competitionImageView, @NonNull TextView dateTextView,
      @NonNull View indicatorView, @NonNull LinearLayout multiArcherContainer,
      @NonNull ImageView multiArcherImageView, @NonNull TextView multiArcherTextView,
      @NonNull PersonalBestView personalBestHistoryTextView, @NonNull TextView roundNameTextView,
      @NonNull TextView scoreTextView) {
    this.rootView = rootView;
    this.averageColourView = averageColourView;
    this.averageTextView = averageTextView;
    this.awards252ImageView = awards252ImageView;
    this.classificationTextView = classificationTextView;
    this.competitionImageView = competitionImageView;
    this.dateTextView = dateTextView;
    this.indicatorView = indicatorView;
    this.multiArcherContainer = multiArcherContainer;
    this.multiArcherImageView = multiArcherImageView;
    this.multiArcherTextView = multiArcherTextView;
    this.personalBestHistoryTextView = personalBestHistoryTextView;
    this.roundNameTextView = roundNameTextView;
    this.scoreTextView = scoreTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and attaching off.
   */
  @NonNull
  public static ListHistoryItemCondensedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is added by
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static ListHistoryItemCondensedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_history_item_condensed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirteen children in declaration order, with id recording the view being fetched
   * so the failure path can name it. Example: a layout lacking multiArcherTextView passes the
   * first nine checks, sets id to R.id.multiArcherTextView, gets null and breaks, so
   * personalBestHistoryTextView, roundNameTextView and scoreTextView are never looked up.
   */
  @NonNull
  public static ListHistoryItemCondensedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.averageColourView;
      View averageColourView = ViewBindings.findChildViewById(rootView, id);
      if (averageColourView == null) {
        break missingId;
      }

      id = R.id.averageTextView;
      TextView averageTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageTextView == null) {
        break missingId;
      }

      id = R.id.awards252ImageView;
      ImageView awards252ImageView = ViewBindings.findChildViewById(rootView, id);
      if (awards252ImageView == null) {
        break missingId;
      }

      id = R.id.classificationTextView;
      TextView classificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (classificationTextView == null) {
        break missingId;
      }

      id = R.id.competitionImageView;
      ImageView competitionImageView = ViewBindings.findChildViewById(rootView, id);
      if (competitionImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.multiArcherContainer;
      LinearLayout multiArcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiArcherContainer == null) {
        break missingId;
      }

      id = R.id.multiArcherImageView;
      ImageView multiArcherImageView = ViewBindings.findChildViewById(rootView, id);
      if (multiArcherImageView == null) {
        break missingId;
      }

      id = R.id.multiArcherTextView;
      TextView multiArcherTextView = ViewBindings.findChildViewById(rootView, id);
      if (multiArcherTextView == null) {
        break missingId;
      }

      id = R.id.personalBestHistoryTextView;
      // A view under this id that is not a PersonalBestView fails the assignment's cast with
      // ClassCastException, not this null check.
      PersonalBestView personalBestHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (personalBestHistoryTextView == null) {
        break missingId;
      }

      id = R.id.roundNameTextView;
      TextView roundNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundNameTextView == null) {
        break missingId;
      }

      id = R.id.scoreTextView;
      TextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, which is
      // separate from the missing-id error.
      return new ListHistoryItemCondensedBinding((ConstraintLayout) rootView, averageColourView,
          averageTextView, awards252ImageView, classificationTextView, competitionImageView,
          dateTextView, indicatorView, multiArcherContainer, multiArcherImageView,
          multiArcherTextView, personalBestHistoryTextView, roundNameTextView, scoreTextView);
    }
    // Resolved only on failure, after the block was left by break, so id is the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Carries one name only, so after one missing id is fixed, another may still surface on the
    // next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
