/*
 * Wraps item_date, a LinearLayout row with a single date text. inflate creates the row and passes
 * it to bind. bind requires dateText and throws NullPointerException with its resource name if it
 * is absent.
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
 * One day of the dates list. rootLayout is the root itself.
 */
public final class ItemDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * The same object as rootView, reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemDateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView dateText,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is not looked up but cast directly, because findChildViewById searches only the
      // root's children and would not match the root itself; a ClassCastException results if the
      // root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new ItemDateBinding((LinearLayout) rootView, dateText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
