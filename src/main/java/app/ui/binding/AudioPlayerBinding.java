/*
 * Holds typed references to the controls of an audio player panel, each found by id under a
 * ConstraintLayout root. bind is the only way to build one. It looks up the fourteen children in a
 * fixed order, stops at the first one that is absent and throws with that id's resource name, and
 * otherwise passes them all to the private constructor. Every field is final, so the references
 * stay tied to the view tree they were bound from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.DottedSeekBar;

public final class AudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView closeButton;

  @NonNull
  public final ImageView decreaseSpeed;

  @NonNull
  public final FrameLayout handlerIndicator;

  @NonNull
  public final ImageView increaseSpeed;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final ConstraintLayout languageSpinner;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final TextView speed;

  @NonNull
  public final LinearLayoutCompat speedLayout;

  @NonNull
  public final AppCompatTextView spinnerLanguageText;

  @NonNull
  public final AppCompatTextView spinnerTitle;

  @NonNull
  public final DottedSeekBar seekBar;

  /**
   * Parameter order differs from field order: seekBar comes fourth here but is the last field. A
   * caller must follow this signature, not the field list; each argument is stored as given.
   */
  private AudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView closeButton, @NonNull ImageView decreaseSpeed,
      @NonNull DottedSeekBar seekBar, @NonNull FrameLayout handlerIndicator,
      @NonNull ImageView increaseSpeed, @NonNull AppCompatImageView expandIcon,
      @NonNull ConstraintLayout languageSpinner, @NonNull ImageView next,
      @NonNull ImageView playPause, @NonNull ImageView previous, @NonNull TextView speed,
      @NonNull LinearLayoutCompat speedLayout, @NonNull AppCompatTextView spinnerLanguageText,
      @NonNull AppCompatTextView spinnerTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.decreaseSpeed = decreaseSpeed;
    this.handlerIndicator = handlerIndicator;
    this.increaseSpeed = increaseSpeed;
    this.expandIcon = expandIcon;
    this.languageSpinner = languageSpinner;
    this.next = next;
    this.playPause = playPause;
    this.previous = previous;
    this.speed = speed;
    this.speedLayout = speedLayout;
    this.spinnerLanguageText = spinnerLanguageText;
    this.spinnerTitle = spinnerTitle;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup first writes its id into the shared local. The code after the labeled block is
   * reached only through a break, because a full pass returns from inside the block, so reaching
   * the throw always means some required child was not found.
   */
  @NonNull
  public static AudioPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.decreaseSpeed;
      ImageView decreaseSpeed = ViewBindings.findChildViewById(rootView, id);
      if (decreaseSpeed == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order of their names, and that order decides which id a
      // failure reports. With both next and speed missing, the break at next comes first and the
      // message names next.
      id = R.id.dottedSeekBar;
      DottedSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.handler_indicator;
      FrameLayout handlerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (handlerIndicator == null) {
        break missingId;
      }

      id = R.id.increaseSpeed;
      ImageView increaseSpeed = ViewBindings.findChildViewById(rootView, id);
      if (increaseSpeed == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.languageSpinner;
      ConstraintLayout languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      LinearLayoutCompat speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.spinner_text_language;
      AppCompatTextView spinnerLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguageText == null) {
        break missingId;
      }

      id = R.id.spinner_title;
      AppCompatTextView spinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // ConstraintLayout but has all fourteen children fails with ClassCastException rather than
      // the missing-view message.
      return new AudioPlayerBinding((ConstraintLayout) rootView, closeButton, decreaseSpeed,
          seekBar,
          handlerIndicator, increaseSpeed, expandIcon, languageSpinner, next, playPause,
          previous, speed, speedLayout, spinnerLanguageText, spinnerTitle);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // missing view by its resource entry rather than by the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
