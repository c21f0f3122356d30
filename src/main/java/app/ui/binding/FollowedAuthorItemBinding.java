/*
 * Wraps the views of a followed-author item: a CardView root containing a ConstraintLayout, a
 * background image, a SelectableCircle and a name text. inflate creates the layout without
 * attaching it, adds it to the parent only when asked, and then calls bind. bind resolves the
 * required children in order and builds the binding when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id. The root is stored both as rootView and as
 * cardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public final class FollowedAuthorItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * This is the same object as the root. bind casts the view it was given rather than looking up a
   * child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final SelectableCircle ivSelected;

  @NonNull
  public final AppCompatTextView tvName;

  private FollowedAuthorItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clMain,
      @NonNull CardView cardView, @NonNull AppCompatImageView ivBackground,
      @NonNull SelectableCircle ivSelected, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cardView = cardView;
    this.ivBackground = ivBackground;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowedAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate but attachToParent is not. The separate addView call
    // therefore needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_followed_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowedAuthorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // This cast runs after clMain is found. If clMain is missing, the NullPointerException comes
      // first; otherwise a root that is not a CardView throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      SelectableCircle ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FollowedAuthorItemBinding((CardView) rootView, clMain, cardView, ivBackground,
          ivSelected, tvName);
    }
    // id still equals the id whose lookup failed, because each branch breaks right after assigning
    // and testing it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
