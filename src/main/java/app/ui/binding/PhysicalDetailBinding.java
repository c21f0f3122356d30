/*
 * Binds the physical_detail sheet: the hold and cancel-hold buttons, a close view, a
 * handlerIndicator view, an info RecyclerView, and container, which is the root itself. inflate
 * creates the layout and passes its root to bind. bind resolves the children in a fixed order and
 * throws naming the first one that is missing. The fields are final and set once in the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * The physical copy sheet: its details and the hold buttons. container is the root itself.
 */
public final class PhysicalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelHoldButton;

  /**
   * Typed as a text view, not a button, so the view with this id must be an AppCompatTextView or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView closeButton;

  @NonNull
  public final LinearLayout container;

  /**
   * Held as a plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View handlerIndicator;

  @NonNull
  public final AppCompatButton holdButton;

  @NonNull
  public final RecyclerView infoList;

  private PhysicalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelHoldButton, @NonNull AppCompatTextView closeButton,
      @NonNull LinearLayout container, @NonNull View handlerIndicator,
      @NonNull AppCompatButton holdButton, @NonNull RecyclerView infoList) {
    this.rootView = rootView;
    this.cancelHoldButton = cancelHoldButton;
    this.closeButton = closeButton;
    this.container = container;
    this.handlerIndicator = handlerIndicator;
    this.holdButton = holdButton;
    this.infoList = infoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, since attachToRoot is false; attaching happens only below, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.physical_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicalDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the error below reports after a break.
    int id;
    missingId: {
      id = R.id.cancelHoldButton;
      AppCompatButton cancelHoldButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelHoldButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // container is not looked up: it is the root cast to LinearLayout, so it cannot be missing.
      // A root of another type throws ClassCastException here, after the two button lookups have
      // passed.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.handlerIndicator;
      View handlerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (handlerIndicator == null) {
        break missingId;
      }

      id = R.id.holdButton;
      AppCompatButton holdButton = ViewBindings.findChildViewById(rootView, id);
      if (holdButton == null) {
        break missingId;
      }

      id = R.id.infoList;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      return new PhysicalDetailBinding((LinearLayout) rootView, cancelHoldButton, closeButton,
          container, handlerIndicator, holdButton, infoList);
    }
    // Only the first missing id in lookup order is named; for example, a sheet lacking both
    // closeButton and infoList reports closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
