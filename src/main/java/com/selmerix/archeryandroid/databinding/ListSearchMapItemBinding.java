/*
 * Wraps the search map list item layout, whose root must be a LinearLayout, together with its one
 * text view. The inflate overloads create the layout and pass it to bind, which looks the text
 * view up by id. If the text view is absent, bind throws a NullPointerException naming that id.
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

public final class ListSearchMapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchMapTextView;

  private ListSearchMapItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchMapTextView) {
    this.rootView = rootView;
    this.searchMapTextView = searchMapTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point, and the view is added afterwards when
    // asked. Passing attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.list_search_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchMapItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.searchMapTextView;
      TextView searchMapTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchMapTextView == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new ListSearchMapItemBinding((LinearLayout) rootView, searchMapTextView);
    }
    // There is only one lookup, so this message can only report searchMapTextView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
