/*
 * Holds the views of the search_level_item layout, whose root is a single AppCompatTextView.
 * inflate builds the view unattached and adds it to the parent only when asked. It then hands the
 * view to bind, which just casts it, so a root of another type fails with a ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * One level of the search facets. title is the root itself.
 */
public final class SearchLevelItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView title;

  private SearchLevelItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_level_item, parent, false);
    // The view is inflated with attachToParent false and added here instead, so attaching follows
    // the flag. A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLevelItemBinding bind(@NonNull View rootView) {
    AppCompatTextView title = (AppCompatTextView) rootView;
    return new SearchLevelItemBinding((AppCompatTextView) rootView, title);
  }
}
