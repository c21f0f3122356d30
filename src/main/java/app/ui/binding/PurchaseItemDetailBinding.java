/*
 * Binds a purchase detail screen: a close button, a gradient view, a toolbar layout, an action
 * button with its container, and an included book item wrapped in BookItemBinding. The root is
 * kept as a plain View with no cast, so bind accepts a root of any View type. bind throws with the
 * resource name of the first child id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.ui.marketplace.views.AddSuggestPurchaseButton;

public final class PurchaseItemDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AddSuggestPurchaseButton actionButton;

  @NonNull
  public final ConstraintLayout actionButtonContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * gradient is a bare View; bind checks only that it is present.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final BookItemBinding recordContent;

  private PurchaseItemDetailBinding(@NonNull View rootView,
      @NonNull AddSuggestPurchaseButton actionButton,
      @NonNull ConstraintLayout actionButtonContainer, @NonNull AppCompatImageView closeButton,
      @NonNull View gradient, @NonNull RelativeLayout toolbarLayout,
      @NonNull BookItemBinding recordContent) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonContainer = actionButtonContainer;
    this.closeButton = closeButton;
    this.gradient = gradient;
    this.toolbarLayout = toolbarLayout;
    this.recordContent = recordContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent gives only layout params. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_purchase_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseItemDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // With close_button and gradient present but marketplace_action_button absent, id holds
      // R.id.marketplace_action_button at the break and the message names it.
      id = R.id.marketplace_action_button;
      AddSuggestPurchaseButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.marketplace_action_button_container;
      ConstraintLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonContainer == null) {
        break missingId;
      }

      id = R.id.record_content_layout;
      View recordContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordContentLayout == null) {
        break missingId;
      }
      // The nested bind runs on the found view right away. Any exception it throws is not caught
      // here, so the toolbar_layout check after it is skipped.
      BookItemBinding recordContent = BookItemBinding.bind(recordContentLayout);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // rootView is passed uncast, so getRoot() returns exactly the view handed to bind.
      return new PurchaseItemDetailBinding(rootView, actionButton, actionButtonContainer,
          closeButton, gradient, toolbarLayout, recordContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
