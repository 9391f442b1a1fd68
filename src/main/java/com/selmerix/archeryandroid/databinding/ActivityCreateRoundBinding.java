/*
 * Gives typed access to the round-creation screen's frame container and main TabLayout. inflate
 * builds the tree from R.layout.activity_create_round and calls bind. bind finds the frame first,
 * then the tabs, and builds the holder only when both exist. It keeps the cast ConstraintLayout
 * root for getRoot.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCreateRoundBinding implements ViewBinding {
    public final FrameLayout createRoundFrame;
    private final ConstraintLayout rootView;
    public final TabLayout tabsMain;

    private ActivityCreateRoundBinding(ConstraintLayout rootView, FrameLayout createRoundFrame, TabLayout tabsMain) {
        this.rootView = rootView;
        this.createRoundFrame = createRoundFrame;
        this.tabsMain = tabsMain;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCreateRoundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityCreateRoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_round, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress. A missing frame leaves it at createRoundFrame, while a
     * found frame with missing tabs reassigns it to tabsMain before the throw.
     */
    public static ActivityCreateRoundBinding bind(View rootView) {
        View view = rootView;
        int id = R.id.createRoundFrame;
        FrameLayout createRoundFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (createRoundFrame != null) {
            int id2 = R.id.tabsMain;
            TabLayout tabsMain = (TabLayout) ViewBindings.findChildViewById(view, id2);
            if (tabsMain != null) {
                return new ActivityCreateRoundBinding((ConstraintLayout) view, createRoundFrame, tabsMain);
            }
            id = id2;
        }
        // Thrown as NullPointerException, carrying the resource name of the first missing view in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
