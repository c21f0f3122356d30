/*
 * Holds the views of one marketplace list item under a ConstraintLayout root: author, publisher
 * and title texts, a cover image, a content layout, an action button and two message texts.
 * inflate creates the row detached from its parent. bind fills every field from the row and throws
 * with the resource name of the first view it cannot find. Every field is required, so a returned
 * holder never has a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.ui.marketplace.views.AddSuggestPurchaseButton;
import velvitro.reader_kotlin.utils.widgets.CoverImageView;

public final class MarketplaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final CoverImageView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The field name differs from the constructor parameter actionButton; both refer to the view
   * with id marketplace_action_button.
   */
  @NonNull
  public final AddSuggestPurchaseButton marketplaceActionButton;

  @NonNull
  public final TextView publisherTextView;

  @NonNull
  public final AppCompatTextView recordAvailableMessage;

  @NonNull
  public final AppCompatTextView suggestedCountMessage;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Parameter order here must match the argument order in bind; types alone would not catch
   * swapped views, e.g. authorTextView and publisherTextView are both TextView.
   */
  private MarketplaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorTextView, @NonNull CoverImageView coverImage,
      @NonNull LinearLayout contentLayout, @NonNull AddSuggestPurchaseButton actionButton,
      @NonNull TextView publisherTextView, @NonNull AppCompatTextView recordAvailableMessage,
      @NonNull AppCompatTextView suggestedCountMessage, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.authorTextView = authorTextView;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.marketplaceActionButton = actionButton;
    this.publisherTextView = publisherTextView;
    this.recordAvailableMessage = recordAvailableMessage;
    this.suggestedCountMessage = suggestedCountMessage;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketplaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params from parent but leaves adding it to
    // the attachToParent check below.
    View root = inflater.inflate(R.layout.item_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketplaceItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.author_text_view;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      // The id is cover while the field is coverImage; on failure the message uses the resource
      // name, so it reads cover.
      id = R.id.cover;
      CoverImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.item_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.marketplace_action_button;
      AddSuggestPurchaseButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.publisher_text_view;
      TextView publisherTextView = ViewBindings.findChildViewById(rootView, id);
      if (publisherTextView == null) {
        break missingId;
      }

      // Likewise, the id record_already_available_message backs the field recordAvailableMessage.
      id = R.id.record_already_available_message;
      AppCompatTextView recordAvailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (recordAvailableMessage == null) {
        break missingId;
      }

      id = R.id.suggested_count_message;
      AppCompatTextView suggestedCountMessage = ViewBindings.findChildViewById(rootView, id);
      if (suggestedCountMessage == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found; a root of
      // another type fails here with ClassCastException.
      return new MarketplaceItemBinding((ConstraintLayout) rootView, authorTextView, coverImage,
          contentLayout, actionButton, publisherTextView, recordAvailableMessage,
          suggestedCountMessage, titleTextView);
    }
    // If no resource exists for id, getResourceName itself throws Resources.NotFoundException
    // instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
