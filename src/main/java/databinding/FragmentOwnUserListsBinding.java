/*
 * Binds the fragment_own_user_lists layout, whose root is a LinearLayout. inflate takes only an
 * inflater and always inflates with a null parent, so the root gets no layout params from a
 * container and is never attached. bind looks up nine ids in alphabetical order, wraps
 * emptyFavoritesView and emptyListsView in their own bindings, and throws naming the first id it
 * cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.EmptyMessageBinding2;
import app.ui.binding.EmptyVisualizationBinding;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import es.velvitro.pichincha.R;

/**
 * The user's own lists: the favorites block with its header, records and empty state, then the
 * lists with their add button and empty state.
 */
public final class FragmentOwnUserListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddList;

  /**
   * A nested EmptyVisualizationBinding, a different binding type from the EmptyMessageBinding2 of
   * emptyListsView, so the two empty states are reached through different APIs.
   */
  @NonNull
  public final EmptyVisualizationBinding emptyFavoritesView;

  @NonNull
  public final EmptyMessageBinding2 emptyListsView;

  @NonNull
  public final LinearLayout favoritesHeader;

  @NonNull
  public final LinearLayout lyFavorites;

  /**
   * A RecyclerRecordsView, while rvList is a plain RecyclerView; each must match its element type
   * in the layout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerRecordsView rvFavorites;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed only as View, so any element type under this id is accepted.
   */
  @NonNull
  public final View skeletonGradient;

  @NonNull
  public final AppCompatTextView tvFavoritesCount;

  private FragmentOwnUserListsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnAddList, @NonNull EmptyVisualizationBinding emptyFavoritesView,
      @NonNull EmptyMessageBinding2 emptyListsView, @NonNull LinearLayout favoritesHeader,
      @NonNull LinearLayout lyFavorites, @NonNull RecyclerRecordsView rvFavorites,
      @NonNull RecyclerView rvList, @NonNull View skeletonGradient,
      @NonNull AppCompatTextView tvFavoritesCount) {
    this.rootView = rootView;
    this.btnAddList = btnAddList;
    this.emptyFavoritesView = emptyFavoritesView;
    this.emptyListsView = emptyListsView;
    this.favoritesHeader = favoritesHeader;
    this.lyFavorites = lyFavorites;
    this.rvFavorites = rvFavorites;
    this.rvList = rvList;
    this.skeletonGradient = skeletonGradient;
    this.tvFavoritesCount = tvFavoritesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnUserListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers cannot pass a parent here, so the returned root must be added to a container by the
    // caller to be shown.
    return bind(inflater.inflate(R.layout.fragment_own_user_lists, null, false));
  }

  @NonNull
  public static FragmentOwnUserListsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; a miss breaks out here, skips the constructor and leaves id
    // naming the absent view for the throw below.
    missingId: {
      id = R.id.btnAddList;
      AppCompatImageView btnAddList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddList == null) {
        break missingId;
      }

      id = R.id.emptyFavoritesView;
      // The include's view is checked for null before EmptyVisualizationBinding.bind, so a missing
      // include is reported under the emptyFavoritesView id.
      View emptyFavoritesViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavoritesViewView == null) {
        break missingId;
      }
      EmptyVisualizationBinding emptyFavoritesView = EmptyVisualizationBinding.bind(emptyFavoritesViewView);

      id = R.id.emptyListsView;
      View emptyListsViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListsViewView == null) {
        break missingId;
      }
      EmptyMessageBinding2 emptyListsView = EmptyMessageBinding2.bind(emptyListsViewView);

      id = R.id.favoritesHeader;
      LinearLayout favoritesHeader = ViewBindings.findChildViewById(rootView, id);
      if (favoritesHeader == null) {
        break missingId;
      }

      id = R.id.lyFavorites;
      LinearLayout lyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (lyFavorites == null) {
        break missingId;
      }

      id = R.id.rvFavorites;
      RecyclerRecordsView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.skeletonGradient;
      View skeletonGradient = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGradient == null) {
        break missingId;
      }

      id = R.id.tvFavoritesCount;
      AppCompatTextView tvFavoritesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritesCount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new FragmentOwnUserListsBinding((LinearLayout) rootView, btnAddList,
          emptyFavoritesView, emptyListsView, favoritesHeader, lyFavorites, rvFavorites, rvList,
          skeletonGradient, tvFavoritesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
