package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding for the user details form that represents the layout
 * {@code R.layout.view_user_details_form}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ViewUserDetailsFormBinding implements ViewBinding {
    /**
     * The root view for this binding.
     * <p>
     * This view is a {@link ConstraintLayout}.
     * </p>
     */
    private final ConstraintLayout rootView;

    /**
     * A partial view binding for the age group button.
     * <p>
     * This view is a {@link Button}.
     * </p>
     */
    public final Button ageGroupButton;

    /**
     * A partial view binding for the user details form layout.
     * <p>
     * This view is a {@link com.google.android.material.textfield.TextInputLayout}.
     * </p>
     */
    public final TextInputLayout archerNameTextInputLayout;

    /**
     * A partial view binding for the user details form layout.
     * <p>
     * This view is a {@link com.google.android.material.textfield.TextInputEditText}.
     * </p>
     */
    public final TextInputEditText archerNameTextView;

    /**
     * A partial view binding for the user details form layout.
     * <p>
     * This view is a {@link com.google.android.material.textfield.TextInputLayout}.
     * </p>
     */
    public final TextInputLayout clubNameTextInputLayout;

    /**
     * A partial view binding for the user details form layout.
     * <p>
     * This view is a {@link com.google.android.material.textfield.TextInputEditText}.
     * </p>
     */
    public final TextInputEditText clubNameTextView;

    /**
     * A partial view binding for a gender selection toggle.
     * <p>
     * This view is a {@link RadioButton}.
     * </p>
     */
    public final RadioButton femaleRadioButton;

    /**
     * A partial view binding for the gender selection group.
     * <p>
     * This view is a {@link RadioGroup}.
     * </p>
     */
    public final RadioGroup genderRadioGroup;

    /**
     * A partial view binding for a gender selection toggle.
     * <p>
     * This view is a {@link RadioButton}.
     * </p>
     */
    public final RadioButton maleRadioButton;

    /**
     * A partial view binding for the user details form.
     * <p>
     * This view is a {@link TextView}.
     * </p>
     */
    public final TextView textView25;

    /**
     * A partial view binding for the user details form.
     * <p>
     * This view is a {@link TextView}.
     * </p>
     */
    public final TextView textView26;

    /**
     * A partial view binding for the user detail form view.
     * <p>
     * This view is a {@link TextView}.
     * </p>
     */
    public final TextView userDetailsFormViewAgeGroup;

    /**
     * A partial view binding for the user detail form view.
     * <p>
     * This view is a {@link TextView}.
     * </p>
     */
    public final TextView userDetailsFormViewArcherName;

    /**
     * A partial view binding for the user detail form view.
     * <p>
     * This view is a {@link TextView}.
     * </p>
     */
    public final TextView userDetailsFormViewClubName;

    /**
     * A partial view binding for the user detail form view.
     * <p>
     * This view is a {@link TextView}.
     * </p>
     */
    public final TextView userDetailsFormViewGender;

    /**
     * The root layout of the user detail form view; the same view as the binding's root.
     * <p>
     * This view is a {@link ConstraintLayout}.
     * </p>
     */
    public final ConstraintLayout userDetailsFormViewRootConstraintLayout;

    /**
     * A partial view binding for the user detail form view.
     * <p>
     * This view is a {@link ConstraintLayout}.
     * </p>
     */
    public final ConstraintLayout userFormEditContainer;

    /**
     * A partial view binding for the user detail form view.
     * <p>
     * This view is a {@link ConstraintLayout}.
     * </p>
     */
    public final ConstraintLayout userFormViewContainer;

    /**
     * Constructs a new instance of {@link ViewUserDetailsFormBinding}.
     *
     * @param rootView The root view of the binding.
     * @param ageGroupButton The partial view binding
     *      {@link ViewUserDetailsFormBinding#ageGroupButton}.
     * @param archerNameTextInputLayout The partial view binding
     *      {@link ViewUserDetailsFormBinding#archerNameTextInputLayout}.
     * @param archerNameTextView The partial view binding
     *      {@link ViewUserDetailsFormBinding#archerNameTextView}.
     * @param clubNameTextInputLayout The partial view binding
     *      {@link ViewUserDetailsFormBinding#clubNameTextInputLayout}.
     * @param clubNameTextView The partial view binding
     *      {@link ViewUserDetailsFormBinding#clubNameTextView}.
     * @param femaleRadioButton The partial view binding
     *      {@link ViewUserDetailsFormBinding#femaleRadioButton}.
     * @param genderRadioGroup The partial view binding
     *      {@link ViewUserDetailsFormBinding#genderRadioGroup}.
     * @param maleRadioButton The partial view binding
     *      {@link ViewUserDetailsFormBinding#maleRadioButton}.
     * @param textView25 The partial view binding
     *      {@link ViewUserDetailsFormBinding#textView25}.
     * @param textView26 The partial view binding
     *      {@link ViewUserDetailsFormBinding#textView26}.
     * @param userDetailsFormViewAgeGroup The partial view binding
     *      {@link ViewUserDetailsFormBinding#userDetailsFormViewAgeGroup}.
     * @param userDetailsFormViewArcherName The partial view binding
     *      {@link ViewUserDetailsFormBinding#userDetailsFormViewArcherName}.
     * @param userDetailsFormViewClubName The partial view binding
     *      {@link ViewUserDetailsFormBinding#userDetailsFormViewClubName}.
     * @param userDetailsFormViewGender The partial view binding
     *      {@link ViewUserDetailsFormBinding#userDetailsFormViewGender}.
     * @param userDetailsFormViewRootConstraintLayout The partial view binding
     *      {@link ViewUserDetailsFormBinding#userDetailsFormViewRootConstraintLayout}.
     * @param userFormEditContainer The partial view binding
     *      {@link ViewUserDetailsFormBinding#userFormEditContainer}.
     * @param userFormViewContainer The partial view binding
     *      {@link ViewUserDetailsFormBinding#userFormViewContainer}.
     */
    private ViewUserDetailsFormBinding(
            ConstraintLayout rootView,
            Button ageGroupButton,
            TextInputLayout archerNameTextInputLayout,
            TextInputEditText archerNameTextView,
            TextInputLayout clubNameTextInputLayout,
            TextInputEditText clubNameTextView,
            RadioButton femaleRadioButton,
            RadioGroup genderRadioGroup,
            RadioButton maleRadioButton,
            TextView textView25,
            TextView textView26,
            TextView userDetailsFormViewAgeGroup,
            TextView userDetailsFormViewArcherName,
            TextView userDetailsFormViewClubName,
            TextView userDetailsFormViewGender,
            ConstraintLayout userDetailsFormViewRootConstraintLayout,
            ConstraintLayout userFormEditContainer,
            ConstraintLayout userFormViewContainer
    ) {
        // The constructor is private and is called only from bind, after every view was found. The
        // fields are final, so a binding never points at other views than those it was built with.
        this.rootView = rootView;
        this.ageGroupButton = ageGroupButton;
        this.archerNameTextInputLayout = archerNameTextInputLayout;
        this.archerNameTextView = archerNameTextView;
        this.clubNameTextInputLayout = clubNameTextInputLayout;
        this.clubNameTextView = clubNameTextView;
        this.femaleRadioButton = femaleRadioButton;
        this.genderRadioGroup = genderRadioGroup;
        this.maleRadioButton = maleRadioButton;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.userDetailsFormViewAgeGroup = userDetailsFormViewAgeGroup;
        this.userDetailsFormViewArcherName = userDetailsFormViewArcherName;
        this.userDetailsFormViewClubName = userDetailsFormViewClubName;
        this.userDetailsFormViewGender = userDetailsFormViewGender;
        this.userDetailsFormViewRootConstraintLayout = userDetailsFormViewRootConstraintLayout;
        this.userFormEditContainer = userFormEditContainer;
        this.userFormViewContainer = userFormViewContainer;
    }

    /**
     * Gets the root view of the binding.
     *
     * @return The root view of the binding.
     *
     * @see #bind(View)
     * @see #inflate(LayoutInflater)
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @Override
    public ConstraintLayout getRoot() {
        // This returns the same object as userDetailsFormViewRootConstraintLayout, because bind
        // passes rootView for both.
        return rootView;
    }

    /**
     * Inflate and bind the layout {@code R.layout.view_user_details_form}.
     *
     * @param inflater The {@link LayoutInflater} used to inflate
     *     {@link ViewUserDetailsFormBinding#getRoot()}.
     * @return A new instance of {@link ViewUserDetailsFormBinding}.
     *
     * @see #bind(View)
     * @see #getRoot()
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    public static ViewUserDetailsFormBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent. The caller must
        // set them, or let the container that later adds the view supply defaults.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind the layout {@code R.layout.view_user_details_form}.
     *
     * @param inflater The {@link LayoutInflater} used to inflate
     *     {@link ViewUserDetailsFormBinding#getRoot()}.
     * @param parent The intended parent of {@link ViewUserDetailsFormBinding#getRoot()}.
     * @param attachToParent Whether the inflated hierarchy should be attached
     *     to the {@code parent} parameter.
     * @return A new instance of {@link ViewUserDetailsFormBinding}.
     *
     * @see #bind(View)
     * @see #getRoot()
     * @see #inflate(LayoutInflater)
     */
    public static ViewUserDetailsFormBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would make LayoutInflater return the parent instead of
        // the layout's own root, which bind needs. Passing the parent with false still lets the
        // inflater build layout params that fit that parent, and the attach is done by hand below.
        View root = inflater.inflate(R.layout.view_user_details_form, parent, false);
        // The attach happens after inflation and before binding, so a missing view still throws
        // after the root was already added to the parent.
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws
            // NullPointerException. The view is added at the end of the parent's children.
            parent.addView(root);
        }
        // The binding is built on the freshly inflated root and not on the parent. This holds even
        // when the root was attached to the parent above.
        return bind(root);
    }

    /**
     * Bind and return a new instance of {@link ViewUserDetailsFormBinding}.
     *
     * @param rootView The root view which hierarchy should be used to bind.
     * @return A new instance of {@link ViewUserDetailsFormBinding}.
     * @throws NullPointerException if a required view is missing.
     *
     * @see #getRoot()
     * @see #inflate(LayoutInflater)
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
    */
    public static ViewUserDetailsFormBinding bind(View rootView) {
        // This holds the ID of the most recent lookup, so after a break it names the view that was
        // not found.
        int id;
        Button ageGroupButton;
        TextInputLayout archerNameTextInputLayout;
        TextInputEditText archerNameTextView;
        TextInputLayout clubNameTextInputLayout;
        TextInputEditText clubNameTextView;
        RadioButton femaleRadioButton;
        RadioGroup genderRadioGroup;
        RadioButton maleRadioButton;
        TextView textView25;
        TextView textView26;
        TextView userDetailsFormViewAgeGroup;
        TextView userDetailsFormViewArcherName;
        TextView userDetailsFormViewClubName;
        TextView userDetailsFormViewGender;
        ConstraintLayout userDetailsFormViewRootConstraintLayout;
        ConstraintLayout userFormEditContainer;
        ConstraintLayout userFormViewContainer;

        // Every lookup that returns null leaves this block early, so the constructor runs only
        // when all views were found. The views are checked in field order, and only the first
        // missing ID is reported.
        missingId: {
        id = R.id.ageGroupButton;
        // findChildViewById searches only below rootView and never matches rootView itself. The
        // result type is inferred from the assignment, so a view with this ID but of another class
        // throws ClassCastException rather than returning null.
        ageGroupButton = ViewBindings.findChildViewById(rootView, id);
        if (ageGroupButton == null) {
            break missingId;
        }

        id = R.id.archerNameTextInputLayout;
        archerNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (archerNameTextInputLayout == null) {
            break missingId;
        }

        id = R.id.archerNameTextView;
        archerNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (archerNameTextView == null) {
            break missingId;
        }

        id = R.id.clubNameTextInputLayout;
        clubNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (clubNameTextInputLayout == null) {
            break missingId;
        }

        id = R.id.clubNameTextView;
        clubNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (clubNameTextView == null) {
            break missingId;
        }

        id = R.id.femaleRadioButton;
        femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
        if (femaleRadioButton == null) {
            break missingId;
        }

        id = R.id.genderRadioGroup;
        genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
        if (genderRadioGroup == null) {
            break missingId;
        }

        id = R.id.maleRadioButton;
        maleRadioButton = ViewBindings.findChildViewById(rootView, id);
        if (maleRadioButton == null) {
            break missingId;
        }

        id = R.id.textView25;
        textView25 = ViewBindings.findChildViewById(rootView, id);
        if (textView25 == null) {
            break missingId;
        }

        id = R.id.textView26;
        textView26 = ViewBindings.findChildViewById(rootView, id);
        if (textView26 == null) {
            break missingId;
        }

        id = R.id.userDetailsFormViewAgeGroup;
        userDetailsFormViewAgeGroup = ViewBindings.findChildViewById(rootView, id);
        if (userDetailsFormViewAgeGroup == null) {
            break missingId;
        }

        id = R.id.userDetailsFormViewArcherName;
        userDetailsFormViewArcherName = ViewBindings.findChildViewById(rootView, id);
        if (userDetailsFormViewArcherName == null) {
            break missingId;
        }

        id = R.id.userDetailsFormViewClubName;
        userDetailsFormViewClubName = ViewBindings.findChildViewById(rootView, id);
        if (userDetailsFormViewClubName == null) {
            break missingId;
        }

        id = R.id.userDetailsFormViewGender;
        userDetailsFormViewGender = ViewBindings.findChildViewById(rootView, id);
        if (userDetailsFormViewGender == null) {
            break missingId;
        }

        // The root is taken directly instead of being looked up, because the child search above
        // skips it. This is the same object as rootView, and the cast throws ClassCastException if
        // the layout's root is not a ConstraintLayout.
        userDetailsFormViewRootConstraintLayout = (ConstraintLayout) rootView;

        id = R.id.userFormEditContainer;
        userFormEditContainer = ViewBindings.findChildViewById(rootView, id);
        if (userFormEditContainer == null) {
            break missingId;
        }

        id = R.id.userFormViewContainer;
        userFormViewContainer = ViewBindings.findChildViewById(rootView, id);
        if (userFormViewContainer == null) {
            break missingId;
        }

        // This is reached only after every required lookup succeeded. Because of that, every
        // public field of a binding is non-null.
        return new ViewUserDetailsFormBinding(
                (ConstraintLayout) rootView,
                ageGroupButton,
                archerNameTextInputLayout,
                archerNameTextView,
                clubNameTextInputLayout,
                clubNameTextView,
                femaleRadioButton,
                genderRadioGroup,
                maleRadioButton,
                textView25,
                textView26,
                userDetailsFormViewAgeGroup,
                userDetailsFormViewArcherName,
                userDetailsFormViewClubName,
                userDetailsFormViewGender,
                userDetailsFormViewRootConstraintLayout,
                userFormEditContainer,
                userFormViewContainer
        );

        }

        // getResourceName gives a name of the form "package:id/entry". For example, a missing age
        // group button yields a message ending in ":id/ageGroupButton", which is easier to trace
        // than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // This is thrown as NullPointerException, as the bind Javadoc declares, so callers see the
        // same exception type for any missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
