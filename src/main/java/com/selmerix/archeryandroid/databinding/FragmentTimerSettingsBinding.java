/*
 * Binds the fragment_timer_settings layout, whose root is a LinearLayout, to typed fields: two
 * buttons in a container, three EditText fields, two Switch views and several TextViews. inflate
 * creates the views and passes the root to bind. bind finds each child by ID in field order and
 * throws, naming the first missing ID, before any binding exists. getRoot returns that same root,
 * so callers attach or show it and reach the inputs through the fields.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

/**
 * Every field is final and set once by the private constructor, which bind calls only after each
 * lookup has returned a view.
 */
public final class FragmentTimerSettingsBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind, unlike the ConstraintLayout roots of the other
   * bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonContainer;

  @NonNull
  public final Button btnCloseTimerSettingsFragment;

  @NonNull
  public final Button btnTimerSettingsSave;

  /**
   * The numbered TextView fields are bound like the others and get no text or listeners here.
   */
  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  /**
   * The three EditText fields are found and stored as they are; this class reads no text from
   * them, so any parsing of their contents happens in callers.
   */
  @NonNull
  public final EditText timerSettingsShootingTime;

  /**
   * This is android.widget.Switch; bind only finds it and neither reads nor sets its checked
   * state.
   */
  @NonNull
  public final Switch timerSettingsSoundSwitch;

  @NonNull
  public final Switch timerSettingsVibrateSwitch;

  @NonNull
  public final EditText timerSettingsWalkToLineTime;

  @NonNull
  public final EditText timerSettingsWarningTime;

  /**
   * Parameter order mirrors the lookups in bind; with six TextView parameters in a row, reordering
   * in one place and not the other would still compile and assign views to the wrong fields.
   */
  private FragmentTimerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomButtonContainer,
      @NonNull Button btnCloseTimerSettingsFragment, @NonNull Button btnTimerSettingsSave,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView36,
      @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView textView39,
      @NonNull EditText timerSettingsShootingTime, @NonNull Switch timerSettingsSoundSwitch,
      @NonNull Switch timerSettingsVibrateSwitch, @NonNull EditText timerSettingsWalkToLineTime,
      @NonNull EditText timerSettingsWarningTime) {
    this.rootView = rootView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.btnCloseTimerSettingsFragment = btnCloseTimerSettingsFragment;
    this.btnTimerSettingsSave = btnTimerSettingsSave;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.timerSettingsShootingTime = timerSettingsShootingTime;
    this.timerSettingsSoundSwitch = timerSettingsSoundSwitch;
    this.timerSettingsVibrateSwitch = timerSettingsVibrateSwitch;
    this.timerSettingsWalkToLineTime = timerSettingsWalkToLineTime;
    this.timerSettingsWarningTime = timerSettingsWarningTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no layout params from a container.
   */
  @NonNull
  public static FragmentTimerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the LinearLayout root instead of parent, which bind
    // needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_timer_settings, parent, false);
    // With attachToParent true and a null parent, this throws at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent if bind then throws for a missing
    // view.
    return bind(root);
  }

  @NonNull
  public static FragmentTimerSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out here, skipping the return and reaching the throw.
    missingId: {
      id = R.id.bottomButtonContainer;
      LinearLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.btnCloseTimerSettingsFragment;
      Button btnCloseTimerSettingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTimerSettingsFragment == null) {
        break missingId;
      }

      id = R.id.btnTimerSettingsSave;
      Button btnTimerSettingsSave = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerSettingsSave == null) {
        break missingId;
      }

      // Lookups follow field order, so if textView33 and timerSettingsWarningTime are both
      // missing, the message names textView33.
      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.timerSettingsShootingTime;
      // If this ID belongs to a view that is not an EditText, the assignment throws
      // ClassCastException rather than the NullPointerException below.
      EditText timerSettingsShootingTime = ViewBindings.findChildViewById(rootView, id);
      if (timerSettingsShootingTime == null) {
        break missingId;
      }

      id = R.id.timerSettingsSoundSwitch;
      Switch timerSettingsSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timerSettingsSoundSwitch == null) {
        break missingId;
      }

      id = R.id.timerSettingsVibrateSwitch;
      Switch timerSettingsVibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timerSettingsVibrateSwitch == null) {
        break missingId;
      }

      id = R.id.timerSettingsWalkToLineTime;
      EditText timerSettingsWalkToLineTime = ViewBindings.findChildViewById(rootView, id);
      if (timerSettingsWalkToLineTime == null) {
        break missingId;
      }

      id = R.id.timerSettingsWarningTime;
      EditText timerSettingsWarningTime = ViewBindings.findChildViewById(rootView, id);
      if (timerSettingsWarningTime == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, and it runs
      // only after all lookups succeed.
      return new FragmentTimerSettingsBinding((LinearLayout) rootView, bottomButtonContainer,
          btnCloseTimerSettingsFragment, btnTimerSettingsSave, textView33, textView34, textView36,
          textView37, textView38, textView39, timerSettingsShootingTime, timerSettingsSoundSwitch,
          timerSettingsVibrateSwitch, timerSettingsWalkToLineTime, timerSettingsWarningTime);
    }
    // getResourceName returns the package:type/entry form, so the message ends with the missing
    // name, for example id/timerSettingsWarningTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract, so no caller gets a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
