/*
 * Binds a filter item whose only child is a text view under a ConstraintLayout root. With one id
 * to report, bind writes the check and its message inline instead of tracking an id variable.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class ItemUserGroupFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView filter;

  /**
   * Private; only bind constructs it.
   */
  private ItemUserGroupFilterBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView filter) {
    this.root = root;
    this.filter = filter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUserGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_group_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGroupFilterBinding bind(@NonNull View rootView) {
    // The lookup runs before the root cast, so a missing filter text is reported even if the root
    // type is wrong.
    AppCompatTextView filter = ViewBindings.findChildViewById(rootView, R.id.filter);
    if (filter == null) {
      // R.id.filter is named directly because it is the only id that can be missing.
      String missingId = rootView.getResources().getResourceName(R.id.filter);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ItemUserGroupFilterBinding((ConstraintLayout) rootView, filter);
  }
}
