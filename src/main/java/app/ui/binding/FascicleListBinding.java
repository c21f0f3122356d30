/*
 * Binds the fragment_fascicles layout into an app bar binding and a RecyclerView. inflate builds
 * the tree and hands its root to bind. bind finds the app bar's root by ID, binds it through
 * AppBarBinding.bind, and then finds the list. A view that cannot be found ends the search with a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FascicleListBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppBarBinding appBarLayout;

  @NonNull public final RecyclerView yearsList;

  private FascicleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull RecyclerView yearsList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.yearsList = yearsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FascicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fascicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FascicleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup, so any exception it raises comes before a
      // missing list would be reported.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      // The ID is passed directly here and copied into id only on failure. The message still names
      // years_rv, while the success path leaves id unchanged.
      RecyclerView yearsList = ViewBindings.findChildViewById(rootView, R.id.years_rv);
      if (yearsList == null) {
        id = R.id.years_rv;
        break missingId;
      }

      return new FascicleListBinding((ConstraintLayout) rootView, binding_appBarLayout, yearsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
