/*
 * Gives typed access to the five child views of a book item layout whose root is a
 * ConstraintLayout. Only bind is offered, so the caller supplies a view that is already inflated.
 * bind looks up author, cover, description, publisher and title in that order and builds the
 * binding only when every one exists. The first lookup that returns null leaves the labeled block,
 * and bind then throws a NullPointerException carrying that view's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.utils.widgets.CoverImageView;

public final class BookItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. It is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView publisher;

  @NonNull
  public final AppCompatTextView title;

  private BookItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView author,
      @NonNull CoverImageView cover, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView publisher, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.author = author;
    this.cover = cover;
    this.description = description;
    this.publisher = publisher;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each assignment to id comes right before its lookup so the error path reports the view
      // that failed. If author and cover exist but description does not, the message names
      // description.
      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.cover;
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.publisher;
      AppCompatTextView publisher = ViewBindings.findChildViewById(rootView, id);
      if (publisher == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. So a root of the wrong type that
      // also lacks a child reports the missing child rather than a ClassCastException.
      return new BookItemBinding((ConstraintLayout) rootView, author, cover, description, publisher,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
