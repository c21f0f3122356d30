/*
 * Binds the layout of a list entry holding an availability text, a library text, a FrameLayout,
 * two buttons and a LinearLayout, under a ConstraintLayout root. inflate creates the layout
 * without attaching it, adds it to the parent when asked, and calls bind. bind finds the six
 * required children in a fixed order. The first lookup that returns null leaves the labeled block
 * and produces a NullPointerException naming that child's resource. Only when all six are found is
 * the root cast and the binding built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class PhysicalListItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView availability;

  /**
   * bind only checks that a view with this id exists under the root. It does not check where the
   * view sits relative to holdButton and cancelHoldButton.
   */
  @NonNull
  public final FrameLayout buttonView;

  @NonNull
  public final AppCompatButton cancelHoldButton;

  @NonNull
  public final AppCompatButton holdButton;

  @NonNull
  public final AppCompatTextView library;

  @NonNull
  public final LinearLayout main;

  private PhysicalListItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView availability, @NonNull FrameLayout buttonView,
      @NonNull AppCompatButton cancelHoldButton, @NonNull AppCompatButton holdButton,
      @NonNull AppCompatTextView library, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.availability = availability;
    this.buttonView = buttonView;
    this.cancelHoldButton = cancelHoldButton;
    this.holdButton = holdButton;
    this.library = library;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicalListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the item layout itself. Passing true would make
    // inflate return the parent, and bind would then cast and search the wrong view. When
    // attachToParent is true, parent must also be non-null for addView.
    View root = inflater.inflate(R.layout.physical_list_item_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicalListItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each id assignment comes right before its lookup so a break reports the right view. If
      // only main is missing, the message names main after five successful lookups.
      id = R.id.availability;
      AppCompatTextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.button_view;
      FrameLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.cancel_hold_button;
      AppCompatButton cancelHoldButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelHoldButton == null) {
        break missingId;
      }

      id = R.id.hold_button;
      AppCompatButton holdButton = ViewBindings.findChildViewById(rootView, id);
      if (holdButton == null) {
        break missingId;
      }

      id = R.id.library;
      AppCompatTextView library = ViewBindings.findChildViewById(rootView, id);
      if (library == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The cast comes last, so a root of another type is detected only after all six children
      // have been found.
      return new PhysicalListItemBinding2((ConstraintLayout) rootView, availability, buttonView,
          cancelHoldButton, holdButton, library, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
