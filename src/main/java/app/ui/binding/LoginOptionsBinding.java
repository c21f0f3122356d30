/*
 * Wraps a view tree that already exists, whose root is a LinearLayout, and gives typed final
 * references to sixteen required child views plus contentLayout, which is the root itself. Only
 * bind is provided, with no inflate, so the caller must supply an already inflated view. bind
 * checks each lookup in turn and throws naming the first missing id. Otherwise every field is
 * non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class LoginOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView aboutButton;

  @NonNull
  public final AppCompatTextView accessibilityButton;

  @NonNull
  public final AppCompatTextView accessibilityCertificateButton;

  /**
   * Typed as plain View, like the other delimiter fields and separationView. Only View members
   * such as visibility are usable without a cast.
   */
  @NonNull
  public final View accessibilityDelimiter;

  @NonNull
  public final FrameLayout basicLoginForm;

  @NonNull
  public final View certificateDelimiter;

  @NonNull
  public final View finishDelimiter;

  @NonNull
  public final AppCompatButton forgotPasswordButton;

  @NonNull
  public final AppCompatButton guestButton;

  @NonNull
  public final AppCompatTextView guestText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View initDelimiter;

  /**
   * Same object as rootView, filled in bind by casting the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View separationView;

  @NonNull
  public final AppCompatButton signUpButton;

  @NonNull
  public final AppCompatTextView supportButton;

  @NonNull
  public final View supportDelimiter;

  private LoginOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView aboutButton, @NonNull AppCompatTextView accessibilityButton,
      @NonNull AppCompatTextView accessibilityCertificateButton,
      @NonNull View accessibilityDelimiter, @NonNull FrameLayout basicLoginForm,
      @NonNull View certificateDelimiter, @NonNull View finishDelimiter,
      @NonNull AppCompatButton forgotPasswordButton, @NonNull AppCompatButton guestButton,
      @NonNull AppCompatTextView guestText, @NonNull AppCompatImageView imageView,
      @NonNull View initDelimiter, @NonNull LinearLayout contentLayout,
      @NonNull View separationView, @NonNull AppCompatButton signUpButton,
      @NonNull AppCompatTextView supportButton, @NonNull View supportDelimiter) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.accessibilityButton = accessibilityButton;
    this.accessibilityCertificateButton = accessibilityCertificateButton;
    this.accessibilityDelimiter = accessibilityDelimiter;
    this.basicLoginForm = basicLoginForm;
    this.certificateDelimiter = certificateDelimiter;
    this.finishDelimiter = finishDelimiter;
    this.forgotPasswordButton = forgotPasswordButton;
    this.guestButton = guestButton;
    this.guestText = guestText;
    this.imageView = imageView;
    this.initDelimiter = initDelimiter;
    this.contentLayout = contentLayout;
    this.separationView = separationView;
    this.signUpButton = signUpButton;
    this.supportButton = supportButton;
    this.supportDelimiter = supportDelimiter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order below. When several views are missing, the message names the earliest
   * one, for example aboutButton before supportButton.
   */
  @NonNull
  public static LoginOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is assigned right before each search, so at a break it still names the view that came
    // back null.
    missingId: {
      id = R.id.aboutButton;
      AppCompatTextView aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.accessibilityButton;
      AppCompatTextView accessibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityButton == null) {
        break missingId;
      }

      id = R.id.accessibilityCertificateButton;
      AppCompatTextView accessibilityCertificateButton = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityCertificateButton == null) {
        break missingId;
      }

      id = R.id.accessibility_delimiter;
      View accessibilityDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityDelimiter == null) {
        break missingId;
      }

      id = R.id.basicLoginForm;
      FrameLayout basicLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (basicLoginForm == null) {
        break missingId;
      }

      id = R.id.certificate_delimiter;
      View certificateDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (certificateDelimiter == null) {
        break missingId;
      }

      id = R.id.finish_delimiter;
      View finishDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (finishDelimiter == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      AppCompatButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.guestButton;
      AppCompatButton guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.guestText;
      AppCompatTextView guestText = ViewBindings.findChildViewById(rootView, id);
      if (guestText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.init_delimiter;
      View initDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (initDelimiter == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. The cast throws ClassCastException if the root
      // is not a LinearLayout, and in that case the views after it are never checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.separationView;
      View separationView = ViewBindings.findChildViewById(rootView, id);
      if (separationView == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      AppCompatButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.supportButton;
      AppCompatTextView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.support_delimiter;
      View supportDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (supportDelimiter == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Several neighbours share a type, such as
      // the View delimiters and the AppCompatButton buttons, so a swap would compile but bind the
      // wrong view.
      return new LoginOptionsBinding((LinearLayout) rootView, aboutButton, accessibilityButton,
          accessibilityCertificateButton, accessibilityDelimiter, basicLoginForm,
          certificateDelimiter, finishDelimiter, forgotPasswordButton, guestButton, guestText,
          imageView, initDelimiter, contentLayout, separationView, signUpButton, supportButton,
          supportDelimiter);
    }
    // Reached only through a break. getResourceName turns the failing id into a readable name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
