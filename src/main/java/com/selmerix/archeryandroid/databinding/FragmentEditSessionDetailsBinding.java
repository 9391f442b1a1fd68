/*
 * Binds the fragment_edit_session_details layout to typed fields: a calendar, a location button,
 * two session-type radio buttons with their group, a save button and several text views. Callers
 * get an instance through inflate, which creates the view tree and passes its root to bind, or
 * through bind on an existing tree. bind performs eleven lookups in a fixed order. It then either
 * builds the instance or throws, naming the first id that was not found. The instance holds only
 * view references and no other state.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

/**
 * The constructor is private and reached only from bind after all lookups succeed, so an instance
 * never has a null field.
 */
public final class FragmentEditSessionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView editSessionCalendarView;

  @NonNull
  public final Button editSessionDetailsLocationButton;

  /**
   * The two radio buttons are bound apart from editSessionTypeRadioGroup, with no link kept
   * between them, so the checked id is read from the group and per-button state from each button.
   */
  @NonNull
  public final RadioButton editSessionTypeCompetitionRadioButton;

  @NonNull
  public final RadioButton editSessionTypePracticeRadioButton;

  @NonNull
  public final RadioGroup editSessionTypeRadioGroup;

  @NonNull
  public final Button saveEditSessionDetailsButton;

  /**
   * The binding does not copy a date picked in editSessionCalendarView into this text view; any
   * such update is left to the caller.
   */
  @NonNull
  public final TextView sessionDateEditSessionTextView;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView57;

  /**
   * Stores each argument in its field; the parameter order must match the argument list in bind's
   * constructor call.
   */
  private FragmentEditSessionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView editSessionCalendarView,
      @NonNull Button editSessionDetailsLocationButton,
      @NonNull RadioButton editSessionTypeCompetitionRadioButton,
      @NonNull RadioButton editSessionTypePracticeRadioButton,
      @NonNull RadioGroup editSessionTypeRadioGroup, @NonNull Button saveEditSessionDetailsButton,
      @NonNull TextView sessionDateEditSessionTextView, @NonNull TextView textView51,
      @NonNull TextView textView52, @NonNull TextView textView53, @NonNull TextView textView57) {
    this.rootView = rootView;
    this.editSessionCalendarView = editSessionCalendarView;
    this.editSessionDetailsLocationButton = editSessionDetailsLocationButton;
    this.editSessionTypeCompetitionRadioButton = editSessionTypeCompetitionRadioButton;
    this.editSessionTypePracticeRadioButton = editSessionTypePracticeRadioButton;
    this.editSessionTypeRadioGroup = editSessionTypeRadioGroup;
    this.saveEditSessionDetailsButton = saveEditSessionDetailsButton;
    this.sessionDateEditSessionTextView = sessionDateEditSessionTextView;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView57 = textView57;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSessionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent while
    // still returning the root itself, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_edit_session_details, parent, false);
    // The root is added to parent before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSessionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out of this block leaves the failing id
    // for the message. A missing saveEditSessionDetailsButton, for instance, is reported only if
    // the five lookups before it succeeded.
    missingId: {
      id = R.id.editSessionCalendarView;
      CalendarView editSessionCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (editSessionCalendarView == null) {
        break missingId;
      }

      id = R.id.editSessionDetailsLocationButton;
      Button editSessionDetailsLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (editSessionDetailsLocationButton == null) {
        break missingId;
      }

      id = R.id.editSessionTypeCompetitionRadioButton;
      // The result is cast to RadioButton on assignment, so a view with this id but another class
      // throws ClassCastException here instead of reaching the missing-view path.
      RadioButton editSessionTypeCompetitionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (editSessionTypeCompetitionRadioButton == null) {
        break missingId;
      }

      id = R.id.editSessionTypePracticeRadioButton;
      RadioButton editSessionTypePracticeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (editSessionTypePracticeRadioButton == null) {
        break missingId;
      }

      id = R.id.editSessionTypeRadioGroup;
      RadioGroup editSessionTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (editSessionTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.saveEditSessionDetailsButton;
      Button saveEditSessionDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEditSessionDetailsButton == null) {
        break missingId;
      }

      id = R.id.sessionDateEditSessionTextView;
      TextView sessionDateEditSessionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sessionDateEditSessionTextView == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups returned non-null. Casting rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentEditSessionDetailsBinding((ConstraintLayout) rootView, editSessionCalendarView,
          editSessionDetailsLocationButton, editSessionTypeCompetitionRadioButton,
          editSessionTypePracticeRadioButton, editSessionTypeRadioGroup, saveEditSessionDetailsButton,
          sessionDateEditSessionTextView, textView51, textView52, textView53, textView57);
    }
    // Builds a message such as "Missing required view with ID:
    // com.selmerix.archeryandroid:id/textView57" from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller of inflate gets this exception after the
    // view tree was already created, and, with attachToParent true, after it was already added to
    // parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
