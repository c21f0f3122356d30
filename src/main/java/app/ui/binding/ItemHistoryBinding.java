/*
 * Binds a history item: cover thumbnail, title, author, format icon, options button, a status
 * block with its icon and labels, a start-content block and a guideline. inflate produces the
 * layout and hands its root to bind. bind tries fourteen child lookups in a fixed order and stops
 * at the first that fails, throwing with that view's id. The root is stored both as root and as
 * contentLayout, and every field is required, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.utils.widgets.CoverImageView;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView author;

  /**
   * Same object as root, assigned in bind by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView format;

  @NonNull
  public final AppCompatTextView labelContentStatus;

  @NonNull
  public final AppCompatTextView labelNotAvailable;

  @NonNull
  public final AppCompatTextView labelStartContent;

  @NonNull
  public final AppCompatTextView labelStartTitle;

  @NonNull
  public final AppCompatTextView labelStatus;

  /**
   * A Guideline must be present for bind to pass, even though it only positions other views.
   */
  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final AppCompatImageView optionsButton;

  /**
   * Found by id like the leaf views; the lookup searches the whole subtree, so nested groups and
   * their children are matched alike.
   */
  @NonNull
  public final ConstraintLayout startContentLayout;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final CoverImageView thumbnail;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; instances exist only after bind has found every child.
   */
  private ItemHistoryBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView author,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView format,
      @NonNull AppCompatTextView labelContentStatus, @NonNull AppCompatTextView labelNotAvailable,
      @NonNull AppCompatTextView labelStartContent, @NonNull AppCompatTextView labelStartTitle,
      @NonNull AppCompatTextView labelStatus, @NonNull Guideline middleGuide,
      @NonNull AppCompatImageView optionsButton,
      @NonNull ConstraintLayout startContentLayout, @NonNull AppCompatImageView statusIcon,
      @NonNull ConstraintLayout statusLayout, @NonNull CoverImageView thumbnail,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.author = author;
    this.contentLayout = contentLayout;
    this.format = format;
    this.labelContentStatus = labelContentStatus;
    this.labelNotAvailable = labelNotAvailable;
    this.labelStartContent = labelStartContent;
    this.labelStartTitle = labelStartTitle;
    this.labelStatus = labelStatus;
    this.middleGuide = middleGuide;
    this.optionsButton = optionsButton;
    this.startContentLayout = startContentLayout;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id tracks the current lookup. For example, if author, format and every label are found but
    // middle_guide is missing, id was last set to middle_guide, so the message names it and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // The cast comes after the author lookup. A missing author is reported even when the root
      // has the wrong type, while a wrong root with author present throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.format;
      AppCompatImageView format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.label_content_status;
      AppCompatTextView labelContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelContentStatus == null) {
        break missingId;
      }

      id = R.id.label_not_available;
      AppCompatTextView labelNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (labelNotAvailable == null) {
        break missingId;
      }

      id = R.id.label_start_content;
      AppCompatTextView labelStartContent = ViewBindings.findChildViewById(rootView, id);
      if (labelStartContent == null) {
        break missingId;
      }

      id = R.id.label_start_title;
      AppCompatTextView labelStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelStartTitle == null) {
        break missingId;
      }

      id = R.id.label_status;
      AppCompatTextView labelStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      // Lookup succeeds only if the view with this id is a Guideline; the helper's typed return is
      // assigned without a check here.
      id = R.id.middle_guide;
      Guideline middleGuide = ViewBindings.findChildViewById(rootView, id);
      if (middleGuide == null) {
        break missingId;
      }

      id = R.id.options_button;
      AppCompatImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.start_content_layout;
      ConstraintLayout startContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (startContentLayout == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      CoverImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The last lookup; passing it is the only way to reach the constructor.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHistoryBinding((ConstraintLayout) rootView, author, contentLayout, format,
          labelContentStatus, labelNotAvailable, labelStartContent, labelStartTitle, labelStatus,
          middleGuide, optionsButton, startContentLayout, statusIcon, statusLayout,
          thumbnail, title);
    }
    // Turns the failed id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
