/*
 * Binds the views of R.layout.activity_score_detail to typed fields. inflate creates the layout,
 * with or without a parent, and passes its root to bind. bind first takes the root itself as
 * rootContainer, then looks up thirteen children by id in a fixed order, throwing on the first one
 * missing. Every field of a returned instance is therefore non-null, and rootView and
 * rootContainer are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class ScoreDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind assigns the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout contentTotal;

  @NonNull
  public final AppCompatTextView dateCurrentMonth;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final AppCompatTextView titleInfo;

  @NonNull
  public final AppCompatTextView txtAmount;

  @NonNull
  public final AppCompatTextView txtConcept;

  @NonNull
  public final AppCompatTextView txtSubtotal;

  @NonNull
  public final AppCompatTextView txtTotal;

  @NonNull
  public final AppCompatTextView txtValue;

  /**
   * Kept as a plain View, so the element with this id may be any widget class.
   */
  @NonNull
  public final View viewSeparateRv;

  @NonNull
  public final View viewTop;

  /**
   * Several neighbouring parameters share AppCompatTextView, so a swapped argument in bind would
   * compile and silently bind the wrong label. Keep the order in step with the fields.
   */
  private ScoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout contentTotal, @NonNull AppCompatTextView dateCurrentMonth,
      @NonNull AppCompatImageView imageClose, @NonNull NotTouchableLoadingView loadingView,
      @NonNull RecyclerView rvPoints, @NonNull AppCompatTextView titleInfo,
      @NonNull AppCompatTextView txtAmount, @NonNull AppCompatTextView txtConcept,
      @NonNull AppCompatTextView txtSubtotal, @NonNull AppCompatTextView txtTotal,
      @NonNull AppCompatTextView txtValue, @NonNull View viewSeparateRv, @NonNull View viewTop) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.contentTotal = contentTotal;
    this.dateCurrentMonth = dateCurrentMonth;
    this.imageClose = imageClose;
    this.loadingView = loadingView;
    this.rvPoints = rvPoints;
    this.titleInfo = titleInfo;
    this.txtAmount = txtAmount;
    this.txtConcept = txtConcept;
    this.txtSubtotal = txtSubtotal;
    this.txtTotal = txtTotal;
    this.txtValue = txtValue;
    this.viewSeparateRv = viewSeparateRv;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is detached and carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of the parent. addView below attaches
    // it when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreDetailBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" for the error message below.
    int id;
    // A break from any check lands on the throw after the block, with id naming the failed lookup.
    // Example: a layout with no txtTotal reports txtTotal after the nine earlier lookups
    // succeeded, and txtValue, viewSeparateRv and viewTop are never searched.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing view can be reported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.contentTotal;
      // findChildViewById yields null for an absent id. A view that has the id but is of another
      // class instead fails this assignment with ClassCastException.
      ConstraintLayout contentTotal = ViewBindings.findChildViewById(rootView, id);
      if (contentTotal == null) {
        break missingId;
      }

      id = R.id.dateCurrentMonth;
      AppCompatTextView dateCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateCurrentMonth == null) {
        break missingId;
      }

      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvPoints;
      RecyclerView rvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvPoints == null) {
        break missingId;
      }

      id = R.id.titleInfo;
      AppCompatTextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      AppCompatTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtConcept;
      AppCompatTextView txtConcept = ViewBindings.findChildViewById(rootView, id);
      if (txtConcept == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      AppCompatTextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      AppCompatTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtValue;
      AppCompatTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.viewSeparateRv;
      View viewSeparateRv = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateRv == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so both root fields hold the same object.
      return new ScoreDetailBinding((ConstraintLayout) rootView, rootContainer, contentTotal,
          dateCurrentMonth, imageClose, loadingView, rvPoints, titleInfo, txtAmount, txtConcept,
          txtSubtotal, txtTotal, txtValue, viewSeparateRv, viewTop);
    }
    // getResourceName is called only on this failure path. It turns the numeric id left by the
    // failed lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
