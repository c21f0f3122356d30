/*
 * Binds the report_issue layout. inflate builds it without a parent, and bind finds the nine
 * controls below the LinearLayout root in the order the fields are declared before the private
 * constructor stores them. The first control not found stops the lookups, and its name goes into
 * the NullPointerException that is thrown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * The report-an-issue form: four options, the details field, and send and cancel.
 */
public final class ReportIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatCheckBox cbOptions1;

  @NonNull
  public final AppCompatCheckBox cbOptions2;

  @NonNull
  public final AppCompatCheckBox cbOptions3;

  @NonNull
  public final AppCompatCheckBox cbOptions4;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatEditText inputDetails;

  /**
   * A platform ProgressBar, not an AppCompat widget, so the lookup accepts that class or any
   * subclass.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatButton sendButton;

  private ReportIssueBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatCheckBox cbOptions1, @NonNull AppCompatCheckBox cbOptions2,
      @NonNull AppCompatCheckBox cbOptions3, @NonNull AppCompatCheckBox cbOptions4,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatEditText inputDetails,
      @NonNull ProgressBar progress, @NonNull AppCompatButton sendButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cbOptions1 = cbOptions1;
    this.cbOptions2 = cbOptions2;
    this.cbOptions3 = cbOptions3;
    this.cbOptions4 = cbOptions4;
    this.closeButton = closeButton;
    this.inputDetails = inputDetails;
    this.progress = progress;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root unattached and its layout_ attributes unapplied; placing
    // getRoot() is up to the caller.
    return bind(inflater.inflate(R.layout.report_issue, null, false));
  }

  @NonNull
  public static ReportIssueBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, and that id is the one the message reports.
    int id;
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The four option boxes are found one by one. If cbOptions2 and cbOptions4 are both absent,
      // only cbOptions2 is named.
      id = R.id.cbOptions1;
      AppCompatCheckBox cbOptions1 = ViewBindings.findChildViewById(rootView, id);
      if (cbOptions1 == null) {
        break missingId;
      }

      id = R.id.cbOptions2;
      AppCompatCheckBox cbOptions2 = ViewBindings.findChildViewById(rootView, id);
      if (cbOptions2 == null) {
        break missingId;
      }

      id = R.id.cbOptions3;
      AppCompatCheckBox cbOptions3 = ViewBindings.findChildViewById(rootView, id);
      if (cbOptions3 == null) {
        break missingId;
      }

      id = R.id.cbOptions4;
      AppCompatCheckBox cbOptions4 = ViewBindings.findChildViewById(rootView, id);
      if (cbOptions4 == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // Typed as an image view, so a button-class view with this id fails the cast here with
      // ClassCastException.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.inputDetails;
      AppCompatEditText inputDetails = ViewBindings.findChildViewById(rootView, id);
      if (inputDetails == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed, so a missing control is reported
      // before a root that is not a LinearLayout.
      return new ReportIssueBinding((LinearLayout) rootView, cancelButton, cbOptions1, cbOptions2,
          cbOptions3, cbOptions4, closeButton, inputDetails, progress, sendButton);
    }
    // getResourceName gives the package:type/name form, e.g. es.velvitro.pichincha:id/sendButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
