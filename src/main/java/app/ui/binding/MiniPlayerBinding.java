/*
 * Wraps the views of the mini player layout so callers reach each child through a typed field
 * instead of repeated id lookups. inflate creates the layout and hands its root to bind. bind
 * finds each required child, stops at the first one that is missing and throws with that id's
 * resource name; otherwise it builds the holder. The nested controls area is kept as its own
 * PlayerControlsBinding rather than as a bare view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * The mini player bar: cover, title, subtitle, progress and the player controls. container is
 * the root itself.
 */
public final class MiniPlayerBinding implements ViewBinding {
  /**
   * The same object as container; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds a binding, not a view: bind wraps the controls child in PlayerControlsBinding.
   */
  @NonNull
  public final PlayerControlsBinding controls;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private MiniPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull PlayerControlsBinding controls, @NonNull AppCompatImageView image,
      @NonNull SeekBar seekBar, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.controls = controls;
    this.image = image;
    this.seekBar = seekBar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root rather than parent, and bind
    // always receives that root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPlayerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the child that was not found.
    int id;
    missingId: {
      // container is not looked up but cast from the root, before any lookup, so a root of another
      // type fails with ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.controls;
      View controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later child
      // turns out to be missing.
      PlayerControlsBinding controls = PlayerControlsBinding.bind(controlsView);

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MiniPlayerBinding((ConstraintLayout) rootView, container, controls, image, seekBar,
          subtitle, title);
    }
    // Only the first missing id in lookup order is reported; for example, if both image and title
    // are absent, the message names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
