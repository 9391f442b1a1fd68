/*
 * Binds the views of layout fragment_add_bow, namely a FrameLayout, a button, a RecyclerView, a
 * TextView and a toolbar, to final fields of one object. inflate builds the tree and passes its
 * root to bind. bind finds each child by id in field order and throws a NullPointerException
 * naming the first one not found, so a returned binding has every field set.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class FragmentAddBowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; bind adds nothing to this FrameLayout, so anything shown inside it is
   * placed by other code.
   */
  @NonNull
  public final FrameLayout addBowFormFrame;

  @NonNull
  public final Button bowCloseButton;

  /**
   * Found by id only; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView bowsRecyclerView;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final Toolbar toolbar2;

  private FragmentAddBowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addBowFormFrame, @NonNull Button bowCloseButton,
      @NonNull RecyclerView bowsRecyclerView, @NonNull TextView textView28,
      @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.addBowFormFrame = addBowFormFrame;
    this.bowCloseButton = bowCloseButton;
    this.bowsRecyclerView = bowsRecyclerView;
    this.textView28 = textView28;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached separately below so that bind
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_add_bow, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addBowFormFrame;
      FrameLayout addBowFormFrame = ViewBindings.findChildViewById(rootView, id);
      if (addBowFormFrame == null) {
        break missingId;
      }

      id = R.id.bowCloseButton;
      Button bowCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (bowCloseButton == null) {
        break missingId;
      }

      id = R.id.bowsRecyclerView;
      RecyclerView bowsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bowsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has any other type throws
      // ClassCastException here.
      return new FragmentAddBowBinding((ConstraintLayout) rootView, addBowFormFrame, bowCloseButton,
          bowsRecyclerView, textView28, toolbar2);
    }
    // Gives a name such as "com.selmerix.archeryandroid:id/toolbar2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
