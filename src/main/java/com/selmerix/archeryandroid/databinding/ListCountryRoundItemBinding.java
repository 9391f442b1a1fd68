/*
 * Binds list_country_round_item, a LinearLayout row with one roundNameTextView. Both inflate
 * overloads create the row and call bind, which looks the text view up once, throws with its
 * resource name if it is absent, and otherwise wraps the row and the view.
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

public final class ListCountryRoundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roundNameTextView;

  private ListCountryRoundItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roundNameTextView) {
    this.rootView = rootView;
    this.roundNameTextView = roundNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCountryRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with default layout params; whoever shows it must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCountryRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row matching layout params. Attachment
    // is done by hand below, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_country_round_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCountryRoundItemBinding bind(@NonNull View rootView) {
    int id = R.id.roundNameTextView;
    // The search stays under this row's root, so a roundNameTextView elsewhere on screen is never
    // returned.
    TextView roundNameTextView = ViewBindings.findChildViewById(rootView, id);
    if (roundNameTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the row's root to be a LinearLayout; any other root class throws
    // ClassCastException here.
    return new ListCountryRoundItemBinding((LinearLayout) rootView, roundNameTextView);
  }
}
