/*
 * Binds the activity_session layout to typed fields: a ConstraintLayout root, the app's
 * KeyboardArrowValuesView, a RecyclerView and a TabLayout. bind looks up the three children in a
 * fixed order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that is absent.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.selmerix.archeryandroid.ui.views.keyboard.KeyboardArrowValuesView;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_session: archer tabs, the ends list and the arrow keyboard.
 */
public final class ActivitySessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyboardArrowValuesView keyboardArrowValuesView;

  @NonNull
  public final RecyclerView sessionRecyclerView;

  @NonNull
  public final TabLayout tabsArchers;

  private ActivitySessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardArrowValuesView keyboardArrowValuesView,
      @NonNull RecyclerView sessionRecyclerView, @NonNull TabLayout tabsArchers) {
    this.rootView = rootView;
    this.keyboardArrowValuesView = keyboardArrowValuesView;
    this.sessionRecyclerView = sessionRecyclerView;
    this.tabsArchers = tabsArchers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and LayoutInflater
    // ignores the root's own layout_ attributes in this case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.keyboardArrowValuesView;
      // The lookup is generic, so a view under this id of another class fails with a
      // ClassCastException at this assignment, instead of taking the missing-view path below.
      KeyboardArrowValuesView keyboardArrowValuesView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardArrowValuesView == null) {
        break missingId;
      }

      id = R.id.sessionRecyclerView;
      RecyclerView sessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabsArchers;
      TabLayout tabsArchers = ViewBindings.findChildViewById(rootView, id);
      if (tabsArchers == null) {
        break missingId;
      }

      return new ActivitySessionBinding((ConstraintLayout) rootView, keyboardArrowValuesView,
          sessionRecyclerView, tabsArchers);
    }
    // Reached only through a break. getResourceName turns the stored id into its full name; for
    // example, when only the tabs are absent, the name ends in id/tabsArchers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
