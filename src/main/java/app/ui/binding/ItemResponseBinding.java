/*
 * Holds typed references to the textResponse and textTitle views of the item_response layout,
 * which has a LinearLayoutCompat root. inflate builds the tree and hands it to bind. bind resolves
 * textResponse, then textTitle, below the root and throws a NullPointerException with the first
 * missing view's resource name. When both exist, it casts the root to LinearLayoutCompat and
 * returns a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * One response of a question. The root is a LinearLayoutCompat, whose layout params textTitle
 * carries.
 */
public final class ItemResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textResponse;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemResponseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textResponse, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.textResponse = textResponse;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; addView below attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.item_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResponseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textResponse;
      AppCompatTextView textResponse = ViewBindings.findChildViewById(rootView, id);
      if (textResponse == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast here is to LinearLayoutCompat, not LinearLayout, so the layout's root view must
      // be of that type or ClassCastException follows.
      return new ItemResponseBinding((LinearLayoutCompat) rootView, textResponse, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
