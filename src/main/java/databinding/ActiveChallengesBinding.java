/*
 * Binds the active challenges layout to typed fields so callers reach its views without their own
 * lookups. inflate builds the layout detached, adds it to parent only when asked, and then hands
 * it to bind. bind looks up each view by id and throws at the first required view that is missing.
 * It wraps the detail panel and the skeleton in their own bindings when they are present and
 * leaves the fields null when the layout lacks them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.SkeletonBinding;
import velvitro.reader_kotlin.ui.custom.views.CardProgressChallengeView;

import es.velvitro.pichincha.R;

/**
 * Holds the active challenges screen, on phones and tablets: the four challenge cards, the empty
 * monthly and daily cards, and the empty view. The detail panel, its footer icon, the anchors,
 * contentLayout and the skeleton serve the tablet screen; they are looked up without a check, so
 * callers must test them for null.
 */
public final class ActiveChallengesBinding implements ViewBinding {
  /**
   * This is the root layout; mainContainer holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardProgressChallengeView cardAssignedChallenge;

  @NonNull
  public final CardProgressChallengeView cardDailyChallenge;

  @NonNull
  public final CardProgressChallengeView cardGlobalChallenge;

  @NonNull
  public final CardProgressChallengeView cardMonthlyChallenge;

  /**
   * When the panel is present, ChallengeDetailPanelBinding.bind requires all of its views, so a
   * panel missing any of them makes this bind throw as well.
   */
  public final ChallengeDetailPanelBinding challengeDetail;

  public final ConstraintLayout contentLayout;

  public final View dailyAnchor;

  @NonNull
  public final LinearLayout emptyDaily;

  @NonNull
  public final LinearLayout emptyMonth;

  public final AppCompatImageView footerIcon;

  @NonNull
  public final ConstraintLayout mainContainer;

  public final View monthAnchor;

  /**
   * Wrapped in SkeletonBinding when found; null when the layout has no skeleton.
   */
  public final SkeletonBinding skeleton;

  @NonNull
  public final View viewEmpty;

  private ActiveChallengesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardProgressChallengeView cardAssignedChallenge,
      @NonNull CardProgressChallengeView cardDailyChallenge,
      @NonNull CardProgressChallengeView cardGlobalChallenge,
      @NonNull CardProgressChallengeView cardMonthlyChallenge,
      ChallengeDetailPanelBinding challengeDetail, ConstraintLayout contentLayout, View dailyAnchor,
      @NonNull LinearLayout emptyDaily, @NonNull LinearLayout emptyMonth,
      AppCompatImageView footerIcon, @NonNull ConstraintLayout mainContainer, View monthAnchor,
      SkeletonBinding skeleton, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.cardAssignedChallenge = cardAssignedChallenge;
    this.cardDailyChallenge = cardDailyChallenge;
    this.cardGlobalChallenge = cardGlobalChallenge;
    this.cardMonthlyChallenge = cardMonthlyChallenge;
    this.challengeDetail = challengeDetail;
    this.contentLayout = contentLayout;
    this.dailyAnchor = dailyAnchor;
    this.emptyDaily = emptyDaily;
    this.emptyMonth = emptyMonth;
    this.footerIcon = footerIcon;
    this.mainContainer = mainContainer;
    this.monthAnchor = monthAnchor;
    this.skeleton = skeleton;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, whereas with true inflate
    // would return parent; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.active_challenges, parent, false);
    if (attachToParent) {
      // Asking to attach requires a non-null parent, even though the parameter allows null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveChallengesBinding bind(@NonNull View rootView) {
    // id is set before each required lookup, so after a break it still names the view that was not
    // found.
    int id;
    // A required lookup that fails breaks out of this block, which skips the return and falls
    // through to the throw below.
    missingId: {
      id = R.id.cardAssignedChallenge;
      CardProgressChallengeView cardAssignedChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cardAssignedChallenge == null) {
        break missingId;
      }

      id = R.id.cardDailyChallenge;
      CardProgressChallengeView cardDailyChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cardDailyChallenge == null) {
        break missingId;
      }

      id = R.id.cardGlobalChallenge;
      CardProgressChallengeView cardGlobalChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cardGlobalChallenge == null) {
        break missingId;
      }

      id = R.id.cardMonthlyChallenge;
      CardProgressChallengeView cardMonthlyChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cardMonthlyChallenge == null) {
        break missingId;
      }

      // Optional views are looked up without setting id and without a break, so their absence
      // never throws.
      View challengeDetailView = ViewBindings.findChildViewById(rootView, R.id.challengeDetail);
      ChallengeDetailPanelBinding challengeDetail = challengeDetailView != null ? ChallengeDetailPanelBinding.bind(challengeDetailView) : null;

      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);

      View dailyAnchor = ViewBindings.findChildViewById(rootView, R.id.dailyAnchor);

      id = R.id.emptyDaily;
      LinearLayout emptyDaily = ViewBindings.findChildViewById(rootView, id);
      if (emptyDaily == null) {
        break missingId;
      }

      id = R.id.emptyMonth;
      LinearLayout emptyMonth = ViewBindings.findChildViewById(rootView, id);
      if (emptyMonth == null) {
        break missingId;
      }

      AppCompatImageView footerIcon = ViewBindings.findChildViewById(rootView, R.id.footerIcon);

      // The main container is the root itself, not a child found by id; the cast requires the
      // layout's root to be a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;
      View monthAnchor = ViewBindings.findChildViewById(rootView, R.id.monthAnchor);

      View skeletonView = ViewBindings.findChildViewById(rootView, R.id.skeleton);
      SkeletonBinding skeleton = skeletonView != null ? SkeletonBinding.bind(skeletonView) : null;

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new ActiveChallengesBinding((ConstraintLayout) rootView, cardAssignedChallenge,
          cardDailyChallenge, cardGlobalChallenge, cardMonthlyChallenge, challengeDetail,
          contentLayout, dailyAnchor, emptyDaily, emptyMonth, footerIcon, mainContainer,
          monthAnchor, skeleton, viewEmpty);
    }
    // Turns the numeric id of the first missing required view into its resource name, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
