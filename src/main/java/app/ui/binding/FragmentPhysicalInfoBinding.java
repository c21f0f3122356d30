/*
 * Wraps an inflated fragment_physical_info view tree and exposes its RecyclerView and the nested
 * toolbar binding as final fields. Callers either use inflate, which always goes on to bind, or
 * pass an existing root straight to bind. bind looks up each required child by id and throws
 * NullPointerException naming the first absent one, so a returned instance never holds a null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Holds the lower-level physical info dialog: a toolbar header over a list.
 */
public final class FragmentPhysicalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ToolbarLayoutBinding toolbarHeader;

  private FragmentPhysicalInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull ToolbarLayoutBinding toolbarHeader) {
    this.rootView = rootView;
    this.list = list;
    this.toolbarHeader = toolbarHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhysicalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the attachToParent flag then decides whether addView attaches it.
    View root = inflater.inflate(R.layout.fragment_physical_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhysicalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id set to
    // the view that was not found; for example, with list present but toolbarHeader absent, the
    // message names toolbarHeader.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbarHeader;
      View toolbarHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderView == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarHeader = ToolbarLayoutBinding.bind(toolbarHeaderView);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPhysicalInfoBinding((LinearLayout) rootView, list, toolbarHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
