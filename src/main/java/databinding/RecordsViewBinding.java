/*
 * Binds records_view, whose root is itself the PaginationRecyclerView, so there are no ids to look
 * up and bind never reports a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import es.velvitro.pichincha.R;

/**
 * The list inside RecyclerRecordsView. recyclerView is the root itself.
 */
public final class RecordsViewBinding implements ViewBinding {
  @NonNull
  private final PaginationRecyclerView rootView;

  @NonNull
  public final PaginationRecyclerView recyclerView;

  private RecordsViewBinding(@NonNull PaginationRecyclerView rootView,
      @NonNull PaginationRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PaginationRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.records_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordsViewBinding bind(@NonNull View rootView) {
    // The only check is this cast: a root of any other class throws ClassCastException. Both
    // fields get the same view.
    PaginationRecyclerView recyclerView = (PaginationRecyclerView) rootView;
    return new RecordsViewBinding((PaginationRecyclerView) rootView, recyclerView);
  }
}
