/*
 * Wraps the tag_layout view, whose root is itself an AppCompatTextView, so the binding needs no
 * child lookups. inflate builds the view and passes it to bind, which casts the root and stores it
 * in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;

public final class TagLayoutBinding implements ViewBinding {
  @NonNull private final AppCompatTextView rootView;

  /**
   * Same object as rootView. The layout has no children to find.
   */
  @NonNull public final AppCompatTextView textView;

  private TagLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored, because casting null
    // succeeds in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new TagLayoutBinding((AppCompatTextView) rootView, textView);
  }
}
