/*
 * Holds typed references to the root LinearLayout and its note EditText from the activity_notes
 * layout. Both inflate overloads end in bind, which looks the EditText up once and throws at once
 * if the layout lacks it. Because the constructor is private, a built instance never has a missing
 * view.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

/**
 * Binding for R.layout.activity_notes: the note text field under a LinearLayout root.
 */
public final class ActivityNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText notesTextView;

  private ActivityNotesBinding(@NonNull LinearLayout rootView, @NonNull EditText notesTextView) {
    this.rootView = rootView;
    this.notesTextView = notesTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, so the root is
    // added by hand on the next lines; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notesTextView;
      // findChildViewById searches only the root's descendants. The id is stored before the
      // lookup, so a break reports the view that was missing.
      EditText notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      return new ActivityNotesBinding((LinearLayout) rootView, notesTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
