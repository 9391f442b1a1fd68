/*
 * Binds the fragment_distance_selection layout, whose root is a LinearLayout, to typed fields for
 * a frame container, a close button and a text view. inflate builds the tree and passes the root
 * to bind. bind finds the child views, reuses the root itself as mainLayout, and throws naming the
 * first id it cannot find.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class FragmentDistanceSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout distanceSelectionContainerFrameLayout;

  @NonNull
  public final Button distanceSelectionViewCloseButton;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textView30;

  private FragmentDistanceSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout distanceSelectionContainerFrameLayout,
      @NonNull Button distanceSelectionViewCloseButton, @NonNull LinearLayout mainLayout,
      @NonNull TextView textView30) {
    this.rootView = rootView;
    this.distanceSelectionContainerFrameLayout = distanceSelectionContainerFrameLayout;
    this.distanceSelectionViewCloseButton = distanceSelectionViewCloseButton;
    this.mainLayout = mainLayout;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistanceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistanceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root rather than
    // parent, and bind needs the root. The optional attach is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_distance_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistanceSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and leaves on the first null, so if the frame layout is missing,
    // the error names it even when the close button is also absent.
    missingId: {
      id = R.id.distanceSelectionContainerFrameLayout;
      FrameLayout distanceSelectionContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceSelectionContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.distanceSelectionViewCloseButton;
      Button distanceSelectionViewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (distanceSelectionViewCloseButton == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // mainLayout and the private root field are the same LinearLayout object, so changes made
      // through either one affect the single view that getRoot returns.
      return new FragmentDistanceSelectionBinding((LinearLayout) rootView,
          distanceSelectionContainerFrameLayout, distanceSelectionViewCloseButton, mainLayout,
          textView30);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
