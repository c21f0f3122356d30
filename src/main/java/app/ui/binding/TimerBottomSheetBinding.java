/*
 * Binds the timer bottom sheet, whose ConstraintLayout root holds hour and minute NumberPickers,
 * their labels and containers, a title and a ButtonView. inflate builds
 * bottom_sheet_selected_timer, attaches it only when asked and calls bind. bind resolves nine
 * children by id in declaration order and throws naming the first one not found. Nothing here sets
 * picker ranges or values; each picker keeps whatever the layout defines until a caller changes
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;

public final class TimerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView btnCreateGoal;

  /**
   * Typed as View, so the lookup accepts any view class under handlerIndicator.
   */
  @NonNull
  public final View handlerIndicator;

  /**
   * Set only by bind; this class never configures its minimum, maximum or current value.
   */
  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final LinearLayoutCompat linearHour;

  @NonNull
  public final LinearLayoutCompat linearMinutes;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final AppCompatTextView textHour;

  @NonNull
  public final AppCompatTextView textMinutes;

  @NonNull
  public final AppCompatTextView titleBottom;

  private TimerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView btnCreateGoal, @NonNull View handlerIndicator,
      @NonNull NumberPicker hourPicker, @NonNull LinearLayoutCompat linearHour,
      @NonNull LinearLayoutCompat linearMinutes, @NonNull NumberPicker minutePicker,
      @NonNull AppCompatTextView textHour, @NonNull AppCompatTextView textMinutes,
      @NonNull AppCompatTextView titleBottom) {
    this.rootView = rootView;
    this.btnCreateGoal = btnCreateGoal;
    this.handlerIndicator = handlerIndicator;
    this.hourPicker = hourPicker;
    this.linearHour = linearHour;
    this.linearMinutes = linearMinutes;
    this.minutePicker = minutePicker;
    this.textHour = textHour;
    this.textMinutes = textMinutes;
    this.titleBottom = titleBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so attaching is decided by the flag alone.
    View root = inflater.inflate(R.layout.bottom_sheet_selected_timer, parent, false);
    if (attachToParent) {
      // Runs before bind, so the sheet is already in the parent if binding later throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all nine ids resolve under the root. For example, a layout without
   * minutePicker or titleBottom is reported as missing minutePicker, the earlier of the two, and
   * titleBottom is never looked up.
   */
  @NonNull
  public static TimerBottomSheetBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnCreateGoal;
      ButtonView btnCreateGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGoal == null) {
        break missingId;
      }

      id = R.id.handlerIndicator;
      View handlerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (handlerIndicator == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      // An hourPicker id that points at a view not compatible with NumberPicker throws
      // ClassCastException at this assignment rather than being treated as missing.
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.linearHour;
      LinearLayoutCompat linearHour = ViewBindings.findChildViewById(rootView, id);
      if (linearHour == null) {
        break missingId;
      }

      id = R.id.linearMinutes;
      LinearLayoutCompat linearMinutes = ViewBindings.findChildViewById(rootView, id);
      if (linearMinutes == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.textHour;
      AppCompatTextView textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.textMinutes;
      AppCompatTextView textMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textMinutes == null) {
        break missingId;
      }

      id = R.id.titleBottom;
      AppCompatTextView titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine children were found.
      return new TimerBottomSheetBinding((ConstraintLayout) rootView, btnCreateGoal,
          handlerIndicator, hourPicker, linearHour, linearMinutes, minutePicker, textHour,
          textMinutes, titleBottom);
    }
    // Turns the numeric id into its resource name so the message names the view, as with an entry
    // ending in "id/titleBottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
