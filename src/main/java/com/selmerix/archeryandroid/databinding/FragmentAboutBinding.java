/*
 * Binds the fragment_about layout: the LinearLayout root (also exposed as aboutLinearLayoutRoot),
 * an app logo ImageView, an ImageButton and seven Buttons. bind casts the root first, then looks
 * up the nine children one by one. It either returns a complete binding or throws a
 * NullPointerException naming the first absent id. No listeners or state are set here; the binding
 * only holds views.
 */
package com.selmerix.archeryandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmerix.archeryandroid.R;

/**
 * Binding for R.layout.fragment_about. aboutLinearLayoutRoot is the root view itself.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; both fields refer to the view passed to bind.
   */
  @NonNull
  public final LinearLayout aboutLinearLayoutRoot;

  @NonNull
  public final ImageView appLogoImageView;

  @NonNull
  public final Button infoEmailButton;

  /**
   * An ImageButton, which extends ImageView rather than Button, so unlike the seven Buttons it
   * shows an image and takes no text.
   */
  @NonNull
  public final ImageButton logoButton;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final Button rateUsButton;

  @NonNull
  public final Button requestNewFeatureButton;

  @NonNull
  public final Button tellAFriendButton;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final Button websiteButton;

  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutLinearLayoutRoot, @NonNull ImageView appLogoImageView,
      @NonNull Button infoEmailButton, @NonNull ImageButton logoButton,
      @NonNull Button privacyButton, @NonNull Button rateUsButton,
      @NonNull Button requestNewFeatureButton, @NonNull Button tellAFriendButton,
      @NonNull Button termsButton, @NonNull Button websiteButton) {
    this.rootView = rootView;
    this.aboutLinearLayoutRoot = aboutLinearLayoutRoot;
    this.appLogoImageView = appLogoImageView;
    this.infoEmailButton = infoEmailButton;
    this.logoButton = logoButton;
    this.privacyButton = privacyButton;
    this.rateUsButton = rateUsButton;
    this.requestNewFeatureButton = requestNewFeatureButton;
    this.tellAFriendButton = tellAFriendButton;
    this.termsButton = termsButton;
    this.websiteButton = websiteButton;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ width and height attributes are not applied at inflation,
    // and the tree comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // The inflater never attaches here because it was called with false, so this is the only place
    // the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // aboutLinearLayoutRoot is the root itself, so it is cast rather than looked up.
    LinearLayout aboutLinearLayoutRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.appLogoImageView;
      // Lookups follow the alphabetical order of the ids, which fixes which id is reported when
      // several are absent: with both termsButton and websiteButton gone, only termsButton is
      // named.
      ImageView appLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImageView == null) {
        break missingId;
      }

      id = R.id.infoEmailButton;
      Button infoEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (infoEmailButton == null) {
        break missingId;
      }

      id = R.id.logoButton;
      ImageButton logoButton = ViewBindings.findChildViewById(rootView, id);
      if (logoButton == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      Button privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.rateUsButton;
      Button rateUsButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUsButton == null) {
        break missingId;
      }

      id = R.id.requestNewFeatureButton;
      Button requestNewFeatureButton = ViewBindings.findChildViewById(rootView, id);
      if (requestNewFeatureButton == null) {
        break missingId;
      }

      id = R.id.tellAFriendButton;
      Button tellAFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (tellAFriendButton == null) {
        break missingId;
      }

      id = R.id.termsButton;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.websiteButton;
      Button websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, aboutLinearLayoutRoot,
          appLogoImageView, infoEmailButton, logoButton, privacyButton, rateUsButton,
          requestNewFeatureButton, tellAFriendButton, termsButton, websiteButton);
    }
    // getResourceName gives the package, type and entry of the stored id, so the message names the
    // exact view; for example, the name ends in id/rateUsButton when that button is the first one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
