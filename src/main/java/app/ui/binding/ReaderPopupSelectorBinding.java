/*
 * Wraps a popup layout that holds a single RecyclerView: inflate builds the layout detached,
 * optionally adds it to parent, and bind finds the list by id and pairs it with the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/** {@link ViewBinding} per a reader_popup_selector_window (RecyclerView popup). */
public final class ReaderPopupSelectorBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView popupRecyclerView;

  private ReaderPopupSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView popupRecyclerView) {
    this.rootView = rootView;
    this.popupRecyclerView = popupRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflate from a LayoutInflater. */
  @NonNull
  public static ReaderPopupSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate from a LayoutInflater, optionally attaching to a parent. */
  @NonNull
  public static ReaderPopupSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root; addView attaches it only
    // when asked, which requires a non-null parent.
    View view = inflater.inflate(R.layout.reader_popup_selector_window, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /** Bind a view tree to this binding. */
  @NonNull
  public static ReaderPopupSelectorBinding bind(@NonNull View rootView) {
    RecyclerView popupRecyclerView;
    int id = R.id.popup_rv;
    popupRecyclerView = ViewBindings.findChildViewById(rootView, id);
    // This is the only required child; if it is absent, a NullPointerException is raised whose
    // message carries the popup_rv resource name, taken from the constant, which holds the same
    // value as id.
    if (popupRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.popup_rv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
    // ClassCastException here, after the list was found.
    return new ReaderPopupSelectorBinding((ConstraintLayout) rootView, popupRecyclerView);
  }
}
