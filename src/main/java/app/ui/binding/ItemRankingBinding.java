/*
 * Holds typed references to the three text views of the item_ranking layout. inflate creates the
 * tree and passes it to bind. bind finds ranking_name, ranking_position and ranking_score in turn
 * below the root and throws a NullPointerException naming the first ID it cannot resolve.
 * Otherwise it casts the root to LinearLayout and returns a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Binds item_ranking: a reader's position, name and points in a ranking.
 */
public final class ItemRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView rankingName;

  @NonNull
  public final AppCompatTextView rankingPosition;

  @NonNull
  public final AppCompatTextView rankingScore;

  private ItemRankingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView rankingName, @NonNull AppCompatTextView rankingPosition, @NonNull AppCompatTextView rankingScore) {
    this.rootView = rootView;
    this.rankingName = rankingName;
    this.rankingPosition = rankingPosition;
    this.rankingScore = rankingScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingBinding bind(@NonNull View rootView) {
    int id;
    // The snake_case IDs map onto the camelCase fields. id tracks the current lookup, so the
    // message after the block names the right view: for example ranking_score when the first two
    // are found.
    missingId: {
      id = R.id.ranking_name;
      AppCompatTextView rankingName = ViewBindings.findChildViewById(rootView, id);
      if (rankingName == null) {
        break missingId;
      }

      id = R.id.ranking_position;
      AppCompatTextView rankingPosition = ViewBindings.findChildViewById(rootView, id);
      if (rankingPosition == null) {
        break missingId;
      }

      id = R.id.ranking_score;
      AppCompatTextView rankingScore = ViewBindings.findChildViewById(rootView, id);
      if (rankingScore == null) {
        break missingId;
      }

      return new ItemRankingBinding((LinearLayout) rootView, rankingName, rankingPosition, rankingScore);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
