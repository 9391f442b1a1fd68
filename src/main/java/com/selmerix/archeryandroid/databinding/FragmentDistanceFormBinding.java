/*
 * Gives callers typed references to the views in the fragment_distance_form layout: buttons, two
 * seek bars with their stepper layouts, five radio buttons with a radio group, a text input and
 * several text views, so they need no findViewById calls of their own. Control enters through one
 * of the inflate overloads, which build the view tree and pass its root to bind, or directly
 * through bind when the caller already has the tree. bind looks up each view in a fixed order. It
 * then either passes all of them to the private constructor or throws, naming the first id it
 * could not find. An instance holds only these view references and does no listening or validation
 * of its own.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private and called only from bind after every lookup succeeded, so a returned
 * instance never has a null field.
 */
public final class FragmentDistanceFormBinding implements ViewBinding {
  /**
   * The layout's top-level view is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addDistanceButton;

  /**
   * The arrows-per-end seek bar, its stepper layout, minus and plus buttons and text views are
   * independent fields with no link between them, so any code that keeps the seek bar and the
   * stepper in step must update each view itself.
   */
  @NonNull
  public final SeekBar arrowsPerEndSeekBar;

  @NonNull
  public final LinearLayout arrowsPerEndStepperLayout;

  @NonNull
  public final Button arrowsPerEndStepperMinusButton;

  @NonNull
  public final Button arrowsPerEndStepperPlusButton;

  @NonNull
  public final TextView arrowsPerEndTextView;

  @NonNull
  public final LinearLayout bottomButtonContainer;

  @NonNull
  public final Button cancelDistanceButton;

  /**
   * The four cm-named radio buttons and inch16RadioButton are stored apart from radioGroup, and
   * the binding does not check that they sit inside it, so the checked state is read from the
   * views themselves.
   */
  @NonNull
  public final RadioButton cm122RadioButton;

  @NonNull
  public final RadioButton cm40RadioButton;

  @NonNull
  public final RadioButton cm60RadioButton;

  @NonNull
  public final RadioButton cm80RadioButton;

  /**
   * The TextInputLayout and its TextInputEditText are two fields: typed text is read from
   * distanceTextView, while layout-level properties such as an error message are set on
   * distanceTextLayout.
   */
  @NonNull
  public final TextInputLayout distanceTextLayout;

  @NonNull
  public final TextInputEditText distanceTextView;

  /**
   * The ends controls mirror the arrows-per-end set: a seek bar, a stepper layout with minus and
   * plus buttons, and a selected-value text view, again with nothing in the binding tying them
   * together.
   */
  @NonNull
  public final SeekBar endsSeekBar;

  @NonNull
  public final LinearLayout endsStepperLayout;

  @NonNull
  public final Button endsStepperMinusButton;

  @NonNull
  public final Button endsStepperPlusButton;

  @NonNull
  public final RadioButton inch16RadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView selectedArrowsPerEndTextView;

  @NonNull
  public final TextView selectedNumberOfEndsTextView;

  /**
   * These text views are known here only by their numbered ids, but bind still requires each one,
   * so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  /**
   * Copies each argument into its field. The parameter order must match the argument list in
   * bind's constructor call, so adding a view means adding both a parameter here and an argument
   * there.
   */
  private FragmentDistanceFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addDistanceButton, @NonNull SeekBar arrowsPerEndSeekBar,
      @NonNull LinearLayout arrowsPerEndStepperLayout,
      @NonNull Button arrowsPerEndStepperMinusButton,
      @NonNull Button arrowsPerEndStepperPlusButton, @NonNull TextView arrowsPerEndTextView,
      @NonNull LinearLayout bottomButtonContainer, @NonNull Button cancelDistanceButton,
      @NonNull RadioButton cm122RadioButton, @NonNull RadioButton cm40RadioButton,
      @NonNull RadioButton cm60RadioButton, @NonNull RadioButton cm80RadioButton,
      @NonNull TextInputLayout distanceTextLayout, @NonNull TextInputEditText distanceTextView,
      @NonNull SeekBar endsSeekBar, @NonNull LinearLayout endsStepperLayout,
      @NonNull Button endsStepperMinusButton, @NonNull Button endsStepperPlusButton,
      @NonNull RadioButton inch16RadioButton, @NonNull RadioGroup radioGroup,
      @NonNull TextView selectedArrowsPerEndTextView,
      @NonNull TextView selectedNumberOfEndsTextView, @NonNull TextView textView41,
      @NonNull TextView textView45, @NonNull TextView textView46, @NonNull TextView textView47,
      @NonNull TextView textView48, @NonNull TextView textView49, @NonNull TextView textView50) {
    this.rootView = rootView;
    this.addDistanceButton = addDistanceButton;
    this.arrowsPerEndSeekBar = arrowsPerEndSeekBar;
    this.arrowsPerEndStepperLayout = arrowsPerEndStepperLayout;
    this.arrowsPerEndStepperMinusButton = arrowsPerEndStepperMinusButton;
    this.arrowsPerEndStepperPlusButton = arrowsPerEndStepperPlusButton;
    this.arrowsPerEndTextView = arrowsPerEndTextView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.cancelDistanceButton = cancelDistanceButton;
    this.cm122RadioButton = cm122RadioButton;
    this.cm40RadioButton = cm40RadioButton;
    this.cm60RadioButton = cm60RadioButton;
    this.cm80RadioButton = cm80RadioButton;
    this.distanceTextLayout = distanceTextLayout;
    this.distanceTextView = distanceTextView;
    this.endsSeekBar = endsSeekBar;
    this.endsStepperLayout = endsStepperLayout;
    this.endsStepperMinusButton = endsStepperMinusButton;
    this.endsStepperPlusButton = endsStepperPlusButton;
    this.inch16RadioButton = inch16RadioButton;
    this.radioGroup = radioGroup;
    this.selectedArrowsPerEndTextView = selectedArrowsPerEndTextView;
    this.selectedNumberOfEndsTextView = selectedNumberOfEndsTextView;
    this.textView41 = textView41;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistanceFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistanceFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so that LayoutInflater returns the layout's own
    // root rather than parent, which is the view bind needs. parent is still passed so that the
    // root gets layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_distance_form, parent, false);
    // The attach happens before bind runs, so if bind then throws, the view tree has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistanceFormBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed, for the message below.
    int id;
    // Each lookup sets id before searching and breaks out on the first null. A layout lacking both
    // endsSeekBar and textView50 is therefore reported as missing endsSeekBar, the earlier of the
    // two in this order.
    missingId: {
      id = R.id.addDistanceButton;
      // A null result means no view with that id was found, and it sends control straight to the
      // throw after this block.
      Button addDistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDistanceButton == null) {
        break missingId;
      }

      id = R.id.arrowsPerEndSeekBar;
      SeekBar arrowsPerEndSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (arrowsPerEndSeekBar == null) {
        break missingId;
      }

      id = R.id.arrowsPerEndStepperLayout;
      LinearLayout arrowsPerEndStepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowsPerEndStepperLayout == null) {
        break missingId;
      }

      id = R.id.arrowsPerEndStepperMinusButton;
      Button arrowsPerEndStepperMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowsPerEndStepperMinusButton == null) {
        break missingId;
      }

      id = R.id.arrowsPerEndStepperPlusButton;
      Button arrowsPerEndStepperPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowsPerEndStepperPlusButton == null) {
        break missingId;
      }

      id = R.id.arrowsPerEndTextView;
      TextView arrowsPerEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowsPerEndTextView == null) {
        break missingId;
      }

      id = R.id.bottomButtonContainer;
      LinearLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.cancelDistanceButton;
      Button cancelDistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDistanceButton == null) {
        break missingId;
      }

      id = R.id.cm122RadioButton;
      RadioButton cm122RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cm122RadioButton == null) {
        break missingId;
      }

      id = R.id.cm40RadioButton;
      RadioButton cm40RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cm40RadioButton == null) {
        break missingId;
      }

      id = R.id.cm60RadioButton;
      RadioButton cm60RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cm60RadioButton == null) {
        break missingId;
      }

      id = R.id.cm80RadioButton;
      RadioButton cm80RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cm80RadioButton == null) {
        break missingId;
      }

      id = R.id.distanceTextLayout;
      TextInputLayout distanceTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextLayout == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      // The lookup's result is cast to the declared type on assignment, so a view with the right
      // id but another class, for example a plain EditText here, fails with ClassCastException
      // rather than the missing-view exception.
      TextInputEditText distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.endsSeekBar;
      SeekBar endsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (endsSeekBar == null) {
        break missingId;
      }

      id = R.id.endsStepperLayout;
      LinearLayout endsStepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (endsStepperLayout == null) {
        break missingId;
      }

      id = R.id.endsStepperMinusButton;
      Button endsStepperMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (endsStepperMinusButton == null) {
        break missingId;
      }

      id = R.id.endsStepperPlusButton;
      Button endsStepperPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (endsStepperPlusButton == null) {
        break missingId;
      }

      id = R.id.inch16RadioButton;
      RadioButton inch16RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (inch16RadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.selectedArrowsPerEndTextView;
      TextView selectedArrowsPerEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedArrowsPerEndTextView == null) {
        break missingId;
      }

      id = R.id.selectedNumberOfEndsTextView;
      TextView selectedNumberOfEndsTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedNumberOfEndsTextView == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      // This is reached only when all 29 lookups returned non-null. The cast throws
      // ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentDistanceFormBinding((ConstraintLayout) rootView, addDistanceButton,
          arrowsPerEndSeekBar, arrowsPerEndStepperLayout, arrowsPerEndStepperMinusButton,
          arrowsPerEndStepperPlusButton, arrowsPerEndTextView, bottomButtonContainer,
          cancelDistanceButton, cm122RadioButton, cm40RadioButton, cm60RadioButton, cm80RadioButton,
          distanceTextLayout, distanceTextView, endsSeekBar, endsStepperLayout,
          endsStepperMinusButton, endsStepperPlusButton, inch16RadioButton, radioGroup,
          selectedArrowsPerEndTextView, selectedNumberOfEndsTextView, textView41, textView45,
          textView46, textView47, textView48, textView49, textView50);
    }
    // Converts the numeric id to its full resource name for the message, e.g.
    // "com.selmerix.archeryandroid:id/endsSeekBar".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller of inflate or bind gets a
    // NullPointerException, not a binding, whenever any one of the 29 views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
