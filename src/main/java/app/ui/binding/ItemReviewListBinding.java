/*
 * Holds typed references to the eleven child views of the item_review_list layout: seven text
 * views and four image views. inflate builds the tree and hands it to bind. bind resolves each ID
 * below the root in alphabetical order and throws a NullPointerException naming the first missing
 * view. Otherwise it casts the root to LinearLayout and passes all twelve views, root first, to
 * the private constructor. Constructor parameters follow the same order as the lookups. Adding a
 * view therefore means adding a field, a parameter, a lookup step and an argument in matching
 * positions.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * One review of the full review list, with its votes and delete button.
 */
public final class ItemReviewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView dislikeButton;

  @NonNull
  public final AppCompatTextView dislikes;

  @NonNull
  public final AppCompatTextView initials;

  @NonNull
  public final AppCompatImageView likeButton;

  @NonNull
  public final AppCompatTextView likes;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Neighbouring parameters of the same type, such as comment and date, can be swapped without a
   * compile error, so the call in bind must keep this order.
   */
  private ItemReviewListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView comment,
      @NonNull AppCompatTextView date, @NonNull AppCompatImageView deleteButton,
      @NonNull AppCompatImageView dislikeButton, @NonNull AppCompatTextView dislikes,
      @NonNull AppCompatTextView initials, @NonNull AppCompatImageView likeButton,
      @NonNull AppCompatTextView likes, @NonNull AppCompatImageView picture,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.comment = comment;
    this.date = date;
    this.deleteButton = deleteButton;
    this.dislikeButton = dislikeButton;
    this.dislikes = dislikes;
    this.initials = initials;
    this.likeButton = likeButton;
    this.likes = likes;
    this.picture = picture;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. addView attaches the root when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewListBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's children and their subtrees, not the root itself. If
    // an ID occurs twice, the match under the earliest child wins.
    missingId: {
      id = R.id.comment;
      AppCompatTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The vote controls have IDs separate from their counts, so a layout with dislikes but no
      // dislikeButton still fails here, naming dislikeButton.
      id = R.id.dislikeButton;
      AppCompatImageView dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.dislikes;
      AppCompatTextView dislikes = ViewBindings.findChildViewById(rootView, id);
      if (dislikes == null) {
        break missingId;
      }

      id = R.id.initials;
      AppCompatTextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.likeButton;
      AppCompatImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likes;
      AppCompatTextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The twelve arguments go in constructor order. A root of any type other than LinearLayout
      // throws ClassCastException before the binding exists.
      return new ItemReviewListBinding((LinearLayout) rootView, comment, date, deleteButton,
          dislikeButton, dislikes, initials, likeButton, likes, picture, time, userName);
    }
    // getResourceName gives the full name of whichever ID the block stopped on. For example, if
    // every view through likes is found and picture is not, the message names picture, and time
    // and userName are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
