/*
 * Wraps fragment_statistics: an app bar held as its own nested binding, a loading overlay, a share
 * button and the LinearLayout that holds the statistic entries. inflate builds the view tree and
 * hands it to bind, and bind can also be called on a tree inflated elsewhere. Lookups run in the
 * order appBarLayout, loading_view, share_total, statistics_list. The first one not found stops
 * binding with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Binds fragment_statistics: the cards of the reading statistics and the button that shares them all.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final AppCompatButton shareTotal;

  @NonNull
  public final LinearLayout statisticsList;

  private FragmentStatisticsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout, @NonNull NotTouchableLoadingView loadingView, @NonNull AppCompatButton shareTotal, @NonNull LinearLayout statisticsList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.loadingView = loadingView;
    this.shareTotal = shareTotal;
    this.statisticsList = statisticsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // The statements after this block are reached only through a break, and id then holds the
    // lookup that failed.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutView == null) {
        break missingId;
      }
      // The app bar child is wrapped into AppBarBinding before the remaining lookups, so its bind
      // runs even if a later child turns out to be missing.
      AppBarBinding appBarLayout = AppBarBinding.bind(appBarLayoutView);

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.share_total;
      AppCompatButton shareTotal = ViewBindings.findChildViewById(rootView, id);
      if (shareTotal == null) {
        break missingId;
      }

      id = R.id.statistics_list;
      LinearLayout statisticsList = ViewBindings.findChildViewById(rootView, id);
      if (statisticsList == null) {
        break missingId;
      }

      return new FragmentStatisticsBinding((LinearLayout) rootView, appBarLayout, loadingView, shareTotal, statisticsList);
    }
    // getResourceName gives the package:type/entry form; for example, the name ends in
    // id/share_total if only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
