/*
 * Wraps an already-inflated view whose root is a LinearLayout. It looks up the button row's
 * children by id once and keeps them in final fields. Only bind creates an instance. bind checks
 * each required child and fails fast with a NullPointerException naming the first id it cannot
 * find. The separator may be absent and then stays null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionButtonsBinding implements ViewBinding {

    /**
     * May be null: bind stores whatever the lookup returned without checking it, so callers must
     * null-check this field before use.
     */
    public final View buttonSeparator;
    public final LinearLayout mainButtons;
    public final Button previewButton;
    public final Button secondaryButton;
    public final Button takeHoldButton;
    private final LinearLayout rootView;

    private ActionButtonsBinding(
            final LinearLayout rootView,
            final View buttonSeparator,
            final LinearLayout mainButtons,
            final Button previewButton,
            final Button secondaryButton,
            final Button takeHoldButton
    ) {
        this.rootView = rootView;
        this.buttonSeparator = buttonSeparator;
        this.mainButtons = mainButtons;
        this.previewButton = previewButton;
        this.secondaryButton = secondaryButton;
        this.takeHoldButton = takeHoldButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks children in declaration order and stops at the first missing one. For example, if
     * both main_buttons and previewButton are absent, the message names only main_buttons.
     */
    public static ActionButtonsBinding bind(final View view) {
        // Optional view: may be null, so it is not checked.
        final View buttonSeparator = ViewBindings.findChildViewById(view, R.id.buttonSeparator);

        final LinearLayout mainButtons = (LinearLayout) ViewBindings.findChildViewById(view, R.id.main_buttons);
        if (mainButtons == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.main_buttons)));
        }

        final Button previewButton = (Button) ViewBindings.findChildViewById(view, R.id.previewButton);
        if (previewButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.previewButton)));
        }

        final Button secondaryButton = (Button) ViewBindings.findChildViewById(view, R.id.secondary_button);
        if (secondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.secondary_button)));
        }

        final Button takeHoldButton = (Button) ViewBindings.findChildViewById(view, R.id.takeHoldButton);
        if (takeHoldButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.takeHoldButton)));
        }

        // The root itself is cast rather than looked up. A root of another type therefore fails
        // here with ClassCastException, only after all child checks have passed.
        return new ActionButtonsBinding((LinearLayout) view, buttonSeparator, mainButtons,
                previewButton, secondaryButton, takeHoldButton);
    }
}
