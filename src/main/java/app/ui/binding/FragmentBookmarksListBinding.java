/*
 * Binds a layout whose root is itself the RecyclerView, so no child lookup is needed and bind
 * never reports a missing view. The single view is exposed both through getRoot and as itemList.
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

public final class FragmentBookmarksListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as the root; the list and the root are one view.
   */
  @NonNull
  public final RecyclerView itemList;

  private FragmentBookmarksListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_bookmarks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksListBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what stops a binding with null fields; the
    // exception message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView itemList = (RecyclerView) rootView;

    return new FragmentBookmarksListBinding((RecyclerView) rootView, itemList);
  }
}
