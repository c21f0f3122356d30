/*
 * Binds the fragment_dialog_modal_notification layout, whose root is a ScrollView, to eight typed
 * fields: three buttons, an image, two text views and two layout containers. inflate builds the
 * tree and defers to bind. bind finds each child id in order and either constructs the holder or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class ModalNotificationBinding implements ViewBinding {
    /**
     * Typed ScrollView because bind casts the root to that class; getRoot returns it with the same
     * type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final Button rejectButton;

    @NonNull
    public final Button remindMeLaterButton;

    /**
     * Looked up among the views under the ScrollView by its own id, rather than taken from the
     * root itself as some other bindings do.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private ModalNotificationBinding(@NonNull ScrollView rootView,
            @NonNull Button acceptButton,
            @NonNull ImageView logo,
            @NonNull LinearLayout ratingLayout,
            @NonNull Button rejectButton,
            @NonNull Button remindMeLaterButton,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.logo = logo;
        this.ratingLayout = ratingLayout;
        this.rejectButton = rejectButton;
        this.remindMeLaterButton = remindMeLaterButton;
        this.rootLayout = rootLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ModalNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the attach can be done explicitly below; parent is still
        // used to derive the root's layout params.
        View root = inflater.inflate(R.layout.fragment_dialog_modal_notification, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModalNotificationBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the throw, and id still names that view at
        // that point.
        missingId: {
            id = R.id.accept_button;
            // The value is cast to Button on assignment, so a view of another class with this id
            // throws ClassCastException rather than the missing-view error.
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.rating_layout;
            LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.reject_button;
            Button rejectButton = ViewBindings.findChildViewById(rootView, id);
            if (rejectButton == null) {
                break missingId;
            }

            id = R.id.remind_me_later_button;
            Button remindMeLaterButton = ViewBindings.findChildViewById(rootView, id);
            if (remindMeLaterButton == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ScrollView. This is checked only after all eight lookups succeed,
            // so a missing child is reported first.
            return new ModalNotificationBinding((ScrollView) rootView, acceptButton, logo,
                    ratingLayout, rejectButton, remindMeLaterButton, rootLayout, subtitle, title);
        }
        // Example: if logo is absent, its lookup breaks the block and id holds R.id.logo, so the
        // message carries that full resource name; the buttons and text views after it are not
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
