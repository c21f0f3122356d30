/*
 * Wraps the gamification screen: the app bar as a nested binding, a container for badges, and the
 * global and month ranking widgets. inflate builds the tree and passes it to bind. bind looks up
 * four IDs in order, wraps the app bar as soon as it is found, and throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.gamification.view.widget.RankingGlobalFrame;
import velvitro.reader.gamification.view.widget.RankingMonthFrame;

/**
 * Binds fragment_gamification: the month and global ranking cards and the badges below them.
 */
public final class FragmentGamificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  /**
   * Only the container is bound. This binding adds nothing to it.
   */
  @NonNull
  public final FrameLayout badgesContainer;

  /**
   * Cast on assignment, so a view with this ID that is not a RankingGlobalFrame throws
   * ClassCastException.
   */
  @NonNull
  public final RankingGlobalFrame rankingGlobal;

  @NonNull
  public final RankingMonthFrame rankingMonth;

  private FragmentGamificationBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout, @NonNull FrameLayout badgesContainer, @NonNull RankingGlobalFrame rankingGlobal, @NonNull RankingMonthFrame rankingMonth) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgesContainer = badgesContainer;
    this.rankingGlobal = rankingGlobal;
    this.rankingMonth = rankingMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the screen's root, not parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_gamification, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamificationBinding bind(@NonNull View rootView) {
    // id is set before each lookup. For example, a missing ranking_global leaves id at
    // R.id.ranking_global, and ranking_month is never searched for.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even if the whole bind
      // later throws.
      AppBarBinding appBarLayout = AppBarBinding.bind(appBarLayoutView);

      id = R.id.badges_container;
      FrameLayout badgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgesContainer == null) {
        break missingId;
      }

      id = R.id.ranking_global;
      RankingGlobalFrame rankingGlobal = ViewBindings.findChildViewById(rootView, id);
      if (rankingGlobal == null) {
        break missingId;
      }

      id = R.id.ranking_month;
      RankingMonthFrame rankingMonth = ViewBindings.findChildViewById(rootView, id);
      if (rankingMonth == null) {
        break missingId;
      }

      // Reached only with all four found. The cast requires a LinearLayout root.
      return new FragmentGamificationBinding((LinearLayout) rootView, appBarLayout, badgesContainer, rankingGlobal, rankingMonth);
    }
    // Turns the failed numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
