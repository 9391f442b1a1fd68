/*
 * Binds the views of the fragment_countries layout to typed fields, so callers reach them without
 * doing their own id lookups. Either inflate overload builds the layout and hands the root to
 * bind. bind looks up five required children in a fixed order and only then calls the private
 * constructor. It can also be called alone on a view inflated elsewhere. A binding therefore never
 * holds a null view, and a layout lacking any of the five ids fails at bind time with that id
 * named, not later at first use.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class FragmentCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseCountriesFragment;

  @NonNull
  public final Button countriesDoneButton;

  @NonNull
  public final Button countriesEditButton;

  @NonNull
  public final RecyclerView countriesRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so that bind is the only caller, and every argument has already passed its null check
   * there.
   */
  private FragmentCountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloseCountriesFragment, @NonNull Button countriesDoneButton,
      @NonNull Button countriesEditButton, @NonNull RecyclerView countriesRecyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.btnCloseCountriesFragment = btnCloseCountriesFragment;
    this.countriesDoneButton = countriesDoneButton;
    this.countriesEditButton = countriesEditButton;
    this.countriesRecyclerView = countriesRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the attach is done by hand
    // below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCloseCountriesFragment;
      Button btnCloseCountriesFragment = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCountriesFragment == null) {
        break missingId;
      }

      id = R.id.countriesDoneButton;
      Button countriesDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (countriesDoneButton == null) {
        break missingId;
      }

      id = R.id.countriesEditButton;
      Button countriesEditButton = ViewBindings.findChildViewById(rootView, id);
      if (countriesEditButton == null) {
        break missingId;
      }

      id = R.id.countriesRecyclerView;
      RecyclerView countriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new FragmentCountriesBinding((ConstraintLayout) rootView, btnCloseCountriesFragment,
          countriesDoneButton, countriesEditButton, countriesRecyclerView, titleTextView);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, a layout lacking only countriesEditButton reports a name of the form
    // package:id/countriesEditButton, and the two later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
