/*
 * Binds a frame_ranking_month_view layout whose root is a ConstraintLayout. inflate creates the
 * tree and calls bind, which fetches sixteen children by id in a fixed order and throws with the
 * resource name of the first absent one. contentLayout is not a child: it is the root itself, so
 * contentLayout and getRoot return the same object. The rankingMonthView and scoreMonthView groups
 * are held as ConstraintLayout fields beside the text and icon views, and all of these are
 * required.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class FrameRankingMonthViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView buttonPointMonth;

  public final AppCompatTextView buttonRankingMonth;

  public final AppCompatTextView currentMonth;

  public final AppCompatTextView currentPointMonth;

  public final AppCompatTextView currentPositionMonth;

  public final AppCompatImageView icMonthPoint;

  public final AppCompatImageView icMonthPosition;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking up an id.
   */
  public final ConstraintLayout contentLayout;

  public final AppCompatTextView positionMonthTotal;

  /**
   * Found by id rankingMonthView inside the root, so it is a different view from contentLayout.
   */
  public final ConstraintLayout rankingMonthView;

  public final ConstraintLayout scoreMonthView;

  public final AppCompatTextView titleMonth;

  public final AppCompatTextView txtDescriptionMonth;

  public final AppCompatTextView txtMonthPoint;

  public final AppCompatTextView txtMonthPosition;

  public final AppCompatTextView txtMoreInformationMonth;

  /**
   * Required here, unlike viewSeparate in FragmentLoginBinding, which may be null.
   */
  public final View viewSeparateMonth;

  private FrameRankingMonthViewBinding(ConstraintLayout rootView,
      AppCompatTextView buttonPointMonth, AppCompatTextView buttonRankingMonth,
      AppCompatTextView currentMonth, AppCompatTextView currentPointMonth,
      AppCompatTextView currentPositionMonth, AppCompatImageView icMonthPoint,
      AppCompatImageView icMonthPosition, ConstraintLayout contentLayout,
      AppCompatTextView positionMonthTotal, ConstraintLayout rankingMonthView,
      ConstraintLayout scoreMonthView, AppCompatTextView titleMonth,
      AppCompatTextView txtDescriptionMonth, AppCompatTextView txtMonthPoint,
      AppCompatTextView txtMonthPosition, AppCompatTextView txtMoreInformationMonth,
      View viewSeparateMonth) {
    this.rootView = rootView;
    this.buttonPointMonth = buttonPointMonth;
    this.buttonRankingMonth = buttonRankingMonth;
    this.currentMonth = currentMonth;
    this.currentPointMonth = currentPointMonth;
    this.currentPositionMonth = currentPositionMonth;
    this.icMonthPoint = icMonthPoint;
    this.icMonthPosition = icMonthPosition;
    this.contentLayout = contentLayout;
    this.positionMonthTotal = positionMonthTotal;
    this.rankingMonthView = rankingMonthView;
    this.scoreMonthView = scoreMonthView;
    this.titleMonth = titleMonth;
    this.txtDescriptionMonth = txtDescriptionMonth;
    this.txtMonthPoint = txtMonthPoint;
    this.txtMonthPosition = txtMonthPosition;
    this.txtMoreInformationMonth = txtMoreInformationMonth;
    this.viewSeparateMonth = viewSeparateMonth;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object as contentLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FrameRankingMonthViewBinding inflate(LayoutInflater inflater) {
    // Detached inflate: a null parent and false mean no parent layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  public static FrameRankingMonthViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches. Attaching is done
    // explicitly below, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.frame_ranking_month_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameRankingMonthViewBinding bind(View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Lookup order fixes which id the error reports. For example, with icMonthPoint and
      // titleMonth both absent, the check for icMonthPoint runs first, and its id is the one left
      // in id.
      id = R.id.buttonPointMonth;
      AppCompatTextView buttonPointMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonPointMonth == null) {
        break missingId;
      }

      id = R.id.buttonRankingMonth;
      AppCompatTextView buttonRankingMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonRankingMonth == null) {
        break missingId;
      }

      id = R.id.currentMonth;
      AppCompatTextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.currentPointMonth;
      AppCompatTextView currentPointMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentPointMonth == null) {
        break missingId;
      }

      id = R.id.currentPositionMonth;
      AppCompatTextView currentPositionMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionMonth == null) {
        break missingId;
      }

      id = R.id.icMonthPoint;
      AppCompatImageView icMonthPoint = ViewBindings.findChildViewById(rootView, id);
      if (icMonthPoint == null) {
        break missingId;
      }

      id = R.id.icMonthPosition;
      AppCompatImageView icMonthPosition = ViewBindings.findChildViewById(rootView, id);
      if (icMonthPosition == null) {
        break missingId;
      }

      // The root is cast here, after seven lookups have passed. A root of another type throws
      // ClassCastException at this point rather than the missing-view error, and the later lookups
      // never run. id is not changed, since no lookup occurs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups resume against the same root, and id is reassigned before each one so the break
      // still sees the failing id.
      id = R.id.positionMonthTotal;
      AppCompatTextView positionMonthTotal = ViewBindings.findChildViewById(rootView, id);
      if (positionMonthTotal == null) {
        break missingId;
      }

      id = R.id.rankingMonthView;
      ConstraintLayout rankingMonthView = ViewBindings.findChildViewById(rootView, id);
      if (rankingMonthView == null) {
        break missingId;
      }

      id = R.id.scoreMonthView;
      ConstraintLayout scoreMonthView = ViewBindings.findChildViewById(rootView, id);
      if (scoreMonthView == null) {
        break missingId;
      }

      id = R.id.titleMonth;
      AppCompatTextView titleMonth = ViewBindings.findChildViewById(rootView, id);
      if (titleMonth == null) {
        break missingId;
      }

      id = R.id.txtDescriptionMonth;
      AppCompatTextView txtDescriptionMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionMonth == null) {
        break missingId;
      }

      id = R.id.txtMonthPoint;
      AppCompatTextView txtMonthPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthPoint == null) {
        break missingId;
      }

      id = R.id.txtMonthPosition;
      AppCompatTextView txtMonthPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthPosition == null) {
        break missingId;
      }

      id = R.id.txtMoreInformationMonth;
      AppCompatTextView txtMoreInformationMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreInformationMonth == null) {
        break missingId;
      }

      id = R.id.viewSeparateMonth;
      View viewSeparateMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateMonth == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This cast cannot fail here, since the same
      // cast already succeeded above.
      return new FrameRankingMonthViewBinding((ConstraintLayout) rootView, buttonPointMonth,
          buttonRankingMonth, currentMonth, currentPointMonth, currentPositionMonth, icMonthPoint,
          icMonthPosition, contentLayout, positionMonthTotal, rankingMonthView, scoreMonthView,
          titleMonth, txtDescriptionMonth, txtMonthPoint, txtMonthPosition, txtMoreInformationMonth,
          viewSeparateMonth);
    }
    // Reached only by a break. The message carries the full resource name for the id left in id,
    // for example one ending in id/titleMonth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
