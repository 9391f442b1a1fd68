/*
 * Inflates the create-round layout and gathers typed references to its buttons, radio groups,
 * labels, scroll view and list into one object. Both inflate overloads funnel into bind: inflate
 * builds the view tree, attaches it to a parent only when asked, and then hands the root to bind.
 * bind looks up each child by resource ID in a fixed order and calls the private constructor only
 * when every lookup succeeded. The first missing ID aborts binding with a NullPointerException
 * naming that ID, so a returned binding never holds a null field.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

/**
 * Holds one reference per required child view plus the root; all fields are final and set once, so
 * a binding is tied to the single view tree it was built from.
 */
public final class FragmentCreateRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These public fields are non-null by construction because bind reaches the constructor only
   * after every lookup returned a view.
   */
  @NonNull
  public final RadioButton arrowValuesRadioButton;

  @NonNull
  public final TextView arrowsPerEndLabel;

  @NonNull
  public final RadioGroup arrowsPerEndRadioGroup;

  @NonNull
  public final RadioButton competitionRadioButton;

  @NonNull
  public final Button createRoundDoneButton;

  @NonNull
  public final ScrollView createRoundScrollView;

  /**
   * bind only locates this list; no adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView favouritesRecyclerView;

  @NonNull
  public final RadioGroup inputMethodRadioGroup;

  @NonNull
  public final RadioButton numArchers1RadioButton;

  @NonNull
  public final RadioButton numArchers2RadioButton;

  @NonNull
  public final RadioButton numArchers3RadioButton;

  @NonNull
  public final RadioButton numArchers4RadioButton;

  @NonNull
  public final RadioGroup numArchersRadioGroup;

  @NonNull
  public final RadioButton practiceRadioButton;

  @NonNull
  public final Button selectArrowButton;

  @NonNull
  public final Button selectBowButton;

  @NonNull
  public final Button selectCountryButton;

  @NonNull
  public final Button selectLocationButton;

  @NonNull
  public final Button selectRoundButton;

  @NonNull
  public final RadioGroup sessionTypeRadioGroup;

  @NonNull
  public final RadioButton sixArrowsPerEndRadioButton;

  @NonNull
  public final TextView subRoundLabel;

  @NonNull
  public final RadioButton targetFaceRadioButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final RadioButton threeArrowsPerEndRadioButton;

  /**
   * Only bind calls this, and it stores the arguments without checks. Parameters are positional
   * and many share a type, so swapping two TextView or RadioButton arguments in the call would
   * still compile but bind the wrong widgets.
   */
  private FragmentCreateRoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton arrowValuesRadioButton, @NonNull TextView arrowsPerEndLabel,
      @NonNull RadioGroup arrowsPerEndRadioGroup, @NonNull RadioButton competitionRadioButton,
      @NonNull Button createRoundDoneButton, @NonNull ScrollView createRoundScrollView,
      @NonNull RecyclerView favouritesRecyclerView, @NonNull RadioGroup inputMethodRadioGroup,
      @NonNull RadioButton numArchers1RadioButton, @NonNull RadioButton numArchers2RadioButton,
      @NonNull RadioButton numArchers3RadioButton, @NonNull RadioButton numArchers4RadioButton,
      @NonNull RadioGroup numArchersRadioGroup, @NonNull RadioButton practiceRadioButton,
      @NonNull Button selectArrowButton, @NonNull Button selectBowButton,
      @NonNull Button selectCountryButton, @NonNull Button selectLocationButton,
      @NonNull Button selectRoundButton, @NonNull RadioGroup sessionTypeRadioGroup,
      @NonNull RadioButton sixArrowsPerEndRadioButton, @NonNull TextView subRoundLabel,
      @NonNull RadioButton targetFaceRadioButton, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView56, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull RadioButton threeArrowsPerEndRadioButton) {
    this.rootView = rootView;
    this.arrowValuesRadioButton = arrowValuesRadioButton;
    this.arrowsPerEndLabel = arrowsPerEndLabel;
    this.arrowsPerEndRadioGroup = arrowsPerEndRadioGroup;
    this.competitionRadioButton = competitionRadioButton;
    this.createRoundDoneButton = createRoundDoneButton;
    this.createRoundScrollView = createRoundScrollView;
    this.favouritesRecyclerView = favouritesRecyclerView;
    this.inputMethodRadioGroup = inputMethodRadioGroup;
    this.numArchers1RadioButton = numArchers1RadioButton;
    this.numArchers2RadioButton = numArchers2RadioButton;
    this.numArchers3RadioButton = numArchers3RadioButton;
    this.numArchers4RadioButton = numArchers4RadioButton;
    this.numArchersRadioGroup = numArchersRadioGroup;
    this.practiceRadioButton = practiceRadioButton;
    this.selectArrowButton = selectArrowButton;
    this.selectBowButton = selectBowButton;
    this.selectCountryButton = selectCountryButton;
    this.selectLocationButton = selectLocationButton;
    this.selectRoundButton = selectRoundButton;
    this.sessionTypeRadioGroup = sessionTypeRadioGroup;
    this.sixArrowsPerEndRadioButton = sixArrowsPerEndRadioButton;
    this.subRoundLabel = subRoundLabel;
    this.targetFaceRadioButton = targetFaceRadioButton;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView56 = textView56;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.threeArrowsPerEndRadioButton = threeArrowsPerEndRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentCreateRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout width and height attributes only take effect once the caller adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root itself; passing
    // true would return the parent, and bind would then search the wrong tree and cast the parent.
    // The parent is still passed so it can supply layout params.
    View root = inflater.inflate(R.layout.fragment_create_round, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so lookups run against the same subtree in either case.
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required ID in the order shown. Worked case: if every view
   * up to targetFaceRadioButton exists but textView is absent, the block breaks with id equal to
   * R.id.textView, and the exception message ends with the resource name of that ID, in the
   * package:id/textView form that getResourceName produces.
   */
  @NonNull
  public static FragmentCreateRoundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The labeled block can only complete by returning a binding; every break skips that return
    // and falls through to building the error message below.
    missingId: {
      id = R.id.arrowValuesRadioButton;
      // The result's type is inferred from the variable it is assigned to, so a view that has this
      // ID but a different class throws ClassCastException here instead of being reported as
      // missing.
      RadioButton arrowValuesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowValuesRadioButton == null) {
        break missingId;
      }

      id = R.id.arrowsPerEndLabel;
      TextView arrowsPerEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrowsPerEndLabel == null) {
        break missingId;
      }

      id = R.id.arrowsPerEndRadioGroup;
      RadioGroup arrowsPerEndRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (arrowsPerEndRadioGroup == null) {
        break missingId;
      }

      id = R.id.competitionRadioButton;
      RadioButton competitionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (competitionRadioButton == null) {
        break missingId;
      }

      id = R.id.createRoundDoneButton;
      Button createRoundDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (createRoundDoneButton == null) {
        break missingId;
      }

      id = R.id.createRoundScrollView;
      ScrollView createRoundScrollView = ViewBindings.findChildViewById(rootView, id);
      if (createRoundScrollView == null) {
        break missingId;
      }

      id = R.id.favouritesRecyclerView;
      RecyclerView favouritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputMethodRadioGroup;
      RadioGroup inputMethodRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputMethodRadioGroup == null) {
        break missingId;
      }

      id = R.id.numArchers1RadioButton;
      RadioButton numArchers1RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (numArchers1RadioButton == null) {
        break missingId;
      }

      id = R.id.numArchers2RadioButton;
      RadioButton numArchers2RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (numArchers2RadioButton == null) {
        break missingId;
      }

      id = R.id.numArchers3RadioButton;
      RadioButton numArchers3RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (numArchers3RadioButton == null) {
        break missingId;
      }

      id = R.id.numArchers4RadioButton;
      RadioButton numArchers4RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (numArchers4RadioButton == null) {
        break missingId;
      }

      id = R.id.numArchersRadioGroup;
      RadioGroup numArchersRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (numArchersRadioGroup == null) {
        break missingId;
      }

      id = R.id.practiceRadioButton;
      RadioButton practiceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (practiceRadioButton == null) {
        break missingId;
      }

      id = R.id.selectArrowButton;
      Button selectArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (selectArrowButton == null) {
        break missingId;
      }

      id = R.id.selectBowButton;
      Button selectBowButton = ViewBindings.findChildViewById(rootView, id);
      if (selectBowButton == null) {
        break missingId;
      }

      id = R.id.selectCountryButton;
      Button selectCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryButton == null) {
        break missingId;
      }

      id = R.id.selectLocationButton;
      Button selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      id = R.id.selectRoundButton;
      Button selectRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (selectRoundButton == null) {
        break missingId;
      }

      id = R.id.sessionTypeRadioGroup;
      RadioGroup sessionTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sessionTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.sixArrowsPerEndRadioButton;
      RadioButton sixArrowsPerEndRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sixArrowsPerEndRadioButton == null) {
        break missingId;
      }

      id = R.id.subRoundLabel;
      TextView subRoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (subRoundLabel == null) {
        break missingId;
      }

      id = R.id.targetFaceRadioButton;
      RadioButton targetFaceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (targetFaceRadioButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.threeArrowsPerEndRadioButton;
      RadioButton threeArrowsPerEndRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (threeArrowsPerEndRadioButton == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child lookup succeeds, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentCreateRoundBinding((ConstraintLayout) rootView, arrowValuesRadioButton,
          arrowsPerEndLabel, arrowsPerEndRadioGroup, competitionRadioButton, createRoundDoneButton,
          createRoundScrollView, favouritesRecyclerView, inputMethodRadioGroup,
          numArchers1RadioButton, numArchers2RadioButton, numArchers3RadioButton,
          numArchers4RadioButton, numArchersRadioGroup, practiceRadioButton, selectArrowButton,
          selectBowButton, selectCountryButton, selectLocationButton, selectRoundButton,
          sessionTypeRadioGroup, sixArrowsPerEndRadioButton, subRoundLabel, targetFaceRadioButton,
          textView, textView3, textView4, textView5, textView56, textView6, textView7,
          threeArrowsPerEndRadioButton);
    }
    // Converts the numeric ID into its package, type and entry name so the message identifies the
    // view by name rather than by raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout lacking any required view makes binding fail
    // immediately instead of failing later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
