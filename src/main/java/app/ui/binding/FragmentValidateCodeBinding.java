/*
 * Wraps fragment_validate_code, a FrameLayout root around one included layout that is exposed as
 * ValidateCodeContentBinding. inflate creates the tree and passes it to bind. bind finds the
 * single content child and wraps it, or fails with a NullPointerException naming the id if the
 * child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Holds the validate-code screen. content is the included code form.
 */
public final class FragmentValidateCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ValidateCodeContentBinding content;

  private FragmentValidateCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ValidateCodeContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_validate_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidateCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, the block has a single break, so any exception here always
      // names the content id.
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      ValidateCodeContentBinding content = ValidateCodeContentBinding.bind(contentView);

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentValidateCodeBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
