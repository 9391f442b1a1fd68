/*
 * Binds the scoresheet container layout: a LinearLayout root whose descendants include five
 * ConstraintLayouts, a LinearLayout, a ScoresheetView, six ScoresheetLabelView fields, two
 * CustomImageButtonView buttons and four TextViews. inflate builds the tree from
 * R.layout.view_scoresheet_container and passes its root to bind. bind resolves the nineteen
 * children one at a time and builds the instance only when all of them exist. Callers reach the
 * views through the public final fields and reach the root through getRoot.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.selmerix.archeryandroid.ui.views.CustomImageButtonView;
import com.selmerix.archeryandroid.ui.views.ScoresheetLabelView;
import com.selmerix.archeryandroid.ui.views.ScoresheetView;

public final class ViewScoresheetContainerBinding implements ViewBinding {
  /**
   * Only getRoot exposes this root. It is a separate object from scoresheetRootConstraintLayout,
   * which is found by ID among the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is typed by its declared class. The view found under each ID must be that class, or
   * the assignment inside bind throws ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final ScoresheetLabelView ageGroupScoresheetLabel;

  /**
   * archerTapToSignButton and targetCaptainTapToSignButton share the CustomImageButtonView type.
   * They are resolved separately, the archer button second and the target-captain button near the
   * end of bind.
   */
  @NonNull
  public final CustomImageButtonView archerTapToSignButton;

  @NonNull
  public final ScoresheetLabelView bowTypeScoresheetLabel;

  @NonNull
  public final ScoresheetLabelView clubNameScoresheetLabel;

  @NonNull
  public final ScoresheetLabelView dateScoresheetLabel;

  @NonNull
  public final ConstraintLayout footerScoresheetConstraintLayout;

  @NonNull
  public final ConstraintLayout headerScoresheetConstraintLayout;

  @NonNull
  public final ConstraintLayout mainScoresheetConstraintLayout;

  @NonNull
  public final ScoresheetLabelView nameScoresheetLabel;

  /**
   * printableAreaLinearLayout is looked up by ID, so it is distinct from the LinearLayout root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout printableAreaLinearLayout;

  @NonNull
  public final ScoresheetLabelView roundNameScoresheetLabel;

  @NonNull
  public final TextView scoresheetArcherNameForSignature;

  @NonNull
  public final ConstraintLayout scoresheetContainerConstraintLayout;

  @NonNull
  public final ConstraintLayout scoresheetRootConstraintLayout;

  @NonNull
  public final TextView scoresheetTargetCaptainNameForSignature;

  @NonNull
  public final ScoresheetView scoresheetView;

  @NonNull
  public final CustomImageButtonView targetCaptainTapToSignButton;

  /**
   * textView2 and textView42 are required like every other field. A layout that drops either ID
   * makes bind fail, even though nothing here reads them.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView42;

  /**
   * Private and reached only from bind after all nineteen lookups succeed, so no argument arrives
   * null. The parameter order must match the argument order in bind, where most arguments share a
   * type and a swap would compile silently.
   */
  private ViewScoresheetContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ScoresheetLabelView ageGroupScoresheetLabel,
      @NonNull CustomImageButtonView archerTapToSignButton,
      @NonNull ScoresheetLabelView bowTypeScoresheetLabel,
      @NonNull ScoresheetLabelView clubNameScoresheetLabel,
      @NonNull ScoresheetLabelView dateScoresheetLabel,
      @NonNull ConstraintLayout footerScoresheetConstraintLayout,
      @NonNull ConstraintLayout headerScoresheetConstraintLayout,
      @NonNull ConstraintLayout mainScoresheetConstraintLayout,
      @NonNull ScoresheetLabelView nameScoresheetLabel,
      @NonNull LinearLayout printableAreaLinearLayout,
      @NonNull ScoresheetLabelView roundNameScoresheetLabel,
      @NonNull TextView scoresheetArcherNameForSignature,
      @NonNull ConstraintLayout scoresheetContainerConstraintLayout,
      @NonNull ConstraintLayout scoresheetRootConstraintLayout,
      @NonNull TextView scoresheetTargetCaptainNameForSignature,
      @NonNull ScoresheetView scoresheetView,
      @NonNull CustomImageButtonView targetCaptainTapToSignButton, @NonNull TextView textView2,
      @NonNull TextView textView42) {
    this.rootView = rootView;
    this.ageGroupScoresheetLabel = ageGroupScoresheetLabel;
    this.archerTapToSignButton = archerTapToSignButton;
    this.bowTypeScoresheetLabel = bowTypeScoresheetLabel;
    this.clubNameScoresheetLabel = clubNameScoresheetLabel;
    this.dateScoresheetLabel = dateScoresheetLabel;
    this.footerScoresheetConstraintLayout = footerScoresheetConstraintLayout;
    this.headerScoresheetConstraintLayout = headerScoresheetConstraintLayout;
    this.mainScoresheetConstraintLayout = mainScoresheetConstraintLayout;
    this.nameScoresheetLabel = nameScoresheetLabel;
    this.printableAreaLinearLayout = printableAreaLinearLayout;
    this.roundNameScoresheetLabel = roundNameScoresheetLabel;
    this.scoresheetArcherNameForSignature = scoresheetArcherNameForSignature;
    this.scoresheetContainerConstraintLayout = scoresheetContainerConstraintLayout;
    this.scoresheetRootConstraintLayout = scoresheetRootConstraintLayout;
    this.scoresheetTargetCaptainNameForSignature = scoresheetTargetCaptainNameForSignature;
    this.scoresheetView = scoresheetView;
    this.targetCaptainTapToSignButton = targetCaptainTapToSignButton;
    this.textView2 = textView2;
    this.textView42 = textView42;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScoresheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScoresheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the inflater does not attach the view.
    View root = inflater.inflate(R.layout.view_scoresheet_container, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScoresheetContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. The first missing view ends the block with id
      // still holding its value, and later IDs are never checked. For example, if both
      // dateScoresheetLabel and scoresheetView were absent, four lookups succeed, the fifth fails,
      // and the error names only dateScoresheetLabel.
      id = R.id.ageGroupScoresheetLabel;
      ScoresheetLabelView ageGroupScoresheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageGroupScoresheetLabel == null) {
        break missingId;
      }

      id = R.id.archerTapToSignButton;
      CustomImageButtonView archerTapToSignButton = ViewBindings.findChildViewById(rootView, id);
      if (archerTapToSignButton == null) {
        break missingId;
      }

      id = R.id.bowTypeScoresheetLabel;
      ScoresheetLabelView bowTypeScoresheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (bowTypeScoresheetLabel == null) {
        break missingId;
      }

      id = R.id.clubNameScoresheetLabel;
      ScoresheetLabelView clubNameScoresheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (clubNameScoresheetLabel == null) {
        break missingId;
      }

      id = R.id.dateScoresheetLabel;
      ScoresheetLabelView dateScoresheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateScoresheetLabel == null) {
        break missingId;
      }

      id = R.id.footerScoresheetConstraintLayout;
      ConstraintLayout footerScoresheetConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerScoresheetConstraintLayout == null) {
        break missingId;
      }

      id = R.id.headerScoresheetConstraintLayout;
      ConstraintLayout headerScoresheetConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerScoresheetConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mainScoresheetConstraintLayout;
      ConstraintLayout mainScoresheetConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainScoresheetConstraintLayout == null) {
        break missingId;
      }

      id = R.id.nameScoresheetLabel;
      ScoresheetLabelView nameScoresheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameScoresheetLabel == null) {
        break missingId;
      }

      id = R.id.printableAreaLinearLayout;
      LinearLayout printableAreaLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (printableAreaLinearLayout == null) {
        break missingId;
      }

      id = R.id.roundNameScoresheetLabel;
      ScoresheetLabelView roundNameScoresheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (roundNameScoresheetLabel == null) {
        break missingId;
      }

      id = R.id.scoresheetArcherNameForSignature;
      TextView scoresheetArcherNameForSignature = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetArcherNameForSignature == null) {
        break missingId;
      }

      id = R.id.scoresheetContainerConstraintLayout;
      ConstraintLayout scoresheetContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetContainerConstraintLayout == null) {
        break missingId;
      }

      // scoresheetRootConstraintLayout is searched among the root's descendants like any other ID,
      // so it is never the LinearLayout root itself.
      id = R.id.scoresheetRootConstraintLayout;
      ConstraintLayout scoresheetRootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetRootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.scoresheetTargetCaptainNameForSignature;
      TextView scoresheetTargetCaptainNameForSignature = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetTargetCaptainNameForSignature == null) {
        break missingId;
      }

      // If the view under this ID is not a ScoresheetView, this line fails with
      // ClassCastException, not the missing-ID message.
      id = R.id.scoresheetView;
      ScoresheetView scoresheetView = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetView == null) {
        break missingId;
      }

      id = R.id.targetCaptainTapToSignButton;
      CustomImageButtonView targetCaptainTapToSignButton = ViewBindings.findChildViewById(rootView, id);
      if (targetCaptainTapToSignButton == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      // The root is cast only after every child check. A root that is not a LinearLayout but has
      // all nineteen children present still throws ClassCastException here.
      return new ViewScoresheetContainerBinding((LinearLayout) rootView, ageGroupScoresheetLabel,
          archerTapToSignButton, bowTypeScoresheetLabel, clubNameScoresheetLabel,
          dateScoresheetLabel, footerScoresheetConstraintLayout, headerScoresheetConstraintLayout,
          mainScoresheetConstraintLayout, nameScoresheetLabel, printableAreaLinearLayout,
          roundNameScoresheetLabel, scoresheetArcherNameForSignature,
          scoresheetContainerConstraintLayout, scoresheetRootConstraintLayout,
          scoresheetTargetCaptainNameForSignature, scoresheetView, targetCaptainTapToSignButton,
          textView2, textView42);
    }
    // The message carries the full package:type/entry name. For example, a missing
    // targetCaptainTapToSignButton is reported after the sixteen earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
