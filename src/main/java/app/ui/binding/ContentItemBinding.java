/*
 * Binds the views of one content item row whose root is a ConstraintLayout, from a root the caller
 * has already inflated. bind looks up sixteen descendants by id in a fixed order and casts the
 * root. It passes all seventeen references to the private constructor, so a built binding always
 * has every field set. getRoot returns the same root object that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;

public final class ContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final LinearLayout contentTitle;

  @NonNull
  public final ConstraintLayout endContentLayout;

  @NonNull
  public final AppCompatTextView labelEndContent;

  @NonNull
  public final AppCompatTextView labelEndTitle;

  @NonNull
  public final AppCompatTextView labelNotAvailable;

  @NonNull
  public final AppCompatTextView labelStartContent;

  @NonNull
  public final AppCompatTextView labelStartTitle;

  @NonNull
  public final ButtonView mainActionButton;

  /**
   * A Guideline is a ConstraintLayout positioning aid that draws nothing; other views in the item
   * can be constrained to it.
   */
  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final AppCompatImageView optionsButton;

  @NonNull
  public final ConstraintLayout startContentLayout;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding this
   * one hides all of them at once.
   */
  @NonNull
  public final Group statusGroup;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final Space statusSpacer;

  @NonNull
  public final AppCompatTextView title;

  private ContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull LinearLayout contentTitle,
      @NonNull ConstraintLayout endContentLayout, @NonNull AppCompatTextView labelEndContent,
      @NonNull AppCompatTextView labelEndTitle, @NonNull AppCompatTextView labelNotAvailable,
      @NonNull AppCompatTextView labelStartContent, @NonNull AppCompatTextView labelStartTitle,
      @NonNull ButtonView mainActionButton, @NonNull Guideline middleGuide,
      @NonNull AppCompatImageView optionsButton, @NonNull ConstraintLayout startContentLayout,
      @NonNull Group statusGroup, @NonNull AppCompatImageView statusIcon,
      @NonNull Space statusSpacer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.author = author;
    this.contentTitle = contentTitle;
    this.endContentLayout = endContentLayout;
    this.labelEndContent = labelEndContent;
    this.labelEndTitle = labelEndTitle;
    this.labelNotAvailable = labelNotAvailable;
    this.labelStartContent = labelStartContent;
    this.labelStartTitle = labelStartTitle;
    this.mainActionButton = mainActionButton;
    this.middleGuide = middleGuide;
    this.optionsButton = optionsButton;
    this.startContentLayout = startContentLayout;
    this.statusGroup = statusGroup;
    this.statusIcon = statusIcon;
    this.statusSpacer = statusSpacer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns only when all sixteen ids resolve. Each lookup searches the children of rootView and
   * their descendants, not rootView itself. The order fixes which id is reported: if both
   * status_icon and title are absent, the message names status_icon and title is never checked.
   */
  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the first view that was not found.
    int id;
    missingId: {
      id = R.id.author;
      // findChildViewById returns null when no descendant has the id. If the view found has an
      // incompatible class, the assignment to the typed local throws ClassCastException instead.
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      LinearLayout contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.end_content_layout;
      ConstraintLayout endContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (endContentLayout == null) {
        break missingId;
      }

      id = R.id.label_end_content;
      AppCompatTextView labelEndContent = ViewBindings.findChildViewById(rootView, id);
      if (labelEndContent == null) {
        break missingId;
      }

      id = R.id.label_end_title;
      AppCompatTextView labelEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelEndTitle == null) {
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

      id = R.id.main_action_button;
      ButtonView mainActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mainActionButton == null) {
        break missingId;
      }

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

      id = R.id.status_group;
      Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_spacer;
      Space statusSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusSpacer == null) {
        break missingId;
      }

      // R.id.title is one constant shared by every layout using that id name. Only the search
      // below this root keeps the lookups apart.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another class therefore
      // passes all sixteen lookups and then fails here with ClassCastException.
      return new ContentItemBinding((ConstraintLayout) rootView, author, contentTitle,
          endContentLayout, labelEndContent, labelEndTitle, labelNotAvailable, labelStartContent,
          labelStartTitle, mainActionButton, middleGuide, optionsButton, startContentLayout,
          statusGroup, statusIcon, statusSpacer, title);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing author view is
    // reported with a name ending in "id/author".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
