/*
 * Binds the filter dialog layout, a ConstraintLayout holding three check boxes and three
 * SuggestPurchaseStatusTextView labels for the bought, in-process and refused states. inflate
 * inflates the layout against an optional parent without attaching, adds it to parent only when
 * asked, and passes the result to bind. bind requires all six children and fails with a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.pichincha.R;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFilterSuggestPurchaseBinding implements ViewBinding {

    /**
     * Paired by name with checkTextBought, but this binding links no behaviour between a box and
     * its label, so any syncing between them is left to the caller.
     */
    public final AppCompatCheckBox checkBought;
    public final AppCompatCheckBox checkProcess;
    public final AppCompatCheckBox checkRefused;
    /**
     * A custom text view type from the suggest-purchase widgets package. The lookup result is cast
     * to it, so a plain TextView under check_text_bought fails with ClassCastException.
     */
    public final SuggestPurchaseStatusTextView checkTextBought;
    public final SuggestPurchaseStatusTextView checkTextProcess;
    public final SuggestPurchaseStatusTextView checkTextRefused;
    private final ConstraintLayout rootView;

    private DialogFilterSuggestPurchaseBinding(
            final ConstraintLayout rootView,
            final AppCompatCheckBox checkBought,
            final AppCompatCheckBox checkProcess,
            final AppCompatCheckBox checkRefused,
            final SuggestPurchaseStatusTextView checkTextBought,
            final SuggestPurchaseStatusTextView checkTextProcess,
            final SuggestPurchaseStatusTextView checkTextRefused
    ) {
        this.rootView = rootView;
        this.checkBought = checkBought;
        this.checkProcess = checkProcess;
        this.checkRefused = checkRefused;
        this.checkTextBought = checkTextBought;
        this.checkTextProcess = checkTextProcess;
        this.checkTextRefused = checkTextRefused;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks the three boxes first and then the three labels. For example, a layout missing both
     * check_refused and check_text_bought reports check_refused. The root must be a
     * ConstraintLayout for the final cast.
     */
    public static DialogFilterSuggestPurchaseBinding bind(final View view) {
        final AppCompatCheckBox checkBought = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.check_bought);
        if (checkBought == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.check_bought)));
        }

        final AppCompatCheckBox checkProcess = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.check_process);
        if (checkProcess == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.check_process)));
        }

        final AppCompatCheckBox checkRefused = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.check_refused);
        if (checkRefused == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.check_refused)));
        }

        final SuggestPurchaseStatusTextView checkTextBought = (SuggestPurchaseStatusTextView) ViewBindings.findChildViewById(view, R.id.check_text_bought);
        if (checkTextBought == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.check_text_bought)));
        }

        final SuggestPurchaseStatusTextView checkTextProcess = (SuggestPurchaseStatusTextView) ViewBindings.findChildViewById(view, R.id.check_text_process);
        if (checkTextProcess == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.check_text_process)));
        }

        final SuggestPurchaseStatusTextView checkTextRefused = (SuggestPurchaseStatusTextView) ViewBindings.findChildViewById(view, R.id.check_text_refused);
        if (checkTextRefused == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.check_text_refused)));
        }

        return new DialogFilterSuggestPurchaseBinding((ConstraintLayout) view, checkBought,
                checkProcess, checkRefused, checkTextBought, checkTextProcess, checkTextRefused);
    }

    /**
     * Passing parent while attachToRoot is false lets the inflater create layout params from it
     * without adding the view; the explicit addView then attaches it when requested. A null parent
     * with attachToParent true throws NullPointerException at addView. The returned binding's root
     * is the inflated view, not parent.
     */
    public static DialogFilterSuggestPurchaseBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.dialog_filter_suggest_purchase, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
