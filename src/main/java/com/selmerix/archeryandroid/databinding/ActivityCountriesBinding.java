/*
 * Binds the countries screen layout, whose only required child is the countries RecyclerView, to a
 * typed holder. inflate builds the tree from R.layout.activity_countries and hands it to bind.
 * bind looks the list up and constructs the holder, or throws with the list's resource name when
 * it is absent.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ActivityCountriesBinding implements ViewBinding {
    public final RecyclerView countriesRecyclerView;
    private final ConstraintLayout rootView;

    private ActivityCountriesBinding(ConstraintLayout rootView, RecyclerView countriesRecyclerView) {
        this.rootView = rootView;
        this.countriesRecyclerView = countriesRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCountriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent is passed for layout parameters only. The view is attached afterwards when
     * attachToParent is true, and that case needs a non-null parent.
     */
    public static ActivityCountriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_countries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCountriesBinding bind(View rootView) {
        View view = rootView;
        RecyclerView countriesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.countriesRecyclerView);
        if (countriesRecyclerView != null) {
            // The root itself is cast to ConstraintLayout, so the layout must have that root type.
            return new ActivityCountriesBinding((ConstraintLayout) view, countriesRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.countriesRecyclerView)));
    }
}
