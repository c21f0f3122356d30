/*
 * Binds the item_fascicle_year layout and exposes its RecyclerView of issues and its year text
 * view as fields. inflate creates the layout and calls bind. bind finds both views by id and stops
 * with the resource name of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class FascicleYearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView issuesRv;

  @NonNull
  public final TextView year;

  private FascicleYearBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView issuesRv,
      @NonNull TextView year) {
    this.root = root;
    this.issuesRv = issuesRv;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FascicleYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fascicle_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FascicleYearBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order. If both views are missing, the exception names issues_rv,
      // because it is checked first.
      id = R.id.issues_rv;
      RecyclerView issuesRv = ViewBindings.findChildViewById(rootView, id);
      if (issuesRv == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is not looked up by id. rootView itself is cast, so it must be a
      // ConstraintLayout.
      return new FascicleYearBinding((ConstraintLayout) rootView, issuesRv, year);
    }
    // id still holds the value from the lookup that failed, so getResourceName reports that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
