/*
 * Binds the fragment_create_custom_round layout to 22 typed child fields plus its root: four
 * buttons, two radio groups, four radio buttons, a Material text input with a TextInputLayout, an
 * image view, seven text views and two LinearLayout containers. inflate builds the view tree and
 * passes its root to bind, which resolves each id in field declaration order. The labeled block
 * returns only once all 22 are found, and the private constructor then stores them. The first
 * absent id breaks out to the code after the block, which turns that id into its resource name and
 * throws, so callers get either a fully populated binding or none at all.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentCreateCustomRoundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addDistanceFormButton;

  @NonNull
  public final LinearLayout bottomButtonContainer;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout containerCustomDistanceLinearLayout;

  @NonNull
  public final TextInputEditText customRoundNameTextView;

  @NonNull
  public final TextInputLayout customRoundNameTextViewLayout;

  @NonNull
  public final RadioGroup distanceRadioGroup;

  @NonNull
  public final Button doneCustomRoundButton;

  @NonNull
  public final RadioButton fieldRadioButton;

  @NonNull
  public final RadioButton imperialRadioButton;

  @NonNull
  public final RadioButton metricRadioButton;

  @NonNull
  public final Button selectTargetFaceButton;

  @NonNull
  public final RadioGroup shootingTypeRadioGroup;

  @NonNull
  public final ImageView targetFaceImageView;

  @NonNull
  public final TextView targetFaceNameTextView;

  @NonNull
  public final RadioButton targetRadioButton;

  @NonNull
  public final TextView targetScoringTextView;

  @NonNull
  public final TextView targetZoneTextView;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  /**
   * bind is the only caller and passes the 22 views in field order. Several arguments share a
   * type, so swapping two of the same type would still compile yet store the wrong view in a
   * field.
   */
  private FragmentCreateCustomRoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addDistanceFormButton, @NonNull LinearLayout bottomButtonContainer,
      @NonNull Button closeButton, @NonNull LinearLayout containerCustomDistanceLinearLayout,
      @NonNull TextInputEditText customRoundNameTextView,
      @NonNull TextInputLayout customRoundNameTextViewLayout,
      @NonNull RadioGroup distanceRadioGroup, @NonNull Button doneCustomRoundButton,
      @NonNull RadioButton fieldRadioButton, @NonNull RadioButton imperialRadioButton,
      @NonNull RadioButton metricRadioButton, @NonNull Button selectTargetFaceButton,
      @NonNull RadioGroup shootingTypeRadioGroup, @NonNull ImageView targetFaceImageView,
      @NonNull TextView targetFaceNameTextView, @NonNull RadioButton targetRadioButton,
      @NonNull TextView targetScoringTextView, @NonNull TextView targetZoneTextView,
      @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView textView43,
      @NonNull TextView textView44) {
    this.rootView = rootView;
    this.addDistanceFormButton = addDistanceFormButton;
    this.bottomButtonContainer = bottomButtonContainer;
    this.closeButton = closeButton;
    this.containerCustomDistanceLinearLayout = containerCustomDistanceLinearLayout;
    this.customRoundNameTextView = customRoundNameTextView;
    this.customRoundNameTextViewLayout = customRoundNameTextViewLayout;
    this.distanceRadioGroup = distanceRadioGroup;
    this.doneCustomRoundButton = doneCustomRoundButton;
    this.fieldRadioButton = fieldRadioButton;
    this.imperialRadioButton = imperialRadioButton;
    this.metricRadioButton = metricRadioButton;
    this.selectTargetFaceButton = selectTargetFaceButton;
    this.shootingTypeRadioGroup = shootingTypeRadioGroup;
    this.targetFaceImageView = targetFaceImageView;
    this.targetFaceNameTextView = targetFaceNameTextView;
    this.targetRadioButton = targetRadioButton;
    this.targetScoringTextView = targetScoringTextView;
    this.targetZoneTextView = targetZoneTextView;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView43 = textView43;
    this.textView44 = textView44;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCustomRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCustomRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so parent only supplies layout params. When attachToParent is
    // true, the code adds the view itself and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_custom_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCustomRoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: with both closeButton
      // and textView44 absent, the exception names closeButton and textView44 is never searched.
      id = R.id.addDistanceFormButton;
      Button addDistanceFormButton = ViewBindings.findChildViewById(rootView, id);
      if (addDistanceFormButton == null) {
        break missingId;
      }

      id = R.id.bottomButtonContainer;
      LinearLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.containerCustomDistanceLinearLayout;
      // Containers are looked up like any leaf view; only their presence is checked here, not what
      // they hold.
      LinearLayout containerCustomDistanceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerCustomDistanceLinearLayout == null) {
        break missingId;
      }

      id = R.id.customRoundNameTextView;
      // findChildViewById returns its declared type through an unchecked cast. As with every
      // lookup here, a view of another class at this id fails with a ClassCastException on this
      // assignment instead of reaching the null check.
      TextInputEditText customRoundNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (customRoundNameTextView == null) {
        break missingId;
      }

      id = R.id.customRoundNameTextViewLayout;
      TextInputLayout customRoundNameTextViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (customRoundNameTextViewLayout == null) {
        break missingId;
      }

      id = R.id.distanceRadioGroup;
      RadioGroup distanceRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (distanceRadioGroup == null) {
        break missingId;
      }

      id = R.id.doneCustomRoundButton;
      Button doneCustomRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (doneCustomRoundButton == null) {
        break missingId;
      }

      // Each radio button is resolved by its own id from the root, independent of which radio
      // group holds it.
      id = R.id.fieldRadioButton;
      RadioButton fieldRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldRadioButton == null) {
        break missingId;
      }

      id = R.id.imperialRadioButton;
      RadioButton imperialRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (imperialRadioButton == null) {
        break missingId;
      }

      id = R.id.metricRadioButton;
      RadioButton metricRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (metricRadioButton == null) {
        break missingId;
      }

      id = R.id.selectTargetFaceButton;
      Button selectTargetFaceButton = ViewBindings.findChildViewById(rootView, id);
      if (selectTargetFaceButton == null) {
        break missingId;
      }

      id = R.id.shootingTypeRadioGroup;
      RadioGroup shootingTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (shootingTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.targetFaceImageView;
      ImageView targetFaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (targetFaceImageView == null) {
        break missingId;
      }

      id = R.id.targetFaceNameTextView;
      TextView targetFaceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetFaceNameTextView == null) {
        break missingId;
      }

      id = R.id.targetRadioButton;
      RadioButton targetRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (targetRadioButton == null) {
        break missingId;
      }

      id = R.id.targetScoringTextView;
      TextView targetScoringTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetScoringTextView == null) {
        break missingId;
      }

      id = R.id.targetZoneTextView;
      TextView targetZoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetZoneTextView == null) {
        break missingId;
      }

      // The numbered text views are required just like the named ones; removing any one from the
      // layout makes every bind of this layout throw.
      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      // The root cast is applied only after all 22 children are found, so a non-ConstraintLayout
      // root with a missing child reports the missing id first.
      return new FragmentCreateCustomRoundBinding((ConstraintLayout) rootView, addDistanceFormButton,
          bottomButtonContainer, closeButton, containerCustomDistanceLinearLayout,
          customRoundNameTextView, customRoundNameTextViewLayout, distanceRadioGroup,
          doneCustomRoundButton, fieldRadioButton, imperialRadioButton, metricRadioButton,
          selectTargetFaceButton, shootingTypeRadioGroup, targetFaceImageView,
          targetFaceNameTextView, targetRadioButton, targetScoringTextView, targetZoneTextView,
          textView39, textView40, textView43, textView44);
    }
    // Reached only through a break, when id holds the first lookup that returned null.
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
