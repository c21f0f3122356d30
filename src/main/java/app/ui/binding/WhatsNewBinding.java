/*
 * Binds the what's new screen: a ConstraintLayout root with an accept button, a title, a photo and
 * a RecyclerView inside a NestedScrollView. inflate builds fragment_whats_new, optionally attaches
 * it and calls bind. bind looks up the children by id and fills container with the root itself, so
 * container and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;

public final class WhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView acceptButton;

  /**
   * Same object as the root, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView noveltiesRecyclerView;

  @NonNull
  public final NestedScrollView noveltiesScroll;

  @NonNull
  public final AppCompatTextView noveltiesTitle;

  @NonNull
  public final AppCompatImageView photo;

  private WhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView acceptButton,
      @NonNull ConstraintLayout container, @NonNull RecyclerView noveltiesRecyclerView,
      @NonNull NestedScrollView noveltiesScroll, @NonNull AppCompatTextView noveltiesTitle,
      @NonNull AppCompatImageView photo) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.container = container;
    this.noveltiesRecyclerView = noveltiesRecyclerView;
    this.noveltiesScroll = noveltiesScroll;
    this.noveltiesTitle = noveltiesTitle;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while the false flag leaves attaching to the next step.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the first view that was not found.
    int id;
    missingId: {
      id = R.id.accept_button;
      // Checked before the root is cast, so a missing accept_button is reported as
      // NullPointerException even when the root has the wrong type.
      ButtonView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // Cast after the first lookup: a root that is not a ConstraintLayout throws
      // ClassCastException only when accept_button exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.novelties_recycler_view;
      RecyclerView noveltiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noveltiesRecyclerView == null) {
        break missingId;
      }

      // The RecyclerView and its NestedScrollView are looked up separately; both must be
      // descendants of the root for binding to succeed.
      id = R.id.novelties_scroll;
      NestedScrollView noveltiesScroll = ViewBindings.findChildViewById(rootView, id);
      if (noveltiesScroll == null) {
        break missingId;
      }

      id = R.id.novelties_title;
      AppCompatTextView noveltiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (noveltiesTitle == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root is cast a second time, and this instance becomes both rootView and container.
      return new WhatsNewBinding((ConstraintLayout) rootView, acceptButton, container,
          noveltiesRecyclerView, noveltiesScroll, noveltiesTitle, photo);
    }
    // Resolves the numeric id of the first view not found, for example one ending in "id/photo",
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
