/*
 * Binds the current_career_plan layout, whose root is a NestedScrollView. inflate has no parent
 * argument and always inflates detached with a null parent; bind then looks up twelve ids, wraps
 * the emptyState and skillDetail includes in their own bindings, and throws naming the first id it
 * cannot find. scrollView is not looked up at all: bind reuses the root itself, so getRoot() and
 * scrollView return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.SkillDetailBinding;
import velvitro.reader_kotlin.ui.custom.views.PageIndicatorView;

import es.velvitro.pichincha.R;

/**
 * The current career plan: its title and positions, the skills carousel with its page
 * indicator, and the selected skill's detail. scrollView is the root itself.
 */
public final class CurrentCareerPlanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView careerPlanTitle;

  @NonNull
  public final CardView currentPlanCard;

  @NonNull
  public final AppCompatTextView currentPosition;

  @NonNull
  public final AppCompatTextView currentPositionLabel;

  @NonNull
  public final AppCompatImageView currentPositionMarker;

  /**
   * A binding for the included empty-state layout, built by CareerPlanEmptyBinding.bind from the
   * view under the emptyState id.
   */
  @NonNull
  public final CareerPlanEmptyBinding emptyState;

  @NonNull
  public final AppCompatTextView futurePosition;

  @NonNull
  public final AppCompatTextView futurePositionLabel;

  @NonNull
  public final AppCompatImageView futurePositionMarker;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Same object as rootView; it can never be missing, since bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A binding for the included skill detail layout, built by SkillDetailBinding.bind from the view
   * under the skillDetail id.
   */
  @NonNull
  public final SkillDetailBinding skillDetail;

  private CurrentCareerPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView careerPlanTitle, @NonNull CardView currentPlanCard,
      @NonNull AppCompatTextView currentPosition, @NonNull AppCompatTextView currentPositionLabel,
      @NonNull AppCompatImageView currentPositionMarker, @NonNull CareerPlanEmptyBinding emptyState,
      @NonNull AppCompatTextView futurePosition, @NonNull AppCompatTextView futurePositionLabel,
      @NonNull AppCompatImageView futurePositionMarker, @NonNull PageIndicatorView pageIndicator,
      @NonNull ViewPager2 pager, @NonNull NestedScrollView scrollView,
      @NonNull SkillDetailBinding skillDetail) {
    this.rootView = rootView;
    this.careerPlanTitle = careerPlanTitle;
    this.currentPlanCard = currentPlanCard;
    this.currentPosition = currentPosition;
    this.currentPositionLabel = currentPositionLabel;
    this.currentPositionMarker = currentPositionMarker;
    this.emptyState = emptyState;
    this.futurePosition = futurePosition;
    this.futurePositionLabel = futurePositionLabel;
    this.futurePositionMarker = futurePositionMarker;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
    this.scrollView = scrollView;
    this.skillDetail = skillDetail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentCareerPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and attachToRoot false
    // keeps it unattached, so the caller must add getRoot() to a parent to show it.
    return bind(inflater.inflate(R.layout.current_career_plan, null, false));
  }

  @NonNull
  public static CurrentCareerPlanBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; each failed lookup breaks out here and the code after the
    // block reports that id.
    missingId: {
      id = R.id.careerPlanTitle;
      AppCompatTextView careerPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (careerPlanTitle == null) {
        break missingId;
      }

      id = R.id.currentPlanCard;
      CardView currentPlanCard = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanCard == null) {
        break missingId;
      }

      id = R.id.currentPosition;
      AppCompatTextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.currentPositionLabel;
      AppCompatTextView currentPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionLabel == null) {
        break missingId;
      }

      id = R.id.currentPositionMarker;
      AppCompatImageView currentPositionMarker = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionMarker == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // The include is found as a plain View first and bound only once it is known to exist, so a
      // missing emptyState is reported under its own id.
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      CareerPlanEmptyBinding emptyState = CareerPlanEmptyBinding.bind(emptyStateView);

      id = R.id.futurePosition;
      AppCompatTextView futurePosition = ViewBindings.findChildViewById(rootView, id);
      if (futurePosition == null) {
        break missingId;
      }

      id = R.id.futurePositionLabel;
      AppCompatTextView futurePositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (futurePositionLabel == null) {
        break missingId;
      }

      id = R.id.futurePositionMarker;
      AppCompatImageView futurePositionMarker = ViewBindings.findChildViewById(rootView, id);
      if (futurePositionMarker == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not reassigned and this step cannot
      // trigger the exception; a root that is not a NestedScrollView throws ClassCastException
      // here.
      NestedScrollView scrollView = (NestedScrollView) rootView;
      id = R.id.skillDetail;
      View skillDetailView = ViewBindings.findChildViewById(rootView, id);
      if (skillDetailView == null) {
        break missingId;
      }
      SkillDetailBinding skillDetail = SkillDetailBinding.bind(skillDetailView);

      // The same cast is repeated for the rootView argument, so rootView and scrollView always
      // refer to one view.
      return new CurrentCareerPlanBinding((NestedScrollView) rootView, careerPlanTitle,
          currentPlanCard, currentPosition, currentPositionLabel, currentPositionMarker, emptyState,
          futurePosition, futurePositionLabel, futurePositionMarker, pageIndicator, pager,
          scrollView, skillDetail);
    }
    // Reached only through a break; getResourceName gives the readable name of the last id
    // assigned, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
