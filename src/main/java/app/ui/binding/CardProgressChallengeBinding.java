/*
 * Wraps one inflated card_progress_challenge layout and keeps direct references to its child
 * views, so callers need no repeated id lookups. inflate builds the view tree and hands it to
 * bind. bind looks up each child by id in a fixed order and stops at the first required one that
 * is absent; otherwise it passes every reference to the private constructor. Eleven children are
 * required, while linearProgressCard and selected are looked up without a check and can be null.
 * The root stays a plain View, so getRoot returns whatever view was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView;

public final class CardProgressChallengeBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatTextView consumedContent;

  public final AppCompatTextView consumedTitle;

  public final LinearLayoutCompat contentFull;

  public final AppCompatTextView contentGoal;

  public final LinearLayoutCompat contentPersonal;

  public final AppCompatTextView dayContent;

  public final AppCompatTextView dayTitle;

  /**
   * Can be null: bind stores the lookup result for this id without checking it, so callers must
   * test it before use.
   */
  public final LinearLayoutCompat linearProgressCard;

  public final AppCompatImageView moreOption;

  public final ProgressCircleAnimatedView progressChallenge;

  /**
   * Can be null for the same reason as linearProgressCard, since bind does not require this view.
   */
  public final AppCompatImageView selected;

  public final AppCompatTextView titleChallenge;

  public final AppCompatTextView titleGoal;

  /**
   * Private, so instances come only from bind after the required references have passed their null
   * checks.
   */
  private CardProgressChallengeBinding(View rootView, AppCompatTextView consumedContent,
      AppCompatTextView consumedTitle, LinearLayoutCompat contentFull,
      AppCompatTextView contentGoal, LinearLayoutCompat contentPersonal,
      AppCompatTextView dayContent, AppCompatTextView dayTitle,
      LinearLayoutCompat linearProgressCard, AppCompatImageView moreOption,
      ProgressCircleAnimatedView progressChallenge, AppCompatImageView selected,
      AppCompatTextView titleChallenge, AppCompatTextView titleGoal) {
    this.rootView = rootView;
    this.consumedContent = consumedContent;
    this.consumedTitle = consumedTitle;
    this.contentFull = contentFull;
    this.contentGoal = contentGoal;
    this.contentPersonal = contentPersonal;
    this.dayContent = dayContent;
    this.dayTitle = dayTitle;
    this.linearProgressCard = linearProgressCard;
    this.moreOption = moreOption;
    this.progressChallenge = progressChallenge;
    this.selected = selected;
    this.titleChallenge = titleChallenge;
    this.titleGoal = titleGoal;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CardProgressChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, and false keeps it from
    // attaching. Attaching happens below only on request, so the same bind path serves both cases.
    View root = inflater.inflate(R.layout.card_progress_challenge, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardProgressChallengeBinding bind(View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is set before each required lookup so that, when a check breaks out of the block, it
      // still names the view that failed. For example, if consumedTitle is absent, id holds
      // R.id.consumedTitle on exit.
      id = R.id.consumedContent;
      AppCompatTextView consumedContent = ViewBindings.findChildViewById(rootView, id);
      if (consumedContent == null) {
        break missingId;
      }

      id = R.id.consumedTitle;
      AppCompatTextView consumedTitle = ViewBindings.findChildViewById(rootView, id);
      if (consumedTitle == null) {
        break missingId;
      }

      id = R.id.contentFull;
      LinearLayoutCompat contentFull = ViewBindings.findChildViewById(rootView, id);
      if (contentFull == null) {
        break missingId;
      }

      id = R.id.contentGoal;
      AppCompatTextView contentGoal = ViewBindings.findChildViewById(rootView, id);
      if (contentGoal == null) {
        break missingId;
      }

      id = R.id.contentPersonal;
      LinearLayoutCompat contentPersonal = ViewBindings.findChildViewById(rootView, id);
      if (contentPersonal == null) {
        break missingId;
      }

      id = R.id.dayContent;
      AppCompatTextView dayContent = ViewBindings.findChildViewById(rootView, id);
      if (dayContent == null) {
        break missingId;
      }

      id = R.id.dayTitle;
      AppCompatTextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      // Optional lookup: id is left untouched and no check follows, so an absent view is stored as
      // null rather than reported.
      LinearLayoutCompat linearProgressCard = ViewBindings.findChildViewById(rootView,
          R.id.linearProgressCard);

      id = R.id.moreOption;
      AppCompatImageView moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.progressChallenge;
      ProgressCircleAnimatedView progressChallenge = ViewBindings.findChildViewById(rootView, id);
      if (progressChallenge == null) {
        break missingId;
      }

      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, R.id.selected);

      id = R.id.titleChallenge;
      AppCompatTextView titleChallenge = ViewBindings.findChildViewById(rootView, id);
      if (titleChallenge == null) {
        break missingId;
      }

      id = R.id.titleGoal;
      AppCompatTextView titleGoal = ViewBindings.findChildViewById(rootView, id);
      if (titleGoal == null) {
        break missingId;
      }

      return new CardProgressChallengeBinding(rootView, consumedContent, consumedTitle,
          contentFull, contentGoal, contentPersonal, dayContent, dayTitle, linearProgressCard,
          moreOption, progressChallenge, selected, titleChallenge, titleGoal);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing consumedTitle
    // yields a message ending in id/consumedTitle. This line runs only when a break was taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
