/*
 * Binds an empty-state view tree rooted at a LinearLayout, exposing a browse button, its
 * container, a message text and an access text. Only bind is offered, so the caller must already
 * hold the inflated root. bind resolves four children by ID in order, and the first one it cannot
 * find ends the search with a NullPointerException that names that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatButton btnBrowse;

  @NonNull public final ConstraintLayout constraintBrowse;

  /**
   * Not a child view: bind sets it to the root itself, so layout and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull public final LinearLayout layout;

  @NonNull public final AppCompatTextView textEmptyMessage;

  @NonNull public final AppCompatTextView txtAccess;

  private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnBrowse,
      @NonNull ConstraintLayout constraintBrowse, @NonNull LinearLayout layout,
      @NonNull AppCompatTextView textEmptyMessage, @NonNull AppCompatTextView txtAccess) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.constraintBrowse = constraintBrowse;
    this.layout = layout;
    this.textEmptyMessage = textEmptyMessage;
    this.txtAccess = txtAccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Carries the ID last tried out of the labeled block, for use in the error message.
    int id;
    missingId: {
      id = R.id.btnBrowse;
      AppCompatButton btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.constraintBrowse;
      ConstraintLayout constraintBrowse = ViewBindings.findChildViewById(rootView, id);
      if (constraintBrowse == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout passes the first two
      // checks and then fails here with ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.text_empty_message;
      AppCompatTextView textEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyMessage == null) {
        break missingId;
      }

      id = R.id.txtAccess;
      AppCompatTextView txtAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtAccess == null) {
        break missingId;
      }

      return new EmptyStateBinding((LinearLayout) rootView, btnBrowse, constraintBrowse, layout,
          textEmptyMessage, txtAccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
