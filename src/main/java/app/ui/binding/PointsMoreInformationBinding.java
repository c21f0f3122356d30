/*
 * Binds the points_more_information layout: a close image, a title and subtitle, and four text
 * views for borrowing, commenting, consuming and valuing. Unlike the other inflate methods here,
 * inflate takes no parent and never attaches, so the caller must place the root itself. bind then
 * finds the seven children in order and throws naming the first absent id. Once built, each field
 * refers to its view for the whole life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Explains how gamification points are earned. All seven children are required.
 */
public final class PointsMoreInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An image view, unlike closeButton in PhysicalDetailBinding, which is a text view.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView toBorrowText;

  @NonNull
  public final AppCompatTextView toCommentText;

  @NonNull
  public final AppCompatTextView toConsumeText;

  @NonNull
  public final AppCompatTextView toValueText;

  private PointsMoreInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView subTitleText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView toBorrowText,
      @NonNull AppCompatTextView toCommentText, @NonNull AppCompatTextView toConsumeText,
      @NonNull AppCompatTextView toValueText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.toBorrowText = toBorrowText;
    this.toCommentText = toCommentText;
    this.toConsumeText = toConsumeText;
    this.toValueText = toValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsMoreInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no container supplies layout parameters, and the returned root is
    // unattached.
    return bind(inflater.inflate(R.layout.points_more_information, null, false));
  }

  @NonNull
  public static PointsMoreInformationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toBorrowText;
      AppCompatTextView toBorrowText = ViewBindings.findChildViewById(rootView, id);
      if (toBorrowText == null) {
        break missingId;
      }

      id = R.id.toCommentText;
      AppCompatTextView toCommentText = ViewBindings.findChildViewById(rootView, id);
      if (toCommentText == null) {
        break missingId;
      }

      id = R.id.toConsumeText;
      AppCompatTextView toConsumeText = ViewBindings.findChildViewById(rootView, id);
      if (toConsumeText == null) {
        break missingId;
      }

      id = R.id.toValueText;
      AppCompatTextView toValueText = ViewBindings.findChildViewById(rootView, id);
      if (toValueText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the root cast here throws
      // ClassCastException if the root is not a LinearLayout.
      return new PointsMoreInformationBinding((LinearLayout) rootView, closeButton, subTitleText,
          titleText, toBorrowText, toCommentText, toConsumeText, toValueText);
    }
    // Only the first missing id is reported; for example, if toCommentText and toValueText are
    // both absent, the message names toCommentText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
