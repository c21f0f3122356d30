/*
 * Exposes the views of a ConstraintLayout holding two ButtonView buttons, a Guideline and a title
 * text. Only bind exists, so the layout is inflated elsewhere and its root is passed in. bind
 * resolves the four ids in order and throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;

public final class SuggestButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ButtonView acceptAddSuggestButton;

  @NonNull
  public final ButtonView denyAddSuggestButton;

  /**
   * A Guideline is a ConstraintLayout helper view. bind requires it like the other children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView title;

  private SuggestButtonsBinding(@NonNull ConstraintLayout root,
      @NonNull ButtonView acceptAddSuggestButton, @NonNull ButtonView denyAddSuggestButton,
      @NonNull Guideline guideline, @NonNull AppCompatTextView title) {
    this.root = root;
    this.acceptAddSuggestButton = acceptAddSuggestButton;
    this.denyAddSuggestButton = denyAddSuggestButton;
    this.guideline = guideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SuggestButtonsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block to the throw below. Success returns from inside
    // it.
    missingId: {
      id = R.id.accept_add_suggest_button;
      ButtonView acceptAddSuggestButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAddSuggestButton == null) {
        break missingId;
      }

      id = R.id.deny_add_suggest_button;
      ButtonView denyAddSuggestButton = ViewBindings.findChildViewById(rootView, id);
      if (denyAddSuggestButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SuggestButtonsBinding((ConstraintLayout) rootView, acceptAddSuggestButton,
          denyAddSuggestButton, guideline, title);
    }
    // Worked case: if only title is missing, the first three lookups pass and id holds title's id,
    // so the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
