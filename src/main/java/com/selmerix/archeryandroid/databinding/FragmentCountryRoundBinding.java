/*
 * Binds the fragment_country_round layout, a LinearLayout root holding a RecyclerView and a
 * TextView, to typed fields. inflate builds the layout and delegates to bind, which checks both
 * children in order before the private constructor runs. A returned binding therefore holds only
 * non-null views, and a missing id surfaces as an exception that names it.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class FragmentCountryRoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryRoundRecyclerView;

  @NonNull
  public final TextView textView35;

  private FragmentCountryRoundBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countryRoundRecyclerView, @NonNull TextView textView35) {
    this.rootView = rootView;
    this.countryRoundRecyclerView = countryRoundRecyclerView;
    this.textView35 = textView35;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params and is left for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only shapes layout params and the
    // addView below does the attach; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_country_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryRoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.countryRoundRecyclerView;
      RecyclerView countryRoundRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryRoundRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentCountryRoundBinding((LinearLayout) rootView, countryRoundRecyclerView,
          textView35);
    }
    // If countryRoundRecyclerView is missing, id still holds its value and textView35 is never
    // looked up, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
