/*
 * Wraps the chapters list so one RecyclerView is reachable as both getRoot and recyclerView.
 * inflate creates it and bind only casts. The sole failure is therefore a ClassCastException when
 * the layout's root is not a RecyclerView.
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
 * The chapters list, used by the reader contents and by the audio player. recyclerView is the
 * root itself.
 */
public final class FragmentChaptersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChaptersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RecyclerView, not parent, which bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_chapters, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChaptersBinding bind(@NonNull View rootView) {
    // No lookup happens, so there is no missing-view error. A root of another type throws
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentChaptersBinding((RecyclerView) rootView, recyclerView);
  }
}
