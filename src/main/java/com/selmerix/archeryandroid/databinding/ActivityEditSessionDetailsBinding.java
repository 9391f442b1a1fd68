/*
 * Holds typed references to the views of the session-details editing screen: the calendar, the
 * location and save buttons, the radio group with its two buttons, the scroll container, the date
 * label and three numbered labels. inflate builds the tree from
 * R.layout.activity_edit_session_details and hands it to bind. bind resolves the eleven children
 * one after another in a fixed order, each nested inside the previous null check, and constructs
 * the holder only when all are present. getRoot returns the ConstraintLayout root passed to bind.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

public final class ActivityEditSessionDetailsBinding implements ViewBinding {
    public final CalendarView editSessionCalendarView;
    public final Button editSessionDetailsLocationButton;
    /**
     * The two radio buttons and the radio group are held as separate fields, and all three must be
     * found for bind to succeed.
     */
    public final RadioButton editSessionTypeCompetitionRadioButton;
    public final RadioButton editSessionTypePracticeRadioButton;
    public final RadioGroup editSessionTypeRadioGroup;
    public final Button saveEditSessionDetailsButton;
    public final ScrollView scrollViewContainer;
    public final TextView sessionDateEditSessionTextView;
    private final ConstraintLayout rootView;
    public final TextView textView51;
    public final TextView textView53;
    public final TextView textView57;

    /**
     * Private, so an instance only comes from bind after every view has been checked non-null. The
     * arguments follow the field order, with the root first.
     */
    private ActivityEditSessionDetailsBinding(ConstraintLayout rootView, CalendarView editSessionCalendarView, Button editSessionDetailsLocationButton, RadioButton editSessionTypeCompetitionRadioButton, RadioButton editSessionTypePracticeRadioButton, RadioGroup editSessionTypeRadioGroup, Button saveEditSessionDetailsButton, ScrollView scrollViewContainer, TextView sessionDateEditSessionTextView, TextView textView51, TextView textView53, TextView textView57) {
        this.rootView = rootView;
        this.editSessionCalendarView = editSessionCalendarView;
        this.editSessionDetailsLocationButton = editSessionDetailsLocationButton;
        this.editSessionTypeCompetitionRadioButton = editSessionTypeCompetitionRadioButton;
        this.editSessionTypePracticeRadioButton = editSessionTypePracticeRadioButton;
        this.editSessionTypeRadioGroup = editSessionTypeRadioGroup;
        this.saveEditSessionDetailsButton = saveEditSessionDetailsButton;
        this.scrollViewContainer = scrollViewContainer;
        this.sessionDateEditSessionTextView = sessionDateEditSessionTextView;
        this.textView51 = textView51;
        this.textView53 = textView53;
        this.textView57 = textView57;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached.
     */
    public static ActivityEditSessionDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The inflate call passes attachToRoot as false. Attaching happens through addView only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static ActivityEditSessionDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_session_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: calendar, location button, competition radio, practice radio,
     * radio group, save button, scroll view, date label, then textView51, 53 and 57. Each found
     * view opens the next check, and each else branch copies its pending id into id, so after
     * leaving the nesting id names the first missing view. For example, if the first seven views
     * exist but the date label does not, id becomes id8 and the message names
     * sessionDateEditSessionTextView.
     */
    public static ActivityEditSessionDetailsBinding bind(View rootView) {
        View view = rootView;
        // id starts at the calendar's id, so a missing calendar is reported without any
        // reassignment.
        int id = R.id.editSessionCalendarView;
        CalendarView editSessionCalendarView = (CalendarView) ViewBindings.findChildViewById(view, id);
        if (editSessionCalendarView != null) {
            int id2 = R.id.editSessionDetailsLocationButton;
            Button editSessionDetailsLocationButton = (Button) ViewBindings.findChildViewById(view, id2);
            if (editSessionDetailsLocationButton != null) {
                int id3 = R.id.editSessionTypeCompetitionRadioButton;
                RadioButton editSessionTypeCompetitionRadioButton = (RadioButton) ViewBindings.findChildViewById(view, id3);
                if (editSessionTypeCompetitionRadioButton != null) {
                    int id4 = R.id.editSessionTypePracticeRadioButton;
                    RadioButton editSessionTypePracticeRadioButton = (RadioButton) ViewBindings.findChildViewById(view, id4);
                    if (editSessionTypePracticeRadioButton != null) {
                        int id5 = R.id.editSessionTypeRadioGroup;
                        RadioGroup editSessionTypeRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id5);
                        if (editSessionTypeRadioGroup != null) {
                            int id6 = R.id.saveEditSessionDetailsButton;
                            Button saveEditSessionDetailsButton = (Button) ViewBindings.findChildViewById(view, id6);
                            if (saveEditSessionDetailsButton != null) {
                                int id7 = R.id.scrollViewContainer;
                                ScrollView scrollViewContainer = (ScrollView) ViewBindings.findChildViewById(view, id7);
                                if (scrollViewContainer != null) {
                                    int id8 = R.id.sessionDateEditSessionTextView;
                                    TextView sessionDateEditSessionTextView = (TextView) ViewBindings.findChildViewById(view, id8);
                                    if (sessionDateEditSessionTextView != null) {
                                        int id9 = R.id.textView51;
                                        TextView textView51 = (TextView) ViewBindings.findChildViewById(view, id9);
                                        if (textView51 != null) {
                                            int id10 = R.id.textView53;
                                            TextView textView53 = (TextView) ViewBindings.findChildViewById(view, id10);
                                            if (textView53 != null) {
                                                int id11 = R.id.textView57;
                                                TextView textView57 = (TextView) ViewBindings.findChildViewById(view, id11);
                                                if (textView57 != null) {
                                                    // The root is cast to ConstraintLayout, which throws
                                                    // ClassCastException if the layout's root is another
                                                    // type.
                                                    return new ActivityEditSessionDetailsBinding((ConstraintLayout) view, editSessionCalendarView, editSessionDetailsLocationButton, editSessionTypeCompetitionRadioButton, editSessionTypePracticeRadioButton, editSessionTypeRadioGroup, saveEditSessionDetailsButton, scrollViewContainer, sessionDateEditSessionTextView, textView51, textView53, textView57);
                                                }
                                                // Only the last lookup failed on this path. The else
                                                // branches below do the same for earlier lookups.
                                                id = id11;
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached from any failed lookup. getResourceName turns id into its resource name, and the
        // exception is a NullPointerException even though nothing is dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
