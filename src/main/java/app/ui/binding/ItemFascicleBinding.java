/*
 * Wraps the item_fascicle layout, whose root is a single text view, so getRoot and issueNumber
 * give the same object. inflate builds the view and passes it to bind, which does no child lookup
 * and only casts.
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
 * One fascicle of a periodical. issueNumber is the root itself.
 */
public final class ItemFascicleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView issueNumber;

  private ItemFascicleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView issueNumber) {
    this.rootView = rootView;
    this.issueNumber = issueNumber;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFascicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fascicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFascicleBinding bind(@NonNull View rootView) {
    // No ID is checked here. A root of any other type fails the cast with a ClassCastException,
    // not with the missing-view error the other bindings throw.
    AppCompatTextView issueNumber = (AppCompatTextView) rootView;
    return new ItemFascicleBinding((AppCompatTextView) rootView, issueNumber);
  }
}
