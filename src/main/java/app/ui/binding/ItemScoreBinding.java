/*
 * Wraps the item_score layout in typed references. inflate builds the tree and hands its root to
 * bind, which finds the four text views beneath it in a fixed order and throws at the first one
 * that is absent. The private constructor then stores what was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Binds item_score: one kind of action of the score detail, with its points each, count and subtotal.
 */
public final class ItemScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView concept;

  @NonNull
  public final AppCompatTextView subtotal;

  @NonNull
  public final AppCompatTextView value;

  private ItemScoreBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView amount, @NonNull AppCompatTextView concept, @NonNull AppCompatTextView subtotal, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.amount = amount;
    this.concept = concept;
    this.subtotal = subtotal;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left by break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.concept;
      AppCompatTextView concept = ViewBindings.findChildViewById(rootView, id);
      if (concept == null) {
        break missingId;
      }

      id = R.id.subtotal;
      AppCompatTextView subtotal = ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs the item_score root to be a
      // LinearLayout.
      return new ItemScoreBinding((LinearLayout) rootView, amount, concept, subtotal, value);
    }
    // Example: with amount and concept present but subtotal absent, id is R.id.subtotal and the
    // message ends in that resource's full name, of the form package:id/subtotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
