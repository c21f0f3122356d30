/*
 * Holds typed references to the five text views and two image views of the item_review layout.
 * inflate builds the tree and passes it to bind. bind resolves the seven IDs one by one below the
 * root, in alphabetical order, and throws a NullPointerException naming the first it cannot find.
 * Only when all seven are present is the root cast to LinearLayout and the binding made. The
 * fields are final, so a binding always points at the views it was built with.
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
 * One review of the record detail. The comment is cut at three lines; showMore opens the rest.
 */
public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView initials;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final AppCompatImageView showMore;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView userName;

  private ItemReviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView comment,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView initials,
      @NonNull AppCompatImageView picture, @NonNull AppCompatImageView showMore,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.comment = comment;
    this.date = date;
    this.initials = initials;
    this.picture = picture;
    this.showMore = showMore;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. False leaves attaching to the caller while
    // still using the parent for layout params.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces seven separate throw sites: each failed lookup breaks out with id
    // still holding the ID just tried.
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

      id = R.id.initials;
      AppCompatTextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      // picture is an image view and initials a text view, and both are required, so the layout
      // must contain each.
      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.showMore;
      AppCompatImageView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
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

      // Example: with comment through showMore found and time absent, id holds R.id.time and the
      // error names it; userName is then never searched.
      return new ItemReviewBinding((LinearLayout) rootView, comment, date, initials, picture,
          showMore, time, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
