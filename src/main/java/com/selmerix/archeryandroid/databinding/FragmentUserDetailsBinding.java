/*
 * Binds the fragment_user_details layout, exposing a TabLayout and a FrameLayout beside the root
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind finds tabsMain, then
 * userDetailsFrame, and throws for whichever is absent first; otherwise it wraps all three views
 * in an immutable binding.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentUserDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabsMain;

  /**
   * A plain FrameLayout field; the binding only hands out the reference and adds or replaces
   * nothing inside it.
   */
  @NonNull
  public final FrameLayout userDetailsFrame;

  private FragmentUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabsMain, @NonNull FrameLayout userDetailsFrame) {
    this.rootView = rootView;
    this.tabsMain = tabsMain;
    this.userDetailsFrame = userDetailsFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent from adopting the view, while still
    // letting it shape the layout params. The manual addView below does the attaching, so a null
    // parent together with true fails there.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // tabsMain is checked before userDetailsFrame; when both are absent, the message names
      // tabsMain.
      id = R.id.tabsMain;
      TabLayout tabsMain = ViewBindings.findChildViewById(rootView, id);
      if (tabsMain == null) {
        break missingId;
      }

      id = R.id.userDetailsFrame;
      FrameLayout userDetailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsFrame == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null views. The root cast requires a
      // ConstraintLayout at the top of the layout, or ClassCastException is thrown.
      return new FragmentUserDetailsBinding((ConstraintLayout) rootView, tabsMain, userDetailsFrame
          );
    }
    // id still holds the value whose lookup failed; getResourceName maps it to its package, type
    // and entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
