/*
 * Gives typed access to the views of layout fragment_add_bow_form, whose root is a LinearLayout
 * rather than a ConstraintLayout. inflate builds the tree without attaching it, optionally adds it
 * to parent, and passes the root to bind. bind resolves each required child by id in field order.
 * The first null lookup leaves the labelled block and becomes a NullPointerException naming that
 * id, so a partly filled binding is never built. Because every field is final and points at one
 * tree's views, a freshly inflated tree needs a new bind call rather than reuse of an old binding.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddBowFormBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns a LinearLayout and bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addSightSettingButton;

  @NonNull
  public final Button bowFormBackButton;

  @NonNull
  public final TextInputEditText bowNameTextView;

  /**
   * Despite its name this is a TextInputLayout; the editable fields in this binding are
   * bowNameTextView and sightDescriptionTextView, both TextInputEditText.
   */
  @NonNull
  public final TextInputLayout descriptionTextView;

  @NonNull
  public final ConstraintLayout formConstraintLayout;

  /**
   * Unlike the root, this ConstraintLayout sits below the LinearLayout root, so bind finds it by
   * id like any other child.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView selectedBowTitleTextView;

  /**
   * bind finds only this container itself, not any views it holds.
   */
  @NonNull
  public final LinearLayout selectedSightsLinearLayout;

  @NonNull
  public final TextInputEditText sightDescriptionTextView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final Toolbar toolbar3;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private FragmentAddBowFormBinding(@NonNull LinearLayout rootView,
      @NonNull Button addSightSettingButton, @NonNull Button bowFormBackButton,
      @NonNull TextInputEditText bowNameTextView, @NonNull TextInputLayout descriptionTextView,
      @NonNull ConstraintLayout formConstraintLayout,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull Button saveButton,
      @NonNull TextView selectedBowTitleTextView,
      @NonNull LinearLayout selectedSightsLinearLayout,
      @NonNull TextInputEditText sightDescriptionTextView,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView textView29,
      @NonNull TextView textView31, @NonNull Toolbar toolbar3) {
    this.rootView = rootView;
    this.addSightSettingButton = addSightSettingButton;
    this.bowFormBackButton = bowFormBackButton;
    this.bowNameTextView = bowNameTextView;
    this.descriptionTextView = descriptionTextView;
    this.formConstraintLayout = formConstraintLayout;
    this.rootConstraintLayout = rootConstraintLayout;
    this.saveButton = saveButton;
    this.selectedBowTitleTextView = selectedBowTitleTextView;
    this.selectedSightsLinearLayout = selectedSightsLinearLayout;
    this.sightDescriptionTextView = sightDescriptionTextView;
    this.textInputLayout = textInputLayout;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.toolbar3 = toolbar3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBowFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBowFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root instead of parent, which is what
    // bind must receive; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_bow_form, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every required child; a wrong root type or a child of
   * the wrong type throws ClassCastException.
   */
  @NonNull
  public static FragmentAddBowFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break reports exactly the view that was not
      // found; with several missing, the first in this order wins.
      id = R.id.addSightSettingButton;
      Button addSightSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (addSightSettingButton == null) {
        break missingId;
      }

      id = R.id.bowFormBackButton;
      Button bowFormBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bowFormBackButton == null) {
        break missingId;
      }

      id = R.id.bowNameTextView;
      TextInputEditText bowNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bowNameTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextInputLayout descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.formConstraintLayout;
      ConstraintLayout formConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (formConstraintLayout == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectedBowTitleTextView;
      TextView selectedBowTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedBowTitleTextView == null) {
        break missingId;
      }

      id = R.id.selectedSightsLinearLayout;
      LinearLayout selectedSightsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedSightsLinearLayout == null) {
        break missingId;
      }

      id = R.id.sightDescriptionTextView;
      TextInputEditText sightDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sightDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.toolbar3;
      Toolbar toolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar3 == null) {
        break missingId;
      }

      // Argument order must match the constructor: three Buttons, three TextViews, two
      // ConstraintLayouts and two TextInputEditTexts share types, so a swap would compile yet bind
      // the wrong views.
      return new FragmentAddBowFormBinding((LinearLayout) rootView, addSightSettingButton,
          bowFormBackButton, bowNameTextView, descriptionTextView, formConstraintLayout,
          rootConstraintLayout, saveButton, selectedBowTitleTextView, selectedSightsLinearLayout,
          sightDescriptionTextView, textInputLayout, textView29, textView31, toolbar3);
    }
    // Gives a name such as "com.selmerix.archeryandroid:id/saveButton". An id with no resource name
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers can rely on bind's @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
