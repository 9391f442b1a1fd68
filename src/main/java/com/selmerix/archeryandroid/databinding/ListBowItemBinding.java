/*
 * Binds list_bow_item, a LinearLayout row with one bowNameTextView. bind looks that single child
 * up and throws with its resource name if it is absent; otherwise it returns a binding around the
 * row and the text view.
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

public final class ListBowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bowNameTextView;

  private ListBowItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bowNameTextView) {
    this.rootView = rootView;
    this.bowNameTextView = bowNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-specific layout params and no attachment; the caller places the
    // row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is only inflated here, with parent shaping its layout params; adding it is left to
    // the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_bow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBowItemBinding bind(@NonNull View rootView) {
    int id = R.id.bowNameTextView;
    // One lookup is enough, so failure is handled inline instead of through a labeled break.
    TextView bowNameTextView = ViewBindings.findChildViewById(rootView, id);
    if (bowNameTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
    // thrown.
    return new ListBowItemBinding((LinearLayout) rootView, bowNameTextView);
  }
}
