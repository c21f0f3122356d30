/*
 * Binds one purchase_suggestion_item row: an action image, the author, title, request and response
 * dates, and a status view of the app's SuggestPurchaseStatusTextView type. inflate creates the
 * row without attaching it, adds it to parent on request, then calls bind. bind looks up the six
 * children in a fixed order and throws naming the first absent id; otherwise it returns a holder
 * whose fields never change.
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

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

import es.velvitro.pichincha.R;

/**
 * One purchase suggestion with its dates and status.
 */
public final class PurchaseSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionButton;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final AppCompatTextView requestDate;

  @NonNull
  public final AppCompatTextView responseDate;

  /**
   * An app widget type; bind requires the suggestStatus view to be this class or a subclass, or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final SuggestPurchaseStatusTextView suggestStatus;

  @NonNull
  public final AppCompatTextView title;

  private PurchaseSuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionButton, @NonNull AppCompatTextView author,
      @NonNull AppCompatTextView requestDate, @NonNull AppCompatTextView responseDate,
      @NonNull SuggestPurchaseStatusTextView suggestStatus, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.author = author;
    this.requestDate = requestDate;
    this.responseDate = responseDate;
    this.suggestStatus = suggestStatus;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row's root; parent, if given, supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.purchase_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseSuggestionItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error after the block names the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      AppCompatImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.requestDate;
      AppCompatTextView requestDate = ViewBindings.findChildViewById(rootView, id);
      if (requestDate == null) {
        break missingId;
      }

      id = R.id.responseDate;
      AppCompatTextView responseDate = ViewBindings.findChildViewById(rootView, id);
      if (responseDate == null) {
        break missingId;
      }

      id = R.id.suggestStatus;
      SuggestPurchaseStatusTextView suggestStatus = ViewBindings.findChildViewById(rootView, id);
      if (suggestStatus == null) {
        break missingId;
      }

      // title is the last lookup, so the return below runs only after all six children were found.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PurchaseSuggestionItemBinding((LinearLayout) rootView, actionButton, author,
          requestDate, responseDate, suggestStatus, title);
    }
    // Only the first missing id in lookup order is named; for example, a row lacking both author
    // and title reports author.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
