/*
 * Wraps an inflated career plan history row and exposes its six child views as final fields, so
 * callers skip repeated lookups. Callers either call inflate, which builds the view tree from the
 * layout resource and hands it to bind, or call bind directly on a tree they already hold. bind
 * looks up each child in a fixed order. It returns the binding only when every child is found, and
 * otherwise throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;

/**
 * A view binding for layout/item_career_plan_history.xml.
 */
public final class CareerPlanHistoryItemBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the root view to ConstraintLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView careerPlanIcon;

  @NonNull
  public final TextView careerPlanTitle;

  @NonNull
  public final ButtonView downloadCertificateButton;

  @NonNull
  public final TextView finishDate;

  @NonNull
  public final ImageView finishDateIcon;

  @NonNull
  public final TextView finishDateTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CareerPlanHistoryItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView careerPlanIcon, @NonNull TextView careerPlanTitle,
      @NonNull ButtonView downloadCertificateButton, @NonNull TextView finishDate,
      @NonNull ImageView finishDateIcon, @NonNull TextView finishDateTitle) {
    this.root = root;
    this.careerPlanIcon = careerPlanIcon;
    this.careerPlanTitle = careerPlanTitle;
    this.downloadCertificateButton = downloadCertificateButton;
    this.finishDate = finishDate;
    this.finishDateIcon = finishDateIcon;
    this.finishDateTitle = finishDateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CareerPlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to it, but attaching is
    // always left to the next step.
    View root = inflater.inflate(R.layout.item_career_plan_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareerPlanHistoryItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so that after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.career_plan_icon;
      ImageView careerPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (careerPlanIcon == null) {
        // Breaking out of the labelled block skips the remaining lookups and the return, and lands
        // on the throw below.
        break missingId;
      }

      id = R.id.career_plan_title;
      TextView careerPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (careerPlanTitle == null) {
        break missingId;
      }

      id = R.id.download_certificate_button;
      ButtonView downloadCertificateButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadCertificateButton == null) {
        break missingId;
      }

      id = R.id.finish_date;
      TextView finishDate = ViewBindings.findChildViewById(rootView, id);
      if (finishDate == null) {
        break missingId;
      }

      id = R.id.finish_date_icon;
      ImageView finishDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishDateIcon == null) {
        break missingId;
      }

      id = R.id.finish_date_title;
      TextView finishDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishDateTitle == null) {
        break missingId;
      }

      return new CareerPlanHistoryItemBinding((ConstraintLayout) rootView, careerPlanIcon,
          careerPlanTitle, downloadCertificateButton, finishDate, finishDateIcon, finishDateTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
