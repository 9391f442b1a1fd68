/*
 * Binds the activity_filter layout to typed view references, so an activity can reach its radio
 * buttons, groups, buttons, scroll views and text views without repeated id lookups. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * tree to bind, and both paths end in bind. bind looks up each required view by its resource id.
 * It aborts with a NullPointerException naming the first id it cannot find, and otherwise passes
 * all views to the private constructor. The resulting object holds only final references, so it
 * reflects the tree it was built from and is never rebound.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

/**
 * Implements ViewBinding so that generic code can call getRoot to obtain the top-level
 * LinearLayout. Instances come only from bind, because the constructor is private, and each field
 * is assigned once there.
 */
public final class ActivityFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind supplies it by casting the view it was given,
   * so the binding assumes the layout's top-level element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allBowTypeRadioButton;

  @NonNull
  public final RadioButton allFilterSessionsRadioButton;

  @NonNull
  public final Button applyFiltersButton;

  @NonNull
  public final RadioButton barebowBowTypeRadioButton;

  @NonNull
  public final RadioButton compoundBowTypeRadioButton;

  @NonNull
  public final RadioButton customFilterSessionsRadioButton;

  @NonNull
  public final RadioButton favouritesFilterSessionsRadioButton;

  @NonNull
  public final RadioButton filterSessionsActivityTypeAllRadioButton;

  @NonNull
  public final RadioButton filterSessionsActivityTypeIndoorRadioButton;

  @NonNull
  public final RadioButton filterSessionsActivityTypeOutdoorRadioButton;

  /**
   * RadioGroup and RadioButton fields are stored side by side, and this class makes no link
   * between them. Which buttons belong to which group is settled by the layout's view hierarchy.
   */
  @NonNull
  public final RadioGroup filterSessionsActivityTypeRadioGroup;

  @NonNull
  public final RadioGroup filterSessionsBowTypeRadioGroup;

  @NonNull
  public final RadioButton filterSessionsCompetitionRadioButton;

  @NonNull
  public final RadioButton filterSessionsNotesAllRadioButton;

  @NonNull
  public final RadioGroup filterSessionsNotesRadioGroup;

  @NonNull
  public final RadioButton filterSessionsPracticeOrCompetitionAllRadioButton;

  @NonNull
  public final RadioGroup filterSessionsPracticeOrCompetitionRadioGroup;

  @NonNull
  public final RadioButton filterSessionsPracticeRadioButton;

  @NonNull
  public final RadioGroup filterSessionsRadioGroup;

  @NonNull
  public final RadioButton filterSessionsWithNotesRadioButton;

  @NonNull
  public final RadioButton filterSessionsWithoutNotesRadioButton;

  @NonNull
  public final TextView filterSortLabel;

  @NonNull
  public final RadioButton instinctiveBowTypeRadioButton;

  @NonNull
  public final RadioButton longbowBowTypeRadioButton;

  @NonNull
  public final RadioButton pbFilterSessionsRadioButton;

  @NonNull
  public final RadioButton recurveBowTypeRadioButton;

  /**
   * HorizontalScrollView references are bound like the controls. bind fails if any of them is
   * missing from the layout, exactly as it does for a missing button.
   */
  @NonNull
  public final HorizontalScrollView scrollViewFilterActivityType;

  @NonNull
  public final HorizontalScrollView scrollViewFilterBowType;

  @NonNull
  public final HorizontalScrollView scrollViewFilterNotes;

  @NonNull
  public final HorizontalScrollView scrollViewFilterPracticeOrCompetition;

  @NonNull
  public final HorizontalScrollView scrollViewFilterSessions;

  @NonNull
  public final HorizontalScrollView scrollViewFilterSort;

  @NonNull
  public final Button selectRoundButton;

  @NonNull
  public final RadioButton sortByAZRadioButton;

  @NonNull
  public final RadioButton sortByDateRadioButton;

  @NonNull
  public final RadioButton sortByPointsRadioButton;

  @NonNull
  public final RadioButton sortByZARadioButton;

  @NonNull
  public final RadioGroup sortSessionRadioGroup;

  @NonNull
  public final RadioButton standardFilterSessionsRadioButton;

  /**
   * Bound under its resource id as it stands. Like every field here it is required, so removing
   * that id from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  /**
   * Takes the root followed by the views in the same alphabetical order that bind uses. Many
   * parameters share a type, so swapping two RadioButton arguments would still compile but would
   * cross-wire the fields. A new field therefore needs a parameter here, an assignment below and a
   * lookup in bind, all in matching positions.
   */
  private ActivityFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allBowTypeRadioButton, @NonNull RadioButton allFilterSessionsRadioButton,
      @NonNull Button applyFiltersButton, @NonNull RadioButton barebowBowTypeRadioButton,
      @NonNull RadioButton compoundBowTypeRadioButton,
      @NonNull RadioButton customFilterSessionsRadioButton,
      @NonNull RadioButton favouritesFilterSessionsRadioButton,
      @NonNull RadioButton filterSessionsActivityTypeAllRadioButton,
      @NonNull RadioButton filterSessionsActivityTypeIndoorRadioButton,
      @NonNull RadioButton filterSessionsActivityTypeOutdoorRadioButton,
      @NonNull RadioGroup filterSessionsActivityTypeRadioGroup,
      @NonNull RadioGroup filterSessionsBowTypeRadioGroup,
      @NonNull RadioButton filterSessionsCompetitionRadioButton,
      @NonNull RadioButton filterSessionsNotesAllRadioButton,
      @NonNull RadioGroup filterSessionsNotesRadioGroup,
      @NonNull RadioButton filterSessionsPracticeOrCompetitionAllRadioButton,
      @NonNull RadioGroup filterSessionsPracticeOrCompetitionRadioGroup,
      @NonNull RadioButton filterSessionsPracticeRadioButton,
      @NonNull RadioGroup filterSessionsRadioGroup,
      @NonNull RadioButton filterSessionsWithNotesRadioButton,
      @NonNull RadioButton filterSessionsWithoutNotesRadioButton,
      @NonNull TextView filterSortLabel, @NonNull RadioButton instinctiveBowTypeRadioButton,
      @NonNull RadioButton longbowBowTypeRadioButton,
      @NonNull RadioButton pbFilterSessionsRadioButton,
      @NonNull RadioButton recurveBowTypeRadioButton,
      @NonNull HorizontalScrollView scrollViewFilterActivityType,
      @NonNull HorizontalScrollView scrollViewFilterBowType,
      @NonNull HorizontalScrollView scrollViewFilterNotes,
      @NonNull HorizontalScrollView scrollViewFilterPracticeOrCompetition,
      @NonNull HorizontalScrollView scrollViewFilterSessions,
      @NonNull HorizontalScrollView scrollViewFilterSort, @NonNull Button selectRoundButton,
      @NonNull RadioButton sortByAZRadioButton, @NonNull RadioButton sortByDateRadioButton,
      @NonNull RadioButton sortByPointsRadioButton, @NonNull RadioButton sortByZARadioButton,
      @NonNull RadioGroup sortSessionRadioGroup,
      @NonNull RadioButton standardFilterSessionsRadioButton, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView39, @NonNull TextView textView40) {
    // Each assignment maps one parameter to one field. Nothing is validated here because bind has
    // already rejected null views.
    this.rootView = rootView;
    this.allBowTypeRadioButton = allBowTypeRadioButton;
    this.allFilterSessionsRadioButton = allFilterSessionsRadioButton;
    this.applyFiltersButton = applyFiltersButton;
    this.barebowBowTypeRadioButton = barebowBowTypeRadioButton;
    this.compoundBowTypeRadioButton = compoundBowTypeRadioButton;
    this.customFilterSessionsRadioButton = customFilterSessionsRadioButton;
    this.favouritesFilterSessionsRadioButton = favouritesFilterSessionsRadioButton;
    this.filterSessionsActivityTypeAllRadioButton = filterSessionsActivityTypeAllRadioButton;
    this.filterSessionsActivityTypeIndoorRadioButton = filterSessionsActivityTypeIndoorRadioButton;
    this.filterSessionsActivityTypeOutdoorRadioButton = filterSessionsActivityTypeOutdoorRadioButton;
    this.filterSessionsActivityTypeRadioGroup = filterSessionsActivityTypeRadioGroup;
    this.filterSessionsBowTypeRadioGroup = filterSessionsBowTypeRadioGroup;
    this.filterSessionsCompetitionRadioButton = filterSessionsCompetitionRadioButton;
    this.filterSessionsNotesAllRadioButton = filterSessionsNotesAllRadioButton;
    this.filterSessionsNotesRadioGroup = filterSessionsNotesRadioGroup;
    this.filterSessionsPracticeOrCompetitionAllRadioButton = filterSessionsPracticeOrCompetitionAllRadioButton;
    this.filterSessionsPracticeOrCompetitionRadioGroup = filterSessionsPracticeOrCompetitionRadioGroup;
    this.filterSessionsPracticeRadioButton = filterSessionsPracticeRadioButton;
    this.filterSessionsRadioGroup = filterSessionsRadioGroup;
    this.filterSessionsWithNotesRadioButton = filterSessionsWithNotesRadioButton;
    this.filterSessionsWithoutNotesRadioButton = filterSessionsWithoutNotesRadioButton;
    this.filterSortLabel = filterSortLabel;
    this.instinctiveBowTypeRadioButton = instinctiveBowTypeRadioButton;
    this.longbowBowTypeRadioButton = longbowBowTypeRadioButton;
    this.pbFilterSessionsRadioButton = pbFilterSessionsRadioButton;
    this.recurveBowTypeRadioButton = recurveBowTypeRadioButton;
    this.scrollViewFilterActivityType = scrollViewFilterActivityType;
    this.scrollViewFilterBowType = scrollViewFilterBowType;
    this.scrollViewFilterNotes = scrollViewFilterNotes;
    this.scrollViewFilterPracticeOrCompetition = scrollViewFilterPracticeOrCompetition;
    this.scrollViewFilterSessions = scrollViewFilterSessions;
    this.scrollViewFilterSort = scrollViewFilterSort;
    this.selectRoundButton = selectRoundButton;
    this.sortByAZRadioButton = sortByAZRadioButton;
    this.sortByDateRadioButton = sortByDateRadioButton;
    this.sortByPointsRadioButton = sortByPointsRadioButton;
    this.sortByZARadioButton = sortByZARadioButton;
    this.sortSessionRadioGroup = sortSessionRadioGroup;
    this.standardFilterSessionsRadioButton = standardFilterSessionsRadioButton;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
  }

  /**
   * Returns the same LinearLayout on every call. This is the view to place on screen, since all
   * bound views were found beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. With no parent, the inflater has no container
   * from which to build layout parameters for the root, so layout attributes on the root element
   * are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_filter under an optional parent. When a parent is given, the inflater uses
   * it to create matching layout parameters for the root. Attaching is done separately so that the
   * root view, not the parent, reaches bind. Passing attachToParent as true with a null parent
   * fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. When LayoutInflater.inflate attaches, it returns the
    // parent instead of the new root, and bind needs the root LinearLayout.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    // Adds the root as the last child of parent only after inflation, which keeps the returned
    // value as the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing or mistyped view surfaces here as an exception, and by then the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from a tree inflated from activity_filter or an equivalent layout. Each
   * lookup goes through ViewBindings.findChildViewById, which searches beneath rootView and yields
   * null when the id is absent. The generic result is assigned straight to a typed local, so a
   * view with the right id but the wrong class raises ClassCastException instead of being reported
   * as missing.
   */
  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found; id then holds its resource id.
    int id;
    // Labeled block: every failed check breaks out of it to the error path that follows. The only
    // normal exit is the return at its end, so nothing after the block runs on success.
    missingId: {
      // id is overwritten before each lookup, so whichever check breaks, id still holds the view
      // that was just searched for.
      id = R.id.allBowTypeRadioButton;
      // A null here means no view beneath rootView carries this id. The check after every lookup
      // follows the same pattern down to textView40.
      RadioButton allBowTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allBowTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.allFilterSessionsRadioButton;
      RadioButton allFilterSessionsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allFilterSessionsRadioButton == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, not in layout order. For example, if
      // applyFiltersButton and textView40 were both absent, the break happens here and the message
      // names only applyFiltersButton. textView40 is never searched for.
      id = R.id.applyFiltersButton;
      Button applyFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersButton == null) {
        break missingId;
      }

      id = R.id.barebowBowTypeRadioButton;
      RadioButton barebowBowTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (barebowBowTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.compoundBowTypeRadioButton;
      RadioButton compoundBowTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (compoundBowTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.customFilterSessionsRadioButton;
      RadioButton customFilterSessionsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (customFilterSessionsRadioButton == null) {
        break missingId;
      }

      id = R.id.favouritesFilterSessionsRadioButton;
      RadioButton favouritesFilterSessionsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (favouritesFilterSessionsRadioButton == null) {
        break missingId;
      }

      id = R.id.filterSessionsActivityTypeAllRadioButton;
      RadioButton filterSessionsActivityTypeAllRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsActivityTypeAllRadioButton == null) {
        break missingId;
      }

      id = R.id.filterSessionsActivityTypeIndoorRadioButton;
      RadioButton filterSessionsActivityTypeIndoorRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsActivityTypeIndoorRadioButton == null) {
        break missingId;
      }

      id = R.id.filterSessionsActivityTypeOutdoorRadioButton;
      RadioButton filterSessionsActivityTypeOutdoorRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsActivityTypeOutdoorRadioButton == null) {
        break missingId;
      }

      // Groups are checked among the buttons in name order. Whether a missing group is reported
      // before or after a missing button therefore depends only on how their ids are spelled.
      id = R.id.filterSessionsActivityTypeRadioGroup;
      RadioGroup filterSessionsActivityTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsActivityTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.filterSessionsBowTypeRadioGroup;
      RadioGroup filterSessionsBowTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsBowTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.filterSessionsCompetitionRadioButton;
      RadioButton filterSessionsCompetitionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsCompetitionRadioButton == null) {
        break missingId;
      }

      id = R.id.filterSessionsNotesAllRadioButton;
      RadioButton filterSessionsNotesAllRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsNotesAllRadioButton == null) {
        break missingId;
      }

      id = R.id.filterSessionsNotesRadioGroup;
      RadioGroup filterSessionsNotesRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsNotesRadioGroup == null) {
        break missingId;
      }

      id = R.id.filterSessionsPracticeOrCompetitionAllRadioButton;
      RadioButton filterSessionsPracticeOrCompetitionAllRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsPracticeOrCompetitionAllRadioButton == null) {
        break missingId;
      }

      id = R.id.filterSessionsPracticeOrCompetitionRadioGroup;
      RadioGroup filterSessionsPracticeOrCompetitionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsPracticeOrCompetitionRadioGroup == null) {
        break missingId;
      }

      id = R.id.filterSessionsPracticeRadioButton;
      RadioButton filterSessionsPracticeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsPracticeRadioButton == null) {
        break missingId;
      }

      id = R.id.filterSessionsRadioGroup;
      RadioGroup filterSessionsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsRadioGroup == null) {
        break missingId;
      }

      id = R.id.filterSessionsWithNotesRadioButton;
      RadioButton filterSessionsWithNotesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsWithNotesRadioButton == null) {
        break missingId;
      }

      id = R.id.filterSessionsWithoutNotesRadioButton;
      RadioButton filterSessionsWithoutNotesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSessionsWithoutNotesRadioButton == null) {
        break missingId;
      }

      id = R.id.filterSortLabel;
      TextView filterSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterSortLabel == null) {
        break missingId;
      }

      id = R.id.instinctiveBowTypeRadioButton;
      RadioButton instinctiveBowTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (instinctiveBowTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.longbowBowTypeRadioButton;
      RadioButton longbowBowTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (longbowBowTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.pbFilterSessionsRadioButton;
      RadioButton pbFilterSessionsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pbFilterSessionsRadioButton == null) {
        break missingId;
      }

      id = R.id.recurveBowTypeRadioButton;
      RadioButton recurveBowTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (recurveBowTypeRadioButton == null) {
        break missingId;
      }

      // findViewById descends through container views, so any ids nested inside these scroll views
      // are found as well, in whatever order they fall in the sequence.
      id = R.id.scrollViewFilterActivityType;
      HorizontalScrollView scrollViewFilterActivityType = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFilterActivityType == null) {
        break missingId;
      }

      id = R.id.scrollViewFilterBowType;
      HorizontalScrollView scrollViewFilterBowType = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFilterBowType == null) {
        break missingId;
      }

      id = R.id.scrollViewFilterNotes;
      HorizontalScrollView scrollViewFilterNotes = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFilterNotes == null) {
        break missingId;
      }

      id = R.id.scrollViewFilterPracticeOrCompetition;
      HorizontalScrollView scrollViewFilterPracticeOrCompetition = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFilterPracticeOrCompetition == null) {
        break missingId;
      }

      id = R.id.scrollViewFilterSessions;
      HorizontalScrollView scrollViewFilterSessions = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFilterSessions == null) {
        break missingId;
      }

      id = R.id.scrollViewFilterSort;
      HorizontalScrollView scrollViewFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFilterSort == null) {
        break missingId;
      }

      // Buttons are required like every other view. The binding only holds the reference and
      // attaches no listener, so click handling belongs to whoever uses this object.
      id = R.id.selectRoundButton;
      Button selectRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (selectRoundButton == null) {
        break missingId;
      }

      id = R.id.sortByAZRadioButton;
      RadioButton sortByAZRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByAZRadioButton == null) {
        break missingId;
      }

      id = R.id.sortByDateRadioButton;
      RadioButton sortByDateRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByDateRadioButton == null) {
        break missingId;
      }

      id = R.id.sortByPointsRadioButton;
      RadioButton sortByPointsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByPointsRadioButton == null) {
        break missingId;
      }

      id = R.id.sortByZARadioButton;
      RadioButton sortByZARadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByZARadioButton == null) {
        break missingId;
      }

      id = R.id.sortSessionRadioGroup;
      RadioGroup sortSessionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortSessionRadioGroup == null) {
        break missingId;
      }

      id = R.id.standardFilterSessionsRadioButton;
      RadioButton standardFilterSessionsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (standardFilterSessionsRadioButton == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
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

      // This is the last lookup. Reaching the return below means every id produced a non-null
      // view.
      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      // This cast is the only type check on the root: if the layout's top element were not a
      // LinearLayout, it throws ClassCastException even though every child lookup succeeded. The
      // arguments are positional and must follow the constructor's order exactly.
      return new ActivityFilterBinding((LinearLayout) rootView, allBowTypeRadioButton,
          allFilterSessionsRadioButton, applyFiltersButton, barebowBowTypeRadioButton,
          compoundBowTypeRadioButton, customFilterSessionsRadioButton,
          favouritesFilterSessionsRadioButton, filterSessionsActivityTypeAllRadioButton,
          filterSessionsActivityTypeIndoorRadioButton, filterSessionsActivityTypeOutdoorRadioButton,
          filterSessionsActivityTypeRadioGroup, filterSessionsBowTypeRadioGroup,
          filterSessionsCompetitionRadioButton, filterSessionsNotesAllRadioButton,
          filterSessionsNotesRadioGroup, filterSessionsPracticeOrCompetitionAllRadioButton,
          filterSessionsPracticeOrCompetitionRadioGroup, filterSessionsPracticeRadioButton,
          filterSessionsRadioGroup, filterSessionsWithNotesRadioButton,
          filterSessionsWithoutNotesRadioButton, filterSortLabel, instinctiveBowTypeRadioButton,
          longbowBowTypeRadioButton, pbFilterSessionsRadioButton, recurveBowTypeRadioButton,
          scrollViewFilterActivityType, scrollViewFilterBowType, scrollViewFilterNotes,
          scrollViewFilterPracticeOrCompetition, scrollViewFilterSessions, scrollViewFilterSort,
          selectRoundButton, sortByAZRadioButton, sortByDateRadioButton, sortByPointsRadioButton,
          sortByZARadioButton, sortSessionRadioGroup, standardFilterSessionsRadioButton, textView35,
          textView36, textView37, textView38, textView39, textView40);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the missing view by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object. The
    // message ends with the resolved name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
