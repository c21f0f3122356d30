/*
 * Wraps the events screen: the app bar as a nested binding, an empty-state text, the events list
 * and the loading view. inflate builds and optionally attaches the tree, then hands it to bind.
 * bind looks up the four IDs in order, wraps the app bar as soon as it is found, and throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Binds fragment_events: the events calendar, day by day.
 */
public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  /**
   * Both eventsEmpty and eventsList are held. This binding changes the visibility of neither.
   */
  @NonNull
  public final AppCompatTextView eventsEmpty;

  @NonNull
  public final RecyclerView eventsList;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  private FragmentEventsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout, @NonNull AppCompatTextView eventsEmpty, @NonNull RecyclerView eventsList, @NonNull NotTouchableLoadingView loadingView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.eventsEmpty = eventsEmpty;
    this.eventsList = eventsList;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the screen's root instead of parent; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. For example, a layout without events_list leaves id at
    // R.id.events_list, and loading_view is never searched for.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutView == null) {
        break missingId;
      }
      // Built before the other lookups, so it exists even if a later view is missing and bind
      // throws.
      AppBarBinding appBarLayout = AppBarBinding.bind(appBarLayoutView);

      id = R.id.events_empty;
      AppCompatTextView eventsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (eventsEmpty == null) {
        break missingId;
      }

      id = R.id.events_list;
      // The result is cast to RecyclerView on assignment, so a view with this ID but another type
      // gives ClassCastException, not the missing-view message.
      RecyclerView eventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // All four were found. The cast requires a LinearLayout root.
      return new FragmentEventsBinding((LinearLayout) rootView, appBarLayout, eventsEmpty, eventsList, loadingView);
    }
    // Converts the failed ID into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
