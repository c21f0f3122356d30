/*
 * Gives typed access to the views of the frame_physical_view layout so callers can use them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id and builds the instance, or throws an exception that
 * names the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhysicalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View line;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child, so container and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView physicalList;

  @NonNull
  public final AppCompatTextView physicalStatus;

  @NonNull
  public final AppCompatTextView physicalTitle;

  private PhysicalViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull View line, @NonNull ConstraintLayout container,
      @NonNull RecyclerView physicalList, @NonNull AppCompatTextView physicalStatus,
      @NonNull AppCompatTextView physicalTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.line = line;
    this.container = container;
    this.physicalList = physicalList;
    this.physicalStatus = physicalStatus;
    this.physicalTitle = physicalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so no parent layout params are created
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhysicalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root, but false
    // stops it from attaching. Attaching is done below, so bind always gets the layout root and
    // not the parent. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.frame_physical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicalViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for. If a lookup returns null, the
    // code breaks out of this block with id still holding that view's id, skips the return, and
    // reaches the throw below.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, not the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rvPhysical;
      RecyclerView physicalList = ViewBindings.findChildViewById(rootView, id);
      if (physicalList == null) {
        break missingId;
      }

      id = R.id.txtPhysicalStatus;
      AppCompatTextView physicalStatus = ViewBindings.findChildViewById(rootView, id);
      if (physicalStatus == null) {
        break missingId;
      }

      id = R.id.txtPhysicalTitle;
      AppCompatTextView physicalTitle = ViewBindings.findChildViewById(rootView, id);
      if (physicalTitle == null) {
        break missingId;
      }

      return new PhysicalViewBinding((ConstraintLayout) rootView, icon, line, container,
          physicalList, physicalStatus, physicalTitle);
    }
    // getResourceName returns the full name, for example one of the form package:id/rvPhysical
    // when the list is missing, so the message points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
