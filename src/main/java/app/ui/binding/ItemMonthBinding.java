/*
 * Wraps the item_month layout, whose root is itself the text view, so getRoot and monthText return
 * one object. inflate builds the view and hands it to bind, which only casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * The month header of the dates list. monthText is the root itself.
 */
public final class ItemMonthBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView monthText;

  private ItemMonthBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView monthText) {
    this.rootView = rootView;
    this.monthText = monthText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation, and only when asked.
    View root = inflater.inflate(R.layout.item_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthBinding bind(@NonNull View rootView) {
    // There is no lookup and no missing-ID error: the root is reused for the field, and a root of
    // another type throws ClassCastException instead.
    AppCompatTextView monthText = (AppCompatTextView) rootView;
    return new ItemMonthBinding((AppCompatTextView) rootView, monthText);
  }
}
