/*
 * Binds the physical_list_item_layout view tree into fields for an availability text, a status
 * icon and a library text. inflate builds the tree and passes its root to bind. bind resolves the
 * three children by ID in that order and builds the holder only when all are present. Otherwise it
 * throws a NullPointerException naming the first ID it could not find.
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

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhysicalListItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView availability;

  @NonNull public final AppCompatImageView iconStatus;

  @NonNull public final AppCompatTextView library;

  private PhysicalListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView availability, @NonNull AppCompatImageView iconStatus,
      @NonNull AppCompatTextView library) {
    this.rootView = rootView;
    this.availability = availability;
    this.iconStatus = iconStatus;
    this.library = library;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout params. With attachToParent true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.physical_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicalListItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup. If iconStatus is absent, id holds R.id.iconStatus when
    // the labeled block is left.
    int id;
    missingId: {
      id = R.id.availability;
      AppCompatTextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.iconStatus;
      AppCompatImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.library;
      AppCompatTextView library = ViewBindings.findChildViewById(rootView, id);
      if (library == null) {
        break missingId;
      }

      // The cast comes last, after all three lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only here.
      return new PhysicalListItemBinding((ConstraintLayout) rootView, availability, iconStatus,
          library);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
