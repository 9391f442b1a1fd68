/*
 * Wraps the archers screen layout in a typed holder, so callers reach its deselect-all button,
 * selected-archers panel, recycler list and selected-archers label as fields rather than by id
 * lookups. inflate builds the tree from R.layout.activity_archers and passes it to bind, or a
 * caller can run bind on a tree that is already inflated. bind resolves the four children and
 * constructs the holder only when every one is present. getRoot then returns the same view that
 * bind received.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ActivityArchersBinding implements ViewBinding {
    public final Button additionalArchersDeselectAllButton;
    public final LinearLayoutCompat additionalArchersSelectedPanel;
    public final RecyclerView archersRecyclerView;
    /**
     * Root of the bound tree. bind casts it to ConstraintLayout, so a layout with any other root
     * type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final TextView selectedArchersTextView;

    private ActivityArchersBinding(ConstraintLayout rootView, Button additionalArchersDeselectAllButton, LinearLayoutCompat additionalArchersSelectedPanel, RecyclerView archersRecyclerView, TextView selectedArchersTextView) {
        this.rootView = rootView;
        this.additionalArchersDeselectAllButton = additionalArchersDeselectAllButton;
        this.additionalArchersSelectedPanel = additionalArchersSelectedPanel;
        this.archersRecyclerView = archersRecyclerView;
        this.selectedArchersTextView = selectedArchersTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityArchersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters; the view is
     * added afterwards when asked. Passing attachToParent true with a null parent throws on
     * addView.
     */
    public static ActivityArchersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_archers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the previous one succeeded. On failure, id holds the id that was
     * being sought: with the button and panel found but no RecyclerView, id becomes id3 and the
     * message names archersRecyclerView.
     */
    public static ActivityArchersBinding bind(View rootView) {
        View view = rootView;
        int id = R.id.additionalArchersDeselectAllButton;
        Button additionalArchersDeselectAllButton = (Button) ViewBindings.findChildViewById(view, id);
        if (additionalArchersDeselectAllButton != null) {
            int id2 = R.id.additionalArchersSelectedPanel;
            LinearLayoutCompat additionalArchersSelectedPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id2);
            if (additionalArchersSelectedPanel != null) {
                int id3 = R.id.archersRecyclerView;
                RecyclerView archersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id3);
                if (archersRecyclerView != null) {
                    int id4 = R.id.selectedArchersTextView;
                    TextView selectedArchersTextView = (TextView) ViewBindings.findChildViewById(view, id4);
                    if (selectedArchersTextView != null) {
                        return new ActivityArchersBinding((ConstraintLayout) view, additionalArchersDeselectAllButton, additionalArchersSelectedPanel, archersRecyclerView, selectedArchersTextView);
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
