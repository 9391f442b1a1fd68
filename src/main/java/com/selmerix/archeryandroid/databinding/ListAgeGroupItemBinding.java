/*
 * Binds list_age_group_item, a LinearLayout row holding one titleTextView. With a single required
 * child, bind needs no labeled block: it looks the child up once, and throws with the child's
 * resource name if the child is absent.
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

public final class ListAgeGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  private ListAgeGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAgeGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is detached and gets default layout params, which a list container
    // may later replace when it adopts the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAgeGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; adding to it is done by hand, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_age_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAgeGroupItemBinding bind(@NonNull View rootView) {
    int id = R.id.titleTextView;
    // The search covers views below the root, so the same titleTextView id used in other layouts
    // cannot be picked up from outside this row.
    TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
    if (titleTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; a different root class fails this cast with
    // ClassCastException.
    return new ListAgeGroupItemBinding((LinearLayout) rootView, titleTextView);
  }
}
