/*
 * Wraps item_bookmark, a LinearLayout row holding a highlight text, a progress text and a radio
 * button. inflate creates the row and always ends in bind. bind finds the three children in the
 * order highlightText, progress, radioButtonDelete and throws NullPointerException with the
 * resource name of the first one missing. The binding only holds references and sets no text,
 * visibility or listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * One bookmark row of the reader panel. radioButtonDelete shows only in selection mode.
 */
public final class ItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView highlightText;

  /**
   * progress is a text view, not a progress bar, so callers set it as text.
   */
  @NonNull
  public final AppCompatTextView progress;

  /**
   * Held whatever its visibility; the binding neither shows nor hides it.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonDelete;

  private ItemBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView highlightText, @NonNull AppCompatTextView progress,
      @NonNull AppCompatRadioButton radioButtonDelete) {
    this.rootView = rootView;
    this.highlightText = highlightText;
    this.progress = progress;
    this.radioButtonDelete = radioButtonDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup; for example, a row lacking only the radio button
    // reports radioButtonDelete after both texts are found.
    missingId: {
      id = R.id.highlightText;
      AppCompatTextView highlightText = ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatTextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radioButtonDelete;
      AppCompatRadioButton radioButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDelete == null) {
        break missingId;
      }

      return new ItemBookmarkBinding((LinearLayout) rootView, highlightText, progress,
          radioButtonDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
