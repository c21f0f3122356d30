/*
 * Binds the views of the frame_ranking_global_view layout to typed fields, so callers reach each
 * one without looking it up by id. inflate builds the view tree and hands its root to bind. bind
 * finds the eleven named views below that root in a fixed order, then builds the binding through
 * the private constructor, which only stores them. A binding is only obtained through these two
 * static methods, and its fields never change once built because all of them are final.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * The global ranking frame: the ranking block, a separator and the score block, each with the
 * button that opens its detail.
 */
public final class FrameRankingGlobalViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonPointGlobal;

  @NonNull
  public final AppCompatTextView buttonRankingGlobal;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView currentPointGlobal;

  @NonNull
  public final AppCompatTextView currentPositionGlobal;

  @NonNull
  public final AppCompatTextView positionGlobalTotal;

  @NonNull
  public final ConstraintLayout scoreGlobalView;

  @NonNull
  public final AppCompatTextView txtDescriptionGlobal;

  @NonNull
  public final AppCompatTextView txtGlobalPoint;

  @NonNull
  public final AppCompatTextView txtMoreInformationGlobal;

  @NonNull
  public final View viewSeparateGlobal;

  private FrameRankingGlobalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonPointGlobal, @NonNull AppCompatTextView buttonRankingGlobal,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView currentPointGlobal,
      @NonNull AppCompatTextView currentPositionGlobal,
      @NonNull AppCompatTextView positionGlobalTotal, @NonNull ConstraintLayout scoreGlobalView,
      @NonNull AppCompatTextView txtDescriptionGlobal, @NonNull AppCompatTextView txtGlobalPoint,
      @NonNull AppCompatTextView txtMoreInformationGlobal, @NonNull View viewSeparateGlobal) {
    this.rootView = rootView;
    this.buttonPointGlobal = buttonPointGlobal;
    this.buttonRankingGlobal = buttonRankingGlobal;
    this.contentLayout = contentLayout;
    this.currentPointGlobal = currentPointGlobal;
    this.currentPositionGlobal = currentPositionGlobal;
    this.positionGlobalTotal = positionGlobalTotal;
    this.scoreGlobalView = scoreGlobalView;
    this.txtDescriptionGlobal = txtDescriptionGlobal;
    this.txtGlobalPoint = txtGlobalPoint;
    this.txtMoreInformationGlobal = txtMoreInformationGlobal;
    this.viewSeparateGlobal = viewSeparateGlobal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRankingGlobalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the layout_ attributes on the layout's root are not applied and the
    // root is attached nowhere; placing getRoot() is up to the caller.
    return bind(inflater.inflate(R.layout.frame_ranking_global_view, null, false));
  }

  @NonNull
  public static FrameRankingGlobalViewBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so when one fails the code after the block can
    // name the view that was missing.
    int id;
    // Each null lookup breaks out of this labelled block, so reaching its end means every view was
    // found. Lookups run in the order below: if both currentPointGlobal and viewSeparateGlobal are
    // absent, only currentPointGlobal is reported.
    missingId: {
      id = R.id.buttonPointGlobal;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the field's type, so a view with this id but of another class throws
      // ClassCastException here.
      AppCompatTextView buttonPointGlobal = ViewBindings.findChildViewById(rootView, id);
      if (buttonPointGlobal == null) {
        break missingId;
      }

      id = R.id.buttonRankingGlobal;
      AppCompatTextView buttonRankingGlobal = ViewBindings.findChildViewById(rootView, id);
      if (buttonRankingGlobal == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.currentPointGlobal;
      AppCompatTextView currentPointGlobal = ViewBindings.findChildViewById(rootView, id);
      if (currentPointGlobal == null) {
        break missingId;
      }

      id = R.id.currentPositionGlobal;
      AppCompatTextView currentPositionGlobal = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionGlobal == null) {
        break missingId;
      }

      id = R.id.positionGlobalTotal;
      AppCompatTextView positionGlobalTotal = ViewBindings.findChildViewById(rootView, id);
      if (positionGlobalTotal == null) {
        break missingId;
      }

      id = R.id.scoreGlobalView;
      ConstraintLayout scoreGlobalView = ViewBindings.findChildViewById(rootView, id);
      if (scoreGlobalView == null) {
        break missingId;
      }

      id = R.id.txtDescriptionGlobal;
      AppCompatTextView txtDescriptionGlobal = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionGlobal == null) {
        break missingId;
      }

      id = R.id.txtGlobalPoint;
      AppCompatTextView txtGlobalPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtGlobalPoint == null) {
        break missingId;
      }

      id = R.id.txtMoreInformationGlobal;
      AppCompatTextView txtMoreInformationGlobal = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreInformationGlobal == null) {
        break missingId;
      }

      id = R.id.viewSeparateGlobal;
      View viewSeparateGlobal = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateGlobal == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. It runs only after every lookup
      // succeeds, so a missing view is reported before a wrong root type.
      return new FrameRankingGlobalViewBinding((ConstraintLayout) rootView, buttonPointGlobal,
          buttonRankingGlobal, contentLayout, currentPointGlobal, currentPositionGlobal,
          positionGlobalTotal, scoreGlobalView, txtDescriptionGlobal, txtGlobalPoint,
          txtMoreInformationGlobal, viewSeparateGlobal);
    }
    // getResourceName gives the package:type/name form for the message, e.g.
    // es.velvitro.pichincha:id/buttonPointGlobal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
