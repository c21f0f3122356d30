/*
 * Binds a row of media buttons (forward, play/pause and rewind) under a ConstraintLayout root that
 * is also exposed as layout. Only bind builds it. bind checks each button id in turn and throws
 * with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class MediaControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView forwardButton;

  @NonNull
  public final AppCompatImageView playPauseButton;

  @NonNull
  public final AppCompatImageView rewindButton;

  /**
   * layout is the third parameter, between the buttons, so callers must follow this signature
   * rather than the field order.
   */
  private MediaControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView forwardButton, @NonNull AppCompatImageView playPauseButton,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView rewindButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.forwardButton = forwardButton;
    this.playPauseButton = playPauseButton;
    this.rewindButton = rewindButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.forward_button;
      AppCompatImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      AppCompatImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // The cast runs between the second and third lookups. A root of the wrong type that holds
      // both buttons throws ClassCastException here before rewind_button is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rewind_button;
      AppCompatImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      // The root is cast again here, and the same object fills both rootView and layout.
      return new MediaControlsBinding((ConstraintLayout) rootView, forwardButton, playPauseButton,
          layout, rewindButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
