/*
 * Binds a LinearLayout of four buttons to typed fields: three required and one optional. This
 * class only offers bind, so the caller supplies a view already inflated elsewhere. bind resolves
 * the required buttons in order and throws with the first missing one's resource name. When its id
 * is absent, seeLessPhysicalButton is stored as null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class SeeButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatButton seeDescendants;

  @NonNull
  public final AppCompatButton seeFascicles;

  /**
   * The only Nullable field. bind accepts its absence, so callers must check it for null before
   * use.
   */
  @Nullable
  public final AppCompatButton seeLessPhysicalButton;

  @NonNull
  public final AppCompatButton seeMorePhysicalButton;

  private SeeButtonsBinding(@NonNull LinearLayout root, @NonNull AppCompatButton seeDescendants,
      @NonNull AppCompatButton seeFascicles, @Nullable AppCompatButton seeLessPhysicalButton,
      @NonNull AppCompatButton seeMorePhysicalButton) {
    this.root = root;
    this.seeDescendants = seeDescendants;
    this.seeFascicles = seeFascicles;
    this.seeLessPhysicalButton = seeLessPhysicalButton;
    this.seeMorePhysicalButton = seeMorePhysicalButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SeeButtonsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.see_descendants;
      AppCompatButton seeDescendants = ViewBindings.findChildViewById(rootView, id);
      if (seeDescendants == null) {
        break missingId;
      }

      id = R.id.see_fascicles;
      AppCompatButton seeFascicles = ViewBindings.findChildViewById(rootView, id);
      if (seeFascicles == null) {
        break missingId;
      }

      // Optional view: may be null.
      AppCompatButton seeLessPhysicalButton = ViewBindings.findChildViewById(rootView,
          R.id.see_less_physical_button);

      // The optional lookup above never sets id, so id still holds see_fascicles until this
      // assignment. A missing optional button therefore never reaches the throw.
      id = R.id.see_more_physical_button;
      AppCompatButton seeMorePhysicalButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMorePhysicalButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new SeeButtonsBinding((LinearLayout) rootView, seeDescendants, seeFascicles,
          seeLessPhysicalButton, seeMorePhysicalButton);
    }
    // Always names a required view, because only the required lookups break to here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
