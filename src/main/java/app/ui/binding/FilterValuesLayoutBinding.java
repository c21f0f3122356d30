/*
 * Wraps an already inflated filter-values view, exposing its list and search field. Only bind
 * exists, so callers pass a view obtained elsewhere. bind finds recyclerView first, then
 * searchEditText, and throws a NullPointerException naming whichever is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the list of all values of one filter, with its search field.
 */
public final class FilterValuesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText searchEditText;

  private FilterValuesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText searchEditText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterValuesLayoutBinding bind(@NonNull View rootView) {
    // id follows each lookup. If recyclerView is missing, the message names it even when
    // searchEditText is also absent, since the second lookup never runs.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Only descendants of rootView are searched, not rootView itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Both children were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FilterValuesLayoutBinding((LinearLayout) rootView, recyclerView, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
