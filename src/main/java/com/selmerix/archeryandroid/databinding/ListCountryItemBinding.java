/*
 * Binds list_country_item, a LinearLayout row pairing a platform Switch with a text view. inflate
 * creates the row and passes it to bind. bind finds countrySwitch, then countryTextView, throws
 * for the first one absent, and otherwise returns the binding.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ListCountryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as android.widget.Switch, so the view under this id must be that class or a subclass;
   * anything else fails the implicit cast in bind.
   */
  @NonNull
  public final Switch countrySwitch;

  @NonNull
  public final TextView countryTextView;

  private ListCountryItemBinding(@NonNull LinearLayout rootView, @NonNull Switch countrySwitch,
      @NonNull TextView countryTextView) {
    this.rootView = rootView;
    this.countrySwitch = countrySwitch;
    this.countryTextView = countryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row comes back detached with default
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce fitting layout params; the addView that follows needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCountryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // countrySwitch is checked first, so when both children are absent, the thrown message names
      // countrySwitch.
      id = R.id.countrySwitch;
      Switch countrySwitch = ViewBindings.findChildViewById(rootView, id);
      if (countrySwitch == null) {
        break missingId;
      }

      id = R.id.countryTextView;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      // Both lookups succeeded; only the cast of the root to LinearLayout can still fail, with
      // ClassCastException.
      return new ListCountryItemBinding((LinearLayout) rootView, countrySwitch, countryTextView);
    }
    // getResourceName gives the readable name of the id whose lookup came back null, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
