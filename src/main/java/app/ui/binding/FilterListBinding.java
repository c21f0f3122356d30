/*
 * Gives access to the filter list's RecyclerView under two names, getRoot and recyclerView, both
 * pointing at the same object. inflate creates the layout and bind only casts it, so there are no
 * child lookups and no missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * The filter_list layout is one RecyclerView, which is both the root and recyclerView.
 */
public final class FilterListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FilterListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RecyclerView itself, which bind casts.
    // Adding to parent happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListBinding bind(@NonNull View rootView) {
    // A root that is not a RecyclerView throws ClassCastException here. Nothing else is checked.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FilterListBinding((RecyclerView) rootView, recyclerView);
  }
}
