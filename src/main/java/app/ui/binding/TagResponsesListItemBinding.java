/*
 * Binds a list item holding one response text under a ConstraintLayout root, which is exposed both
 * through getRoot and as contentLayout. inflate creates the layout and calls bind, which checks
 * its single child inline.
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

public final class TagResponsesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView responseText;

  private TagResponsesListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView responseText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.responseText = responseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagResponsesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tag_responses_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagResponsesListItemBinding bind(@NonNull View rootView) {
    // Cast first, so a wrong root type throws ClassCastException before the text lookup.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // The layout id tvResponse differs from the field name responseText; the error message below
    // uses the layout id.
    AppCompatTextView responseText = ViewBindings.findChildViewById(rootView, R.id.tvResponse);
    if (responseText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvResponse);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both root arguments are the same view.
    return new TagResponsesListItemBinding((ConstraintLayout) rootView, contentLayout, responseText);
  }
}
