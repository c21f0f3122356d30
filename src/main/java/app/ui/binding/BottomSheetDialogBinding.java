/*
 * Binds the custom_bottom_sheet_dialog layout into typed fields for its close icon, close button,
 * grip, list, spacer and title. inflate builds the tree and passes its root to bind. bind resolves
 * six child views by ID in order and stops at the first one it cannot find, throwing a
 * NullPointerException that names its resource ID. The contentLayout field is not looked up: it is
 * the root view itself, so it and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root, not by searching the children.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ImageView close;

  @NonNull public final AppCompatTextView closeButton;

  @NonNull public final View grip;

  @NonNull public final RecyclerView rvList;

  @NonNull public final View space;

  @NonNull public final TextView title;

  private BottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView close,
      @NonNull AppCompatTextView closeButton, @NonNull View grip,
      @NonNull RecyclerView rvList, @NonNull View space, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.close = close;
    this.closeButton = closeButton;
    this.grip = grip;
    this.rvList = rvList;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. When attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.custom_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Updated before each of the six lookups, so the resource name in the exception matches the
    // last ID tried.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.grip;
      View grip = ViewBindings.findChildViewById(rootView, id);
      if (grip == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The root is cast a second time
      // for the rootView field.
      return new BottomSheetDialogBinding((ConstraintLayout) rootView, contentLayout, close,
          closeButton, grip, rvList, space, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
