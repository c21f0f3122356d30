/*
 * Wraps the dates list so one RecyclerView is reachable as both getRoot and dates. inflate creates
 * the layout, optionally adds it to parent, and bind casts it with no child lookups.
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
 * The dates list layout. dates is the root itself.
 */
public final class FragmentDatesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView dates;

  private FragmentDatesListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView dates) {
    this.rootView = rootView;
    this.dates = dates;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the list itself; attaching is done below by
    // hand.
    View root = inflater.inflate(R.layout.fragment_dates_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatesListBinding bind(@NonNull View rootView) {
    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView dates = (RecyclerView) rootView;
    return new FragmentDatesListBinding((RecyclerView) rootView, dates);
  }
}
