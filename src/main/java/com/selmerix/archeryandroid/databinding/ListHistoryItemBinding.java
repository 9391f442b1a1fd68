/*
 * Binds the full history list row: inflate turns the history item layout into a view tree, and
 * bind looks up twenty child views by id in a fixed order before handing them, with the
 * ConstraintLayout root, to a private constructor. Because the constructor is reachable only
 * through bind, every instance holds non-null references for all twenty children. Any absent id
 * stops the lookup at that point and raises a NullPointerException naming it. Callers read the
 * public fields to fill in the row.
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

public final class ListHistoryItemBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot; typed as
   * ConstraintLayout because bind casts it.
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
  public final TextView bowTypeTextView;

  @NonNull
  public final TextView classificationTextView;

  @NonNull
  public final ImageView competitionImageView;

  @NonNull
  public final ImageView dateImage;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final View dividerView;

  /**
   * Looked up by its own id, separately from rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout historyItemPanel;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final LinearLayout multiArcherContainer;

  @NonNull
  public final ImageView multiArcherImageView;

  @NonNull
  public final TextView multiArcherTextView;

  @NonNull
  public final ImageView noteImage;

  @NonNull
  public final TextView noteTextView;

  /**
   * Typed as the app's PersonalBestView, so the layout must declare that class for this id; a
   * plain TextView there would fail the cast in bind.
   */
  @NonNull
  public final PersonalBestView personalBestHistoryTextView;

  @NonNull
  public final TextView personalBestTextView;

  @NonNull
  public final TextView roundNameTextView;

  @NonNull
  public final TextView scoreTextView;

  /**
   * Private and taking already-verified views; only bind calls it, passing arguments in the same
   * order as the lookups.
   */
  private ListHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View averageColourView, @NonNull TextView averageTextView,
      @NonNull ImageView awards252ImageView, @NonNull TextView bowTypeTextView,
      @NonNull TextView classificationTextView, @NonNull ImageView competitionImageView,
      @NonNull ImageView dateImage, @NonNull TextView dateTextView, @NonNull View dividerView,
      @NonNull ConstraintLayout historyItemPanel, @NonNull View indicatorView,
      @NonNull LinearLayout multiArcherContainer, @NonNull ImageView multiArcherImageView,
      @NonNull TextView multiArcherTextView, @NonNull ImageView noteImage,
      @NonNull TextView noteTextView, @NonNull PersonalBestView personalBestHistoryTextView,
      @NonNull TextView personalBestTextView, @NonNull TextView roundNameTextView,
      @NonNull TextView scoreTextView) {
    this.rootView = rootView;
    this.averageColourView = averageColourView;
    this.averageTextView = averageTextView;
    this.awards252ImageView = awards252ImageView;
    this.bowTypeTextView = bowTypeTextView;
    this.classificationTextView = classificationTextView;
    this.competitionImageView = competitionImageView;
    this.dateImage = dateImage;
    this.dateTextView = dateTextView;
    this.dividerView = dividerView;
    this.historyItemPanel = historyItemPanel;
    this.indicatorView = indicatorView;
    this.multiArcherContainer = multiArcherContainer;
    this.multiArcherImageView = multiArcherImageView;
    this.multiArcherTextView = multiArcherTextView;
    this.noteImage = noteImage;
    this.noteTextView = noteTextView;
    this.personalBestHistoryTextView = personalBestHistoryTextView;
    this.personalBestTextView = personalBestTextView;
    this.roundNameTextView = roundNameTextView;
    this.scoreTextView = scoreTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, leaving the caller to add the root.
   */
  @NonNull
  public static ListHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the layout params fit it, but always with attach false; attaching
   * is then done by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ListHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was added to parent, it goes through the same lookup, so a missing
    // child throws after the root may already be attached.
    return bind(root);
  }

  /**
   * Finds each child by id, one at a time, and on the first miss jumps out of the labeled block
   * with id still holding that miss. Example: if dateImage is absent, the checks through
   * competitionImageView pass, id becomes R.id.dateImage, the lookup returns null, and the break
   * skips all later lookups and the constructor.
   */
  @NonNull
  public static ListHistoryItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can be turned into a
    // name below.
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

      id = R.id.bowTypeTextView;
      TextView bowTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (bowTypeTextView == null) {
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

      id = R.id.dateImage;
      ImageView dateImage = ViewBindings.findChildViewById(rootView, id);
      if (dateImage == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.historyItemPanel;
      // Assigned to a ConstraintLayout local, so a different view class under this id fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout historyItemPanel = ViewBindings.findChildViewById(rootView, id);
      if (historyItemPanel == null) {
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

      id = R.id.noteImage;
      ImageView noteImage = ViewBindings.findChildViewById(rootView, id);
      if (noteImage == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.personalBestHistoryTextView;
      PersonalBestView personalBestHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (personalBestHistoryTextView == null) {
        break missingId;
      }

      id = R.id.personalBestTextView;
      TextView personalBestTextView = ViewBindings.findChildViewById(rootView, id);
      if (personalBestTextView == null) {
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

      // Reached only when all twenty lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ListHistoryItemBinding((ConstraintLayout) rootView, averageColourView,
          averageTextView, awards252ImageView, bowTypeTextView, classificationTextView,
          competitionImageView, dateImage, dateTextView, dividerView, historyItemPanel,
          indicatorView, multiArcherContainer, multiArcherImageView, multiArcherTextView,
          noteImage, noteTextView, personalBestHistoryTextView, personalBestTextView,
          roundNameTextView, scoreTextView);
    }
    // Only one id is reported even when several views are missing, namely the first in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, for example one ending in
    // id/scoreTextView when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
