/*
 * Turns the user lists sheet's view tree into a binding with typed references to its close button,
 * create button, progress bar, list and separator. inflate creates the tree without letting the
 * inflater attach it, optionally adds it to parent by hand, and passes it to bind. bind looks up
 * the five children in declaration order and stops at the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Holds the views of the user lists sheet. All five children are required.
 */
public final class DialogUserListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatButton createListButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewSeparate1;

  private DialogUserListsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatButton createListButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvList, @NonNull View viewSeparate1) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.createListButton = createListButton;
    this.progressBar = progressBar;
    this.rvList = rvList;
    this.viewSeparate1 = viewSeparate1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the sheet's own root, not parent; bind relies
    // on that.
    View root = inflater.inflate(R.layout.dialog_user_lists, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserListsBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so a break leaves it naming the missing view. For
    // example, a layout lacking progressBar throws with that name, and rvList and viewSeparate1
    // are never searched for.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.createListButton;
      AppCompatButton createListButton = ViewBindings.findChildViewById(rootView, id);
      if (createListButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      // The generic result is cast to the declared type on assignment, so a view with this ID that
      // is not a RecyclerView fails with ClassCastException rather than the missing-view error.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.viewSeparate1;
      View viewSeparate1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate1 == null) {
        break missingId;
      }

      // All five references are non-null here. The root cast requires the layout root to be a
      // LinearLayout.
      return new DialogUserListsBinding((LinearLayout) rootView, closeButton, createListButton,
          progressBar, rvList, viewSeparate1);
    }
    // Converts the failed numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
