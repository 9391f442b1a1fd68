/*
 * Holds typed references to the views of layout fragment_add_arrow, so callers can read and write
 * them without their own id lookups. An instance comes from inflate, which builds the view tree
 * and hands its root to bind, or from bind alone on a tree built elsewhere. bind looks up each
 * required child by id in field order. The first lookup that returns null ends the search with a
 * NullPointerException naming that id, so a returned binding always has every field set. All
 * fields are final and set once in the private constructor, and getRoot returns the exact view
 * bind was given.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Implementing ViewBinding lets code that knows only that interface reach the whole tree through
 * getRoot.
 */
public final class FragmentAddArrowBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout because bind casts the root to that type; outside code
   * reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button arrowCloseButton;

  /**
   * Despite the TextView suffix, this field and each other arrow... field except the two buttons
   * is a TextInputEditText, an editable field whose getText returns an Editable.
   */
  @NonNull
  public final TextInputEditText arrowDescriptionEditTextView;

  @NonNull
  public final TextInputEditText arrowDiameterTextView;

  @NonNull
  public final TextInputEditText arrowLengthTextView;

  @NonNull
  public final TextInputEditText arrowMaterialTextView;

  @NonNull
  public final TextInputEditText arrowNameTextView;

  @NonNull
  public final TextInputEditText arrowNockTextView;

  @NonNull
  public final Button arrowSaveButton;

  @NonNull
  public final TextInputEditText arrowSpineTextView;

  @NonNull
  public final TextInputEditText arrowWeightTextView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Despite its name this is a TextInputLayout, not an edit field; the same holds for
   * diameterTextView, lengthTextView, materialTextView, nockTextView, spineTextView and
   * weightTextView below.
   */
  @NonNull
  public final TextInputLayout descriptionEditTextView;

  @NonNull
  public final TextInputLayout diameterTextView;

  @NonNull
  public final TextInputLayout lengthTextView;

  @NonNull
  public final TextInputLayout materialTextView;

  @NonNull
  public final TextInputLayout nockTextView;

  @NonNull
  public final TextInputLayout spineTextView;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout weightTextView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentAddArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button arrowCloseButton, @NonNull TextInputEditText arrowDescriptionEditTextView,
      @NonNull TextInputEditText arrowDiameterTextView,
      @NonNull TextInputEditText arrowLengthTextView,
      @NonNull TextInputEditText arrowMaterialTextView, @NonNull TextInputEditText arrowNameTextView,
      @NonNull TextInputEditText arrowNockTextView, @NonNull Button arrowSaveButton,
      @NonNull TextInputEditText arrowSpineTextView,
      @NonNull TextInputEditText arrowWeightTextView,
      @NonNull ConstraintLayout constraintLayout5,
      @NonNull TextInputLayout descriptionEditTextView, @NonNull TextInputLayout diameterTextView,
      @NonNull TextInputLayout lengthTextView, @NonNull TextInputLayout materialTextView,
      @NonNull TextInputLayout nockTextView, @NonNull TextInputLayout spineTextView,
      @NonNull TextView textView27, @NonNull Toolbar toolbar,
      @NonNull TextInputLayout weightTextView) {
    this.rootView = rootView;
    this.arrowCloseButton = arrowCloseButton;
    this.arrowDescriptionEditTextView = arrowDescriptionEditTextView;
    this.arrowDiameterTextView = arrowDiameterTextView;
    this.arrowLengthTextView = arrowLengthTextView;
    this.arrowMaterialTextView = arrowMaterialTextView;
    this.arrowNameTextView = arrowNameTextView;
    this.arrowNockTextView = arrowNockTextView;
    this.arrowSaveButton = arrowSaveButton;
    this.arrowSpineTextView = arrowSpineTextView;
    this.arrowWeightTextView = arrowWeightTextView;
    this.constraintLayout5 = constraintLayout5;
    this.descriptionEditTextView = descriptionEditTextView;
    this.diameterTextView = diameterTextView;
    this.lengthTextView = lengthTextView;
    this.materialTextView = materialTextView;
    this.nockTextView = nockTextView;
    this.spineTextView = spineTextView;
    this.textView27 = textView27;
    this.toolbar = toolbar;
    this.weightTextView = weightTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add it somewhere.
   */
  @NonNull
  public static FragmentAddArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation; inflating with false keeps
   * the returned view the layout's own root rather than parent, so bind receives the right view.
   */
  @NonNull
  public static FragmentAddArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_arrow, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root is added only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout edit that removes or renames any required id makes this call throw at runtime, not
    // at build time.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException; a child
   * whose id matches but whose type differs from its field's also throws ClassCastException when
   * assigned.
   */
  @NonNull
  public static FragmentAddArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries exactly that id to the message below;
      // when several views are missing, the step order decides which one is reported.
      id = R.id.arrowCloseButton;
      // The search covers only views below rootView and yields null when none has this id.
      Button arrowCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowCloseButton == null) {
        break missingId;
      }

      id = R.id.arrowDescriptionEditTextView;
      TextInputEditText arrowDescriptionEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowDescriptionEditTextView == null) {
        break missingId;
      }

      id = R.id.arrowDiameterTextView;
      TextInputEditText arrowDiameterTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowDiameterTextView == null) {
        break missingId;
      }

      id = R.id.arrowLengthTextView;
      TextInputEditText arrowLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowLengthTextView == null) {
        break missingId;
      }

      id = R.id.arrowMaterialTextView;
      TextInputEditText arrowMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowMaterialTextView == null) {
        break missingId;
      }

      id = R.id.arrowNameTextView;
      TextInputEditText arrowNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowNameTextView == null) {
        break missingId;
      }

      id = R.id.arrowNockTextView;
      TextInputEditText arrowNockTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowNockTextView == null) {
        break missingId;
      }

      id = R.id.arrowSaveButton;
      Button arrowSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowSaveButton == null) {
        break missingId;
      }

      id = R.id.arrowSpineTextView;
      TextInputEditText arrowSpineTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowSpineTextView == null) {
        break missingId;
      }

      id = R.id.arrowWeightTextView;
      TextInputEditText arrowWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowWeightTextView == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.descriptionEditTextView;
      TextInputLayout descriptionEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditTextView == null) {
        break missingId;
      }

      id = R.id.diameterTextView;
      TextInputLayout diameterTextView = ViewBindings.findChildViewById(rootView, id);
      if (diameterTextView == null) {
        break missingId;
      }

      id = R.id.lengthTextView;
      TextInputLayout lengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (lengthTextView == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      TextInputLayout materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.nockTextView;
      TextInputLayout nockTextView = ViewBindings.findChildViewById(rootView, id);
      if (nockTextView == null) {
        break missingId;
      }

      id = R.id.spineTextView;
      TextInputLayout spineTextView = ViewBindings.findChildViewById(rootView, id);
      if (spineTextView == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weightTextView;
      TextInputLayout weightTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightTextView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments must follow the constructor's
      // parameter order: many share the type TextInputEditText or TextInputLayout, so swapping two
      // would still compile but bind fields to the wrong views.
      return new FragmentAddArrowBinding((ConstraintLayout) rootView, arrowCloseButton,
          arrowDescriptionEditTextView, arrowDiameterTextView, arrowLengthTextView,
          arrowMaterialTextView, arrowNameTextView, arrowNockTextView, arrowSaveButton,
          arrowSpineTextView, arrowWeightTextView, constraintLayout5, descriptionEditTextView,
          diameterTextView, lengthTextView, materialTextView, nockTextView, spineTextView,
          textView27, toolbar, weightTextView);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.selmerix.archeryandroid:id/toolbar" when the toolbar is absent. It throws
    // Resources.NotFoundException for an id with no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull result holds; the message is the fixed
    // prefix with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
