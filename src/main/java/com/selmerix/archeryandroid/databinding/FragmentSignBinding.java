/*
 * Ties the fragment_sign layout to typed, final fields so callers reach its views without doing
 * their own lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each child by ID, stops at the first one that is absent, and calls the private
 * constructor only when every lookup succeeds. getRoot then returns the same root view that bind
 * received, so the binding and the view tree share one hierarchy.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.selmerix.archeryandroid.ui.views.SignDrawView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very object bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout signBottomToolbarLinearLayout;

  @NonNull
  public final Button signClearButton;

  @NonNull
  public final TextView signDialogTitleTextView;

  @NonNull
  public final SignDrawView signDrawView;

  @NonNull
  public final Button signSaveButton;

  @NonNull
  public final TextInputEditText signatureName;

  @NonNull
  public final TextInputLayout signatureNameLayout;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only caller, and bind has already checked every argument for null; the
   * constructor only stores them.
   */
  private FragmentSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout signBottomToolbarLinearLayout, @NonNull Button signClearButton,
      @NonNull TextView signDialogTitleTextView, @NonNull SignDrawView signDrawView,
      @NonNull Button signSaveButton, @NonNull TextInputEditText signatureName,
      @NonNull TextInputLayout signatureNameLayout, @NonNull View view) {
    this.rootView = rootView;
    this.signBottomToolbarLinearLayout = signBottomToolbarLinearLayout;
    this.signClearButton = signClearButton;
    this.signDialogTitleTextView = signDialogTitleTextView;
    this.signDrawView = signDrawView;
    this.signSaveButton = signSaveButton;
    this.signatureName = signatureName;
    this.signatureNameLayout = signatureNameLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand because LayoutInflater.inflate with attachToRoot true
    // returns the parent rather than the layout's own root, which bind could not use; parent is
    // still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, so when several are missing the exception names only the
   * first: if signClearButton and view are both absent, only signClearButton is reported.
   */
  @NonNull
  public static FragmentSignBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this labeled block, jumping past the return below
    // straight to the throw.
    missingId: {
      id = R.id.signBottomToolbarLinearLayout;
      LinearLayout signBottomToolbarLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (signBottomToolbarLinearLayout == null) {
        break missingId;
      }

      id = R.id.signClearButton;
      Button signClearButton = ViewBindings.findChildViewById(rootView, id);
      if (signClearButton == null) {
        break missingId;
      }

      id = R.id.signDialogTitleTextView;
      TextView signDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (signDialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.signDrawView;
      SignDrawView signDrawView = ViewBindings.findChildViewById(rootView, id);
      if (signDrawView == null) {
        break missingId;
      }

      id = R.id.signSaveButton;
      Button signSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (signSaveButton == null) {
        break missingId;
      }

      id = R.id.signatureName;
      TextInputEditText signatureName = ViewBindings.findChildViewById(rootView, id);
      if (signatureName == null) {
        break missingId;
      }

      id = R.id.signatureNameLayout;
      TextInputLayout signatureNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureNameLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it runs only
      // after all child lookups have succeeded.
      return new FragmentSignBinding((ConstraintLayout) rootView, signBottomToolbarLinearLayout,
          signClearButton, signDialogTitleTextView, signDrawView, signSaveButton, signatureName,
          signatureNameLayout, view);
    }
    // getResourceName gives the full package:type/entry name, for instance one ending in
    // id/signDrawView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return true; callers never get a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
