/*
 * Binds a fragment_date_picker_dialog layout. inflate creates the tree, and bind fetches the
 * cancel button, the save button and the date picker, throwing with the resource name of the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;

public final class FragmentDatePickerDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ButtonView buttonCancel;

  public final ButtonView buttonSave;

  public final DatePicker datePicker;

  private FragmentDatePickerDialogBinding(ConstraintLayout rootView, ButtonView buttonCancel,
      ButtonView buttonSave, DatePicker datePicker) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.datePicker = datePicker;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDatePickerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. The view is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDatePickerDialogBinding bind(View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups run cancel, save, then picker. If two are absent, the error names the earlier one,
      // because id is set just before each check.
      id = R.id.button_cancel;
      ButtonView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      ButtonView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // The root cast happens only after all three views are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new FragmentDatePickerDialogBinding((ConstraintLayout) rootView, buttonCancel,
          buttonSave, datePicker);
    }
    // Runs only after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
