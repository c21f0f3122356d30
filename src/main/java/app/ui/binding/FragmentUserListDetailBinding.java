/*
 * Wraps fragment_user_list_detail, whose root is a NestedScrollView, and exposes six text and
 * button views, a records list and a nested empty-state binding. inflate creates the tree and
 * always passes it to bind. bind checks eight ids in a fixed order and builds the instance only
 * when all are found; if any is absent, it throws NullPointerException naming that id, so holders
 * can use every field without null checks. emptyState is wrapped by EmptyVisualizationBinding.bind
 * only at the final constructor call, after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import es.velvitro.pichincha.R;

/**
 * Binding for fragment_user_list_detail: a list's name, description, counts, visibility label,
 * follow button, titles and empty state, all required.
 */
public final class FragmentUserListDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final AppCompatTextView listTitle;

  @NonNull
  public final AppCompatTextView listDescription;

  @NonNull
  public final AppCompatTextView elementsCount;

  @NonNull
  public final AppCompatTextView followersCount;

  @NonNull
  public final AppCompatTextView listType;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final RecyclerRecordsView recordsView;

  @NonNull
  public final EmptyVisualizationBinding emptyState;

  private FragmentUserListDetailBinding(@NonNull NestedScrollView root,
      @NonNull AppCompatTextView listTitle, @NonNull AppCompatTextView listDescription,
      @NonNull AppCompatTextView elementsCount, @NonNull AppCompatTextView followersCount,
      @NonNull AppCompatTextView listType, @NonNull MaterialButton followButton,
      @NonNull RecyclerRecordsView recordsView, @NonNull EmptyVisualizationBinding emptyState) {
    this.root = root;
    this.listTitle = listTitle;
    this.listDescription = listDescription;
    this.elementsCount = elementsCount;
    this.followersCount = followersCount;
    this.listType = listType;
    this.followButton = followButton;
    this.recordsView = recordsView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUserListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds the view against parent but never attaches it itself; attachment happens
    // only through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both followButton and emptyState are missing,
    // the message names followButton, because the break at its check skips everything after it.
    missingId: {
      id = R.id.listTitle;
      AppCompatTextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.listDescription;
      AppCompatTextView listDescription = ViewBindings.findChildViewById(rootView, id);
      if (listDescription == null) {
        break missingId;
      }

      id = R.id.elementsCount;
      AppCompatTextView elementsCount = ViewBindings.findChildViewById(rootView, id);
      if (elementsCount == null) {
        break missingId;
      }

      id = R.id.followersCount;
      AppCompatTextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.listType;
      AppCompatTextView listType = ViewBindings.findChildViewById(rootView, id);
      if (listType == null) {
        break missingId;
      }

      id = R.id.followButton;
      MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.recordsView;
      RecyclerRecordsView recordsView = ViewBindings.findChildViewById(rootView, id);
      if (recordsView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // Kept as a plain View here; it is converted to its binding only once the instance is built.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // The NestedScrollView cast fails with ClassCastException if the layout's root is some other
      // view type.
      return new FragmentUserListDetailBinding((NestedScrollView) rootView, listTitle,
          listDescription, elementsCount, followersCount, listType, followButton, recordsView,
          EmptyVisualizationBinding.bind(emptyState));
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
