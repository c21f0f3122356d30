/*
 * Binds five player control images (rewind, previous, play/pause, next and forward), whose
 * ConstraintLayout root is also stored as playerControlsLayout. Only bind exists, so it works on
 * views already inflated elsewhere. It looks the controls up in the order forward, next,
 * play/pause, previous, rewind and throws with the first missing id. A returned binding has all
 * five controls non-null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView forwardButton;

  @NonNull
  public final AppCompatImageView nextButton;

  @NonNull
  public final AppCompatImageView playPauseButton;

  /**
   * Same object as root.
   */
  @NonNull
  public final ConstraintLayout playerControlsLayout;

  @NonNull
  public final AppCompatImageView prevButton;

  @NonNull
  public final AppCompatImageView rewindButton;

  /**
   * Private; instances come only from bind once every control is found.
   */
  private PlayerControlsBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView forwardButton, @NonNull AppCompatImageView nextButton,
      @NonNull AppCompatImageView playPauseButton,
      @NonNull ConstraintLayout playerControlsLayout, @NonNull AppCompatImageView prevButton,
      @NonNull AppCompatImageView rewindButton) {
    this.root = root;
    this.forwardButton = forwardButton;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.playerControlsLayout = playerControlsLayout;
    this.prevButton = prevButton;
    this.rewindButton = rewindButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id holds the control being tried. For example, if forward_button and next_button are found
    // but play_pause_button is not, the message names play_pause_button, and the root cast below
    // is never reached.
    missingId: {
      id = R.id.forward_button;
      AppCompatImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      AppCompatImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type fails here only when the first three
      // controls exist; otherwise the missing-view error comes first.
      ConstraintLayout playerControlsLayout = (ConstraintLayout) rootView;

      id = R.id.prev_button;
      AppCompatImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      AppCompatImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      // Reached only when all five controls were found; root and playerControlsLayout are the same
      // view.
      return new PlayerControlsBinding((ConstraintLayout) rootView, forwardButton, nextButton,
          playPauseButton, playerControlsLayout, prevButton, rewindButton);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
