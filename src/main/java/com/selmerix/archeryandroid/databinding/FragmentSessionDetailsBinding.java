/*
 * Binds the views of the session details layout to typed final fields. These include the action
 * image buttons with their containers, the edit button, the archer tabs, the scroll area and the
 * scoresheet frame. Either inflate overload builds the layout and passes the root to bind. bind
 * resolves sixteen children by id in order and reuses the root for one more field, then hands all
 * the references to the private constructor. The first absent child stops it with an exception
 * naming that id, so every returned instance has every view present.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSessionDetailsBinding implements ViewBinding {
  /**
   * Same object as sessionDetailsRootConstraintLayout, because bind assigns both from the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageButton deleteSessionDetailsButton;

  @NonNull
  public final LinearLayout deleteSessionDetailsButtonContainer;

  @NonNull
  public final Button editSessionButton;

  @NonNull
  public final ImageButton emailSessionDetailsButton;

  @NonNull
  public final ImageButton graphSessionDetailsButton;

  @NonNull
  public final ImageButton groupingSessionDetailsButton;

  @NonNull
  public final LinearLayout groupingSessionDetailsButtonContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageButton notesSessionDetailsButton;

  @NonNull
  public final FrameLayout scoresheetPrintFrame;

  @NonNull
  public final ImageButton scoresheetSessionDetailsButton;

  @NonNull
  public final LinearLayout sessionDetailsContainerLinearLayout;

  /**
   * Holds the root view itself rather than a child, so it always refers to the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sessionDetailsRootConstraintLayout;

  @NonNull
  public final ScrollView sessionDetailsScrollView;

  @NonNull
  public final TextView sessionTitleTextView;

  /**
   * A Material components TabLayout, so the layout must use that class for this id, or the
   * lookup's cast fails.
   */
  @NonNull
  public final TabLayout tabsArchersSessionDetails;

  /**
   * Only bind calls this, after every child lookup has succeeded, so none of the seventeen view
   * fields is null.
   */
  private FragmentSessionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout6,
      @NonNull ImageButton deleteSessionDetailsButton,
      @NonNull LinearLayout deleteSessionDetailsButtonContainer, @NonNull Button editSessionButton,
      @NonNull ImageButton emailSessionDetailsButton,
      @NonNull ImageButton graphSessionDetailsButton,
      @NonNull ImageButton groupingSessionDetailsButton,
      @NonNull LinearLayout groupingSessionDetailsButtonContainer,
      @NonNull LinearLayout linearLayout, @NonNull ImageButton notesSessionDetailsButton,
      @NonNull FrameLayout scoresheetPrintFrame, @NonNull ImageButton scoresheetSessionDetailsButton,
      @NonNull LinearLayout sessionDetailsContainerLinearLayout,
      @NonNull ConstraintLayout sessionDetailsRootConstraintLayout,
      @NonNull ScrollView sessionDetailsScrollView, @NonNull TextView sessionTitleTextView,
      @NonNull TabLayout tabsArchersSessionDetails) {
    this.rootView = rootView;
    this.constraintLayout6 = constraintLayout6;
    this.deleteSessionDetailsButton = deleteSessionDetailsButton;
    this.deleteSessionDetailsButtonContainer = deleteSessionDetailsButtonContainer;
    this.editSessionButton = editSessionButton;
    this.emailSessionDetailsButton = emailSessionDetailsButton;
    this.graphSessionDetailsButton = graphSessionDetailsButton;
    this.groupingSessionDetailsButton = groupingSessionDetailsButton;
    this.groupingSessionDetailsButtonContainer = groupingSessionDetailsButtonContainer;
    this.linearLayout = linearLayout;
    this.notesSessionDetailsButton = notesSessionDetailsButton;
    this.scoresheetPrintFrame = scoresheetPrintFrame;
    this.scoresheetSessionDetailsButton = scoresheetSessionDetailsButton;
    this.sessionDetailsContainerLinearLayout = sessionDetailsContainerLinearLayout;
    this.sessionDetailsRootConstraintLayout = sessionDetailsRootConstraintLayout;
    this.sessionDetailsScrollView = sessionDetailsScrollView;
    this.sessionTitleTextView = sessionTitleTextView;
    this.tabsArchersSessionDetails = tabsArchersSessionDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout, which
    // sessionDetailsRootConstraintLayout also refers to.
    return rootView;
  }

  @NonNull
  public static FragmentSessionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached to a container nor given a parent for layout params here, so
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, and attaching is done
    // separately; asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_session_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so the first null result breaks out with id naming that
    // view. For example, if editSessionButton is missing, the three lookups before it succeed and
    // the fourth breaks, so the message names editSessionButton. Views later in the order are not
    // checked once one is missing.
    missingId: {
      id = R.id.constraintLayout6;
      // findChildViewById returns the result cast to the declared type, so a view of another class
      // under this id throws ClassCastException here rather than giving null.
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.deleteSessionDetailsButton;
      ImageButton deleteSessionDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSessionDetailsButton == null) {
        break missingId;
      }

      id = R.id.deleteSessionDetailsButtonContainer;
      LinearLayout deleteSessionDetailsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteSessionDetailsButtonContainer == null) {
        break missingId;
      }

      id = R.id.editSessionButton;
      Button editSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (editSessionButton == null) {
        break missingId;
      }

      id = R.id.emailSessionDetailsButton;
      ImageButton emailSessionDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSessionDetailsButton == null) {
        break missingId;
      }

      id = R.id.graphSessionDetailsButton;
      ImageButton graphSessionDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (graphSessionDetailsButton == null) {
        break missingId;
      }

      id = R.id.groupingSessionDetailsButton;
      ImageButton groupingSessionDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (groupingSessionDetailsButton == null) {
        break missingId;
      }

      id = R.id.groupingSessionDetailsButtonContainer;
      LinearLayout groupingSessionDetailsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupingSessionDetailsButtonContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.notesSessionDetailsButton;
      ImageButton notesSessionDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (notesSessionDetailsButton == null) {
        break missingId;
      }

      id = R.id.scoresheetPrintFrame;
      FrameLayout scoresheetPrintFrame = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetPrintFrame == null) {
        break missingId;
      }

      id = R.id.scoresheetSessionDetailsButton;
      ImageButton scoresheetSessionDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (scoresheetSessionDetailsButton == null) {
        break missingId;
      }

      id = R.id.sessionDetailsContainerLinearLayout;
      LinearLayout sessionDetailsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetailsContainerLinearLayout == null) {
        break missingId;
      }

      // The root view carries this id, and the child lookup does not match the root itself, so the
      // field is filled by casting the root. No null check is needed because rootView is non-null.
      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout sessionDetailsRootConstraintLayout = (ConstraintLayout) rootView;

      // id still holds the previous lookup's value at this point, but that does not matter because
      // the root step cannot break out.
      id = R.id.sessionDetailsScrollView;
      ScrollView sessionDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.sessionTitleTextView;
      TextView sessionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitleTextView == null) {
        break missingId;
      }

      id = R.id.tabsArchersSessionDetails;
      // The last lookup, so a null here reports tabsArchersSessionDetails after all fifteen
      // earlier lookups have succeeded.
      TabLayout tabsArchersSessionDetails = ViewBindings.findChildViewById(rootView, id);
      if (tabsArchersSessionDetails == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the instance ends up holding the same root
      // object twice.
      return new FragmentSessionDetailsBinding((ConstraintLayout) rootView, constraintLayout6,
          deleteSessionDetailsButton, deleteSessionDetailsButtonContainer, editSessionButton,
          emailSessionDetailsButton, graphSessionDetailsButton, groupingSessionDetailsButton,
          groupingSessionDetailsButtonContainer, linearLayout, notesSessionDetailsButton,
          scoresheetPrintFrame, scoresheetSessionDetailsButton,
          sessionDetailsContainerLinearLayout, sessionDetailsRootConstraintLayout,
          sessionDetailsScrollView, sessionTitleTextView, tabsArchersSessionDetails);
    }
    // Only reached through a break, with id set to the failed lookup; getResourceName gives the
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
