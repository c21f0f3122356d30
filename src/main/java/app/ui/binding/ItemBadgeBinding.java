/*
 * Binds a badge item: icon, title, subtitle, position and won texts, a progress bar and a divider,
 * all under a ConstraintLayout root that is also stored as container. inflate creates the layout
 * and calls bind. bind casts the root, then looks up the seven children by id in a fixed order and
 * throws with the first one that is missing. Every field is required, so a returned binding holds
 * no null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatImageView iconBadge;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView subtitleBadge;

  @NonNull
  public final AppCompatTextView titleBadge;

  @NonNull
  public final AppCompatTextView won;

  /**
   * Private; only bind constructs it, after every lookup has succeeded.
   */
  private ItemBadgeBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull View dividerLine, @NonNull AppCompatImageView iconBadge,
      @NonNull AppCompatTextView position, @NonNull ProgressBar progressbar,
      @NonNull AppCompatTextView subtitleBadge, @NonNull AppCompatTextView titleBadge,
      @NonNull AppCompatTextView won) {
    this.root = root;
    this.container = container;
    this.dividerLine = dividerLine;
    this.iconBadge = iconBadge;
    this.position = position;
    this.progressbar = progressbar;
    this.subtitleBadge = subtitleBadge;
    this.titleBadge = titleBadge;
    this.won = won;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id holds the child currently being looked up. For example, if divider_line and icon_badge
    // are found but position is not, the break leaves id at position and the message names it;
    // later lookups never run.
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails with ClassCastException rather
      // than with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider_line;
      // Typed only as View, so any view class carrying this id satisfies the lookup.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.icon_badge;
      AppCompatImageView iconBadge = ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      id = R.id.position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.subtitle_badge;
      AppCompatTextView subtitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBadge == null) {
        break missingId;
      }

      id = R.id.title_badge;
      AppCompatTextView titleBadge = ViewBindings.findChildViewById(rootView, id);
      if (titleBadge == null) {
        break missingId;
      }

      id = R.id.won;
      AppCompatTextView won = ViewBindings.findChildViewById(rootView, id);
      if (won == null) {
        break missingId;
      }

      // Reached only when all seven children were found; root and container are the same view.
      return new ItemBadgeBinding((ConstraintLayout) rootView, container, dividerLine, iconBadge,
          position, progressbar, subtitleBadge, titleBadge, won);
    }
    // Converts the failed id to its resource name so the exception names the view, for example
    // ending in id/won.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
