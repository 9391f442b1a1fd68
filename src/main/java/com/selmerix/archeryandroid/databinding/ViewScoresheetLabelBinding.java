/*
 * Binds the scoresheet label layout: a LinearLayout root holding two TextViews, one for a name and
 * one for a value. inflate builds the tree from R.layout.view_scoresheet_label and passes its root
 * to bind. bind finds both TextViews by ID before building the instance, so neither field is null.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ViewScoresheetLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameScoresheetTextView;

  @NonNull
  public final TextView valueScorsheetTextView;

  /**
   * Private, so bind is the only path to an instance, and it runs only after both lookups succeed.
   */
  private ViewScoresheetLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameScoresheetTextView, @NonNull TextView valueScorsheetTextView) {
    this.rootView = rootView;
    this.nameScoresheetTextView = nameScoresheetTextView;
    this.valueScorsheetTextView = valueScorsheetTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScoresheetLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScoresheetLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.view_scoresheet_label, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScoresheetLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The name view is checked before the value view, so if both are missing, the error names
      // nameScoresheetTextView.
      id = R.id.nameScoresheetTextView;
      TextView nameScoresheetTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameScoresheetTextView == null) {
        break missingId;
      }

      id = R.id.valueScorsheetTextView;
      TextView valueScorsheetTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueScorsheetTextView == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout; any other root type throws ClassCastException.
      return new ViewScoresheetLabelBinding((LinearLayout) rootView, nameScoresheetTextView,
          valueScorsheetTextView);
    }
    // getResourceName gives the package:type/entry form, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
