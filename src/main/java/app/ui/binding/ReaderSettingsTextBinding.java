/*
 * Binds the views of R.layout.fragment_reader_settings_text to typed final fields, so callers
 * reach its buttons, seek bars and labels directly. inflate creates the layout and hands its root
 * to bind, and bind can also be called on a root inflated elsewhere. bind looks up twenty-five
 * children by id in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. A constructed instance therefore never holds a null view,
 * and the root serves as both getRoot() and rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class ReaderSettingsTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatButton, while the other two alignment controls are image buttons. Its
   * lookup is typed to match, so changing this widget in the layout means changing this type as
   * well.
   */
  @NonNull
  public final AppCompatButton alignDefault;

  @NonNull
  public final AppCompatImageButton alignJustify;

  @NonNull
  public final AppCompatImageButton alignLeft;

  /**
   * Not found by id; bind assigns the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView closeButton;

  @NonNull
  public final AppCompatImageButton fontDown;

  @NonNull
  public final AppCompatImageButton fontInterlineDown;

  @NonNull
  public final AppCompatImageButton fontInterlineUp;

  @NonNull
  public final AppCompatImageButton fontMarginDown;

  @NonNull
  public final AppCompatImageButton fontMarginUp;

  @NonNull
  public final AppCompatImageButton fontUp;

  @NonNull
  public final ConstraintLayout innerView;

  @NonNull
  public final AppCompatImageView ivExpand;

  /**
   * The three seek bars use the framework SeekBar class. bind only stores them, so their ranges,
   * progress and listeners are all left to the caller.
   */
  @NonNull
  public final SeekBar seekBarFontSize;

  @NonNull
  public final SeekBar seekBarLineSpacing;

  @NonNull
  public final SeekBar seekBarMargins;

  /**
   * Looked up as an AppCompatTextView, so the element with this id must be a text view or a
   * subclass of one. Otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView spinnerFontFamily;

  @NonNull
  public final AppCompatTextView txtAlign;

  @NonNull
  public final AppCompatTextView txtFontSize;

  @NonNull
  public final AppCompatTextView txtFontType;

  @NonNull
  public final AppCompatTextView txtLineSpacing;

  @NonNull
  public final AppCompatTextView txtMargins;

  @NonNull
  public final ConstraintLayout valueFontSize;

  @NonNull
  public final ConstraintLayout valueFontType;

  @NonNull
  public final ConstraintLayout valueLineSpacing;

  @NonNull
  public final ConstraintLayout valueMargins;

  /**
   * Takes the root followed by every looked-up view in field order, and rootView and rootContainer
   * receive the same object. It is private, so instances come only from bind.
   */
  private ReaderSettingsTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton alignDefault, @NonNull AppCompatImageButton alignJustify,
      @NonNull AppCompatImageButton alignLeft, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView closeButton, @NonNull AppCompatImageButton fontDown,
      @NonNull AppCompatImageButton fontInterlineDown,
      @NonNull AppCompatImageButton fontInterlineUp,
      @NonNull AppCompatImageButton fontMarginDown, @NonNull AppCompatImageButton fontMarginUp,
      @NonNull AppCompatImageButton fontUp, @NonNull ConstraintLayout innerView,
      @NonNull AppCompatImageView ivExpand, @NonNull SeekBar seekBarFontSize,
      @NonNull SeekBar seekBarLineSpacing, @NonNull SeekBar seekBarMargins,
      @NonNull AppCompatTextView spinnerFontFamily, @NonNull AppCompatTextView txtAlign,
      @NonNull AppCompatTextView txtFontSize, @NonNull AppCompatTextView txtFontType,
      @NonNull AppCompatTextView txtLineSpacing, @NonNull AppCompatTextView txtMargins,
      @NonNull ConstraintLayout valueFontSize, @NonNull ConstraintLayout valueFontType,
      @NonNull ConstraintLayout valueLineSpacing, @NonNull ConstraintLayout valueMargins) {
    this.rootView = rootView;
    this.alignDefault = alignDefault;
    this.alignJustify = alignJustify;
    this.alignLeft = alignLeft;
    this.rootContainer = rootContainer;
    this.closeButton = closeButton;
    this.fontDown = fontDown;
    this.fontInterlineDown = fontInterlineDown;
    this.fontInterlineUp = fontInterlineUp;
    this.fontMarginDown = fontMarginDown;
    this.fontMarginUp = fontMarginUp;
    this.fontUp = fontUp;
    this.innerView = innerView;
    this.ivExpand = ivExpand;
    this.seekBarFontSize = seekBarFontSize;
    this.seekBarLineSpacing = seekBarLineSpacing;
    this.seekBarMargins = seekBarMargins;
    this.spinnerFontFamily = spinnerFontFamily;
    this.txtAlign = txtAlign;
    this.txtFontSize = txtFontSize;
    this.txtFontType = txtFontType;
    this.txtLineSpacing = txtLineSpacing;
    this.txtMargins = txtMargins;
    this.valueFontSize = valueFontSize;
    this.valueFontType = valueFontType;
    this.valueLineSpacing = valueLineSpacing;
    this.valueMargins = valueMargins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent. Pass null with false to get a detached root.
   */
  @NonNull
  public static ReaderSettingsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_reader_settings_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderSettingsTextBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" for the error message below.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the failing view. Example: if
    // font_up is absent, the nine views before it were found, the fifteen after it are never
    // searched, and the message names font_up.
    missingId: {
      id = R.id.alignDefault;
      // findChildViewById returns null when no view has this id. A view that has the id but is of
      // another class fails the assignment with ClassCastException instead of reaching the throw
      // below.
      AppCompatButton alignDefault = ViewBindings.findChildViewById(rootView, id);
      if (alignDefault == null) {
        break missingId;
      }

      id = R.id.alignJustify;
      AppCompatImageButton alignJustify = ViewBindings.findChildViewById(rootView, id);
      if (alignJustify == null) {
        break missingId;
      }

      id = R.id.alignLeft;
      AppCompatImageButton alignLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignLeft == null) {
        break missingId;
      }

      // The root is used directly as the container, with no lookup. This cast comes after the
      // three alignment lookups, so a layout missing alignDefault reports that id even when the
      // root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.closeButton;
      AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.font_down;
      AppCompatImageButton fontDown = ViewBindings.findChildViewById(rootView, id);
      if (fontDown == null) {
        break missingId;
      }

      id = R.id.font_interline_down;
      AppCompatImageButton fontInterlineDown = ViewBindings.findChildViewById(rootView, id);
      if (fontInterlineDown == null) {
        break missingId;
      }

      id = R.id.font_interline_up;
      AppCompatImageButton fontInterlineUp = ViewBindings.findChildViewById(rootView, id);
      if (fontInterlineUp == null) {
        break missingId;
      }

      id = R.id.font_margin_down;
      AppCompatImageButton fontMarginDown = ViewBindings.findChildViewById(rootView, id);
      if (fontMarginDown == null) {
        break missingId;
      }

      id = R.id.font_margin_up;
      AppCompatImageButton fontMarginUp = ViewBindings.findChildViewById(rootView, id);
      if (fontMarginUp == null) {
        break missingId;
      }

      id = R.id.font_up;
      AppCompatImageButton fontUp = ViewBindings.findChildViewById(rootView, id);
      if (fontUp == null) {
        break missingId;
      }

      // Lookups resolve descendants at any depth below rootView, so nesting a view inside another
      // container in the layout does not change this call.
      id = R.id.innerView;
      ConstraintLayout innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.seekBarFontSize;
      SeekBar seekBarFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFontSize == null) {
        break missingId;
      }

      id = R.id.seekBarLineSpacing;
      SeekBar seekBarLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLineSpacing == null) {
        break missingId;
      }

      id = R.id.seekBarMargins;
      SeekBar seekBarMargins = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMargins == null) {
        break missingId;
      }

      id = R.id.spinner_font_family;
      AppCompatTextView spinnerFontFamily = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFontFamily == null) {
        break missingId;
      }

      id = R.id.txtAlign;
      AppCompatTextView txtAlign = ViewBindings.findChildViewById(rootView, id);
      if (txtAlign == null) {
        break missingId;
      }

      id = R.id.txtFontSize;
      AppCompatTextView txtFontSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFontSize == null) {
        break missingId;
      }

      id = R.id.txtFontType;
      AppCompatTextView txtFontType = ViewBindings.findChildViewById(rootView, id);
      if (txtFontType == null) {
        break missingId;
      }

      id = R.id.txtLineSpacing;
      AppCompatTextView txtLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (txtLineSpacing == null) {
        break missingId;
      }

      id = R.id.txtMargins;
      AppCompatTextView txtMargins = ViewBindings.findChildViewById(rootView, id);
      if (txtMargins == null) {
        break missingId;
      }

      id = R.id.valueFontSize;
      ConstraintLayout valueFontSize = ViewBindings.findChildViewById(rootView, id);
      if (valueFontSize == null) {
        break missingId;
      }

      id = R.id.valueFontType;
      ConstraintLayout valueFontType = ViewBindings.findChildViewById(rootView, id);
      if (valueFontType == null) {
        break missingId;
      }

      id = R.id.valueLineSpacing;
      ConstraintLayout valueLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (valueLineSpacing == null) {
        break missingId;
      }

      id = R.id.valueMargins;
      ConstraintLayout valueMargins = ViewBindings.findChildViewById(rootView, id);
      if (valueMargins == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, giving the same object as rootContainer.
      // Keep the arguments in the constructor's exact order: many neighbours share a type, so a
      // swap would still compile but bind the wrong view.
      return new ReaderSettingsTextBinding((ConstraintLayout) rootView, alignDefault, alignJustify,
          alignLeft, rootContainer, closeButton, fontDown, fontInterlineDown, fontInterlineUp,
          fontMarginDown, fontMarginUp, fontUp, innerView, ivExpand, seekBarFontSize,
          seekBarLineSpacing, seekBarMargins, spinnerFontFamily, txtAlign, txtFontSize, txtFontType,
          txtLineSpacing, txtMargins, valueFontSize, valueFontType, valueLineSpacing, valueMargins);
    }
    // Reached only by a break, with id still holding the failed lookup's id. getResourceName turns
    // that id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
