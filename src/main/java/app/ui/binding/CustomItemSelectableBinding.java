/*
 * Holds the two children of a selectable item, a check image and a title text, under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind fails with
 * the missing view's id if either child is absent, otherwise it returns a binding whose fields are
 * all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class CustomItemSelectableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; instances come only from bind.
   */
  private CustomItemSelectableBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView check, @NonNull AppCompatTextView title) {
    this.root = root;
    this.check = check;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomItemSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does that when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.custom_item_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemSelectableBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id tracks the lookup in progress. A missing check reports check, and a missing title reports
    // title; title is only tried once check is found.
    missingId: {
      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after both lookups passed.
      return new CustomItemSelectableBinding((ConstraintLayout) rootView, check, title);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
