/*
 * Binds the fragment_settings layout into typed fields for its controls: nine Switches, nine
 * RadioButtons, four RadioGroups, two Buttons, a TextView and a nested ConstraintLayout. It also
 * holds the ConstraintLayout root, which is exposed a second time as settingsRootConstraintLayout.
 * bind casts the root first, then runs twenty-six lookups in alphabetical order of id, and
 * constructs the binding only when all succeed. The first absent id ends the work with a
 * NullPointerException that names it. The binding keeps no state of its own: the checked state of
 * each switch and radio button stays in the views, for the code using the binding to read or
 * change.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

/**
 * Binding for R.layout.fragment_settings. settingsRootConstraintLayout is the root view itself.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root. Its lookup below finds it by id, and because
   * findChildViewById skips the starting view, it can never resolve to the root.
   */
  @NonNull
  public final ConstraintLayout archerDetailsConstraintLayout;

  @NonNull
  public final RadioButton highlightAllRadioButton;

  @NonNull
  public final RadioButton highlightNoneRadioButton;

  /**
   * The RadioGroup and its buttons are separate fields. The layout, not this class, decides which
   * buttons a group holds, and RadioGroup keeps only one of its direct RadioButton children
   * checked at a time.
   */
  @NonNull
  public final RadioGroup highlightRadioGroup;

  @NonNull
  public final RadioButton highlightYellowRadioButton;

  @NonNull
  public final RadioButton oneListRadioButton;

  @NonNull
  public final RadioButton practiceAndCompetitionRadioButton;

  @NonNull
  public final TextView restoreWarningTextView;

  @NonNull
  public final RadioButton scoresheetAsScoreEntered;

  @NonNull
  public final RadioButton scoresheetDescendingOrder;

  /**
   * The name breaks the pattern of the other three groups, whose names end in RadioGroup, but it
   * is bound like them, by the id of the same name.
   */
  @NonNull
  public final RadioGroup scoresheetScoreSortOrder;

  @NonNull
  public final RadioButton scoresheetThemeOrangeRadioButton;

  @NonNull
  public final RadioGroup scoresheetThemeRadioGroup;

  @NonNull
  public final RadioButton scoresheetThemeWhiteRadioButton;

  @NonNull
  public final RadioGroup sessionsScreenStyleRadioGroup;

  /**
   * Platform android.widget.Switch views, typed as such, so code using them gets the
   * CompoundButton API for checked state and change listeners.
   */
  @NonNull
  public final Switch settingsAgeGroupSwitch;

  @NonNull
  public final Switch settingsAppColorSwitch;

  @NonNull
  public final Switch settingsArcherNameSwitch;

  @NonNull
  public final Switch settingsAveragesAndTotalsSwitch;

  @NonNull
  public final Button settingsBackupDataButton;

  @NonNull
  public final Switch settingsBarebowClassificationsSwitch;

  @NonNull
  public final Switch settingsBowTypeSwitch;

  @NonNull
  public final Switch settingsClubNameSwitch;

  @NonNull
  public final Switch settingsHistoryCondensedSwitch;

  @NonNull
  public final Button settingsRestoreDataButton;

  /**
   * Refers to the view passed to bind, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout settingsRootConstraintLayout;

  @NonNull
  public final Switch settingsTotalScoreForDistanceSwitch;

  /**
   * The constructor is private, so a binding can only be built through bind, which passes in every
   * view after checking it.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout archerDetailsConstraintLayout,
      @NonNull RadioButton highlightAllRadioButton, @NonNull RadioButton highlightNoneRadioButton,
      @NonNull RadioGroup highlightRadioGroup, @NonNull RadioButton highlightYellowRadioButton,
      @NonNull RadioButton oneListRadioButton,
      @NonNull RadioButton practiceAndCompetitionRadioButton,
      @NonNull TextView restoreWarningTextView, @NonNull RadioButton scoresheetAsScoreEntered,
      @NonNull RadioButton scoresheetDescendingOrder, @NonNull RadioGroup scoresheetScoreSortOrder,
      @NonNull RadioButton scoresheetThemeOrangeRadioButton,
      @NonNull RadioGroup scoresheetThemeRadioGroup,
      @NonNull RadioButton scoresheetThemeWhiteRadioButton,
      @NonNull RadioGroup sessionsScreenStyleRadioGroup, @NonNull Switch settingsAgeGroupSwitch,
      @NonNull Switch settingsAppColorSwitch, @NonNull Switch settingsArcherNameSwitch,
      @NonNull Switch settingsAveragesAndTotalsSwitch, @NonNull Button settingsBackupDataButton,
      @NonNull Switch settingsBarebowClassificationsSwitch, @NonNull Switch settingsBowTypeSwitch,
      @NonNull Switch settingsClubNameSwitch, @NonNull Switch settingsHistoryCondensedSwitch,
      @NonNull Button settingsRestoreDataButton,
      @NonNull ConstraintLayout settingsRootConstraintLayout,
      @NonNull Switch settingsTotalScoreForDistanceSwitch) {
    // Each assignment copies a reference; the views themselves stay in the view tree rooted at
    // rootView.
    this.rootView = rootView;
    this.archerDetailsConstraintLayout = archerDetailsConstraintLayout;
    this.highlightAllRadioButton = highlightAllRadioButton;
    this.highlightNoneRadioButton = highlightNoneRadioButton;
    this.highlightRadioGroup = highlightRadioGroup;
    this.highlightYellowRadioButton = highlightYellowRadioButton;
    this.oneListRadioButton = oneListRadioButton;
    this.practiceAndCompetitionRadioButton = practiceAndCompetitionRadioButton;
    this.restoreWarningTextView = restoreWarningTextView;
    this.scoresheetAsScoreEntered = scoresheetAsScoreEntered;
    this.scoresheetDescendingOrder = scoresheetDescendingOrder;
    this.scoresheetScoreSortOrder = scoresheetScoreSortOrder;
    this.scoresheetThemeOrangeRadioButton = scoresheetThemeOrangeRadioButton;
    this.scoresheetThemeRadioGroup = scoresheetThemeRadioGroup;
    this.scoresheetThemeWhiteRadioButton = scoresheetThemeWhiteRadioButton;
    this.sessionsScreenStyleRadioGroup = sessionsScreenStyleRadioGroup;
    this.settingsAgeGroupSwitch = settingsAgeGroupSwitch;
    this.settingsAppColorSwitch = settingsAppColorSwitch;
    this.settingsArcherNameSwitch = settingsArcherNameSwitch;
    this.settingsAveragesAndTotalsSwitch = settingsAveragesAndTotalsSwitch;
    this.settingsBackupDataButton = settingsBackupDataButton;
    this.settingsBarebowClassificationsSwitch = settingsBarebowClassificationsSwitch;
    this.settingsBowTypeSwitch = settingsBowTypeSwitch;
    this.settingsClubNameSwitch = settingsClubNameSwitch;
    this.settingsHistoryCondensedSwitch = settingsHistoryCondensedSwitch;
    this.settingsRestoreDataButton = settingsRestoreDataButton;
    this.settingsRootConstraintLayout = settingsRootConstraintLayout;
    this.settingsTotalScoreForDistanceSwitch = settingsTotalScoreForDistanceSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as settingsRootConstraintLayout, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied at inflation, and the tree is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout parameters from it while
    // still returning the root itself, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a ConstraintLayout. The cast on the next line runs before any lookup,
   * so a wrong root type fails with ClassCastException even when every id is present.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // settingsRootConstraintLayout is the root itself, so it is cast rather than looked up.
    ConstraintLayout settingsRootConstraintLayout = (ConstraintLayout) rootView;

    int id;
    // The labelled block acts as a forward jump: each failed lookup breaks out past the return,
    // and id, written before each lookup, holds the id that failed.
    missingId: {
      // When all views are present, all twenty-six lookups run and the block ends in the return.
      // When archerDetailsConstraintLayout is absent, this first lookup breaks and none of the
      // other twenty-five run.
      id = R.id.archerDetailsConstraintLayout;
      ConstraintLayout archerDetailsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (archerDetailsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.highlightAllRadioButton;
      RadioButton highlightAllRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (highlightAllRadioButton == null) {
        break missingId;
      }

      id = R.id.highlightNoneRadioButton;
      RadioButton highlightNoneRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (highlightNoneRadioButton == null) {
        break missingId;
      }

      id = R.id.highlightRadioGroup;
      RadioGroup highlightRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (highlightRadioGroup == null) {
        break missingId;
      }

      id = R.id.highlightYellowRadioButton;
      RadioButton highlightYellowRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (highlightYellowRadioButton == null) {
        break missingId;
      }

      id = R.id.oneListRadioButton;
      RadioButton oneListRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (oneListRadioButton == null) {
        break missingId;
      }

      // practiceAndCompetitionRadioButton and oneListRadioButton sit between the highlight
      // controls and restoreWarningTextView only because of id order, not because of where they
      // sit in the layout.
      id = R.id.practiceAndCompetitionRadioButton;
      RadioButton practiceAndCompetitionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (practiceAndCompetitionRadioButton == null) {
        break missingId;
      }

      id = R.id.restoreWarningTextView;
      TextView restoreWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreWarningTextView == null) {
        break missingId;
      }

      // A layout that drops only the sort-order group but keeps scoresheetAsScoreEntered and
      // scoresheetDescendingOrder passes these two lookups and then fails at
      // scoresheetScoreSortOrder.
      id = R.id.scoresheetAsScoreEntered;
      RadioButton scoresheetAsScoreEntered = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetAsScoreEntered == null) {
        break missingId;
      }

      id = R.id.scoresheetDescendingOrder;
      RadioButton scoresheetDescendingOrder = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetDescendingOrder == null) {
        break missingId;
      }

      id = R.id.scoresheetScoreSortOrder;
      RadioGroup scoresheetScoreSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetScoreSortOrder == null) {
        break missingId;
      }

      id = R.id.scoresheetThemeOrangeRadioButton;
      RadioButton scoresheetThemeOrangeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetThemeOrangeRadioButton == null) {
        break missingId;
      }

      id = R.id.scoresheetThemeRadioGroup;
      RadioGroup scoresheetThemeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetThemeRadioGroup == null) {
        break missingId;
      }

      id = R.id.scoresheetThemeWhiteRadioButton;
      RadioButton scoresheetThemeWhiteRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetThemeWhiteRadioButton == null) {
        break missingId;
      }

      id = R.id.sessionsScreenStyleRadioGroup;
      RadioGroup sessionsScreenStyleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sessionsScreenStyleRadioGroup == null) {
        break missingId;
      }

      id = R.id.settingsAgeGroupSwitch;
      // Each lookup's generic return is checked against the local type, so a view under this id
      // that is not a Switch throws ClassCastException here, before the missing-id path.
      Switch settingsAgeGroupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsAgeGroupSwitch == null) {
        break missingId;
      }

      id = R.id.settingsAppColorSwitch;
      Switch settingsAppColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppColorSwitch == null) {
        break missingId;
      }

      id = R.id.settingsArcherNameSwitch;
      Switch settingsArcherNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsArcherNameSwitch == null) {
        break missingId;
      }

      id = R.id.settingsAveragesAndTotalsSwitch;
      Switch settingsAveragesAndTotalsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsAveragesAndTotalsSwitch == null) {
        break missingId;
      }

      id = R.id.settingsBackupDataButton;
      Button settingsBackupDataButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackupDataButton == null) {
        break missingId;
      }

      id = R.id.settingsBarebowClassificationsSwitch;
      Switch settingsBarebowClassificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsBarebowClassificationsSwitch == null) {
        break missingId;
      }

      id = R.id.settingsBowTypeSwitch;
      Switch settingsBowTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsBowTypeSwitch == null) {
        break missingId;
      }

      id = R.id.settingsClubNameSwitch;
      Switch settingsClubNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsClubNameSwitch == null) {
        break missingId;
      }

      id = R.id.settingsHistoryCondensedSwitch;
      Switch settingsHistoryCondensedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsHistoryCondensedSwitch == null) {
        break missingId;
      }

      id = R.id.settingsRestoreDataButton;
      Button settingsRestoreDataButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsRestoreDataButton == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all twenty-six ids resolved.
      id = R.id.settingsTotalScoreForDistanceSwitch;
      Switch settingsTotalScoreForDistanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsTotalScoreForDistanceSwitch == null) {
        break missingId;
      }

      // The constructor takes the root twice, once as rootView and once as
      // settingsRootConstraintLayout. The argument order must match the constructor's parameter
      // order, and the compiler checks it only by type, so two swapped RadioButtons would compile
      // and bind the wrong views.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, archerDetailsConstraintLayout,
          highlightAllRadioButton, highlightNoneRadioButton, highlightRadioGroup,
          highlightYellowRadioButton, oneListRadioButton, practiceAndCompetitionRadioButton,
          restoreWarningTextView, scoresheetAsScoreEntered, scoresheetDescendingOrder,
          scoresheetScoreSortOrder, scoresheetThemeOrangeRadioButton, scoresheetThemeRadioGroup,
          scoresheetThemeWhiteRadioButton, sessionsScreenStyleRadioGroup, settingsAgeGroupSwitch,
          settingsAppColorSwitch, settingsArcherNameSwitch, settingsAveragesAndTotalsSwitch,
          settingsBackupDataButton, settingsBarebowClassificationsSwitch, settingsBowTypeSwitch,
          settingsClubNameSwitch, settingsHistoryCondensedSwitch, settingsRestoreDataButton,
          settingsRootConstraintLayout, settingsTotalScoreForDistanceSwitch);
    }
    // getResourceName maps the stored id to its full name; for example, the name ends in
    // id/settingsBowTypeSwitch when that switch is the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
