/*
 * Typed access to the add_suggest layout, whose single required child is a nested buttons view
 * that is wrapped through SuggestButtonsBinding. inflate builds the view tree and calls bind. bind
 * throws, naming the resource, if the buttons view is missing.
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
 * Holds the add-suggest row of the search results. buttons wraps the suggest buttons through
 * SuggestButtonsBinding.
 */
public final class AddSuggestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuggestButtonsBinding buttons;

  private AddSuggestBinding(@NonNull FrameLayout rootView, @NonNull SuggestButtonsBinding buttons) {
    this.rootView = rootView;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; a true attachToParent then adds the root to
    // the parent, which must not be null.
    View root = inflater.inflate(R.layout.add_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSuggestBinding bind(@NonNull View rootView) {
    int id;
    // A missing buttons view breaks out with id still set, which leads to the NullPointerException
    // that names that id.
    missingId: {
      id = R.id.buttons;
      View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      SuggestButtonsBinding buttons = SuggestButtonsBinding.bind(buttonsView);

      // The root must be a FrameLayout for this cast to succeed.
      return new AddSuggestBinding((FrameLayout) rootView, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
