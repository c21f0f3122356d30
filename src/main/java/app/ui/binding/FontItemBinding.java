/*
 * Exposes the single text view of a font row under both getRoot and itemText. inflate builds the
 * row with no parent and bind only casts the root, so there are no child lookups that could fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * One row of the font and language popups. itemText is the root itself.
 */
public final class FontItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView itemText;

  private FontItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams from the root's layout_ attributes,
    // so whatever container later receives the row sets its size.
    return bind(inflater.inflate(R.layout.font_item, null, false));
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if font_item's root is not an AppCompatTextView.
    AppCompatTextView itemText = (AppCompatTextView) rootView;
    return new FontItemBinding((AppCompatTextView) rootView, itemText);
  }
}
