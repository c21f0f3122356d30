/*
 * Wraps an empty-list view that was already inflated. Only bind is offered, so the caller supplies
 * a view created elsewhere. bind looks up the message and the button in that order and throws,
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for an empty list: a message (bt) and an action button (mbt).
 */
public final class EmptyVisualizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bt;

  @NonNull
  public final MaterialButton mbt;

  private EmptyVisualizationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView bt,
      @NonNull MaterialButton mbt) {
    this.rootView = rootView;
    this.bt = bt;
    this.mbt = mbt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyVisualizationBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If bt is present but mbt is not, the break leaves id at
    // R.id.mbt and the exception names it.
    int id;
    missingId: {
      id = R.id.bt;
      AppCompatTextView bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.mbt;
      MaterialButton mbt = ViewBindings.findChildViewById(rootView, id);
      if (mbt == null) {
        break missingId;
      }

      // Reached only with both views found. The cast throws ClassCastException when the root is
      // not a LinearLayout.
      return new EmptyVisualizationBinding((LinearLayout) rootView, bt, mbt);
    }
    // Builds the readable resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
