/*
 * Binds the views of the rounds list layout, which are a toolbar, a title, a list and a frame for
 * round details, to typed final fields. Both inflate overloads create the layout and pass its root
 * to bind. bind resolves the four children by id and either returns a complete instance or throws,
 * naming the first id it could not find.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentRoundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout roundDetailsFrame;

  @NonNull
  public final RecyclerView roundsRecyclerView;

  @NonNull
  public final Toolbar roundsToolbar;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reached only from bind once all four lookups are non-null, so no field of an instance is null.
   */
  private FragmentRoundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout roundDetailsFrame, @NonNull RecyclerView roundsRecyclerView,
      @NonNull Toolbar roundsToolbar, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.roundDetailsFrame = roundDetailsFrame;
    this.roundsRecyclerView = roundsRecyclerView;
    this.roundsToolbar = roundsToolbar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, so the caller must put getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params, and attaching happens below; attachToParent set to
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_rounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id naming that view.
    // For example, if roundsToolbar is absent, the frame and list are found and the third lookup
    // breaks with id set to the toolbar.
    missingId: {
      id = R.id.roundDetailsFrame;
      FrameLayout roundDetailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (roundDetailsFrame == null) {
        break missingId;
      }

      id = R.id.roundsRecyclerView;
      RecyclerView roundsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roundsRecyclerView == null) {
        break missingId;
      }

      id = R.id.roundsToolbar;
      Toolbar roundsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (roundsToolbar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      // titleTextView has the same id name in the round details layout, but each binding searches
      // only its own root, so the two do not collide.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentRoundsBinding((ConstraintLayout) rootView, roundDetailsFrame,
          roundsRecyclerView, roundsToolbar, titleTextView);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
