/*
 * Binds an empty-state message whose root is a LinearLayout holding one text view. bind finds that
 * text view by id and casts the root. It throws if the text view is absent, and the binding holds
 * both references for the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class EmptyMessageBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textEmptyMessage;

  private EmptyMessageBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textEmptyMessage) {
    this.rootView = rootView;
    this.textEmptyMessage = textEmptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMessageBinding2 bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that was not found.
    int id;
    missingId: {
      id = R.id.text_empty_message;
      // The search covers only descendants, so the message view must sit below the root and cannot
      // be the root itself.
      AppCompatTextView textEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyMessage == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a non-LinearLayout root fails with ClassCastException
      // only once the text view has been found.
      return new EmptyMessageBinding2((LinearLayout) rootView, textEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
