/*
 * Binds one device list row: inflate creates the row layout, and bind fills six typed fields from
 * it, five found by id and one that is the root itself. The lookups run in a fixed order and stop
 * at the first missing view, which is reported by a NullPointerException carrying its resource
 * name. Otherwise the constructor receives every view non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;

public final class DeviceListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonView deactivateButton;

    /**
     * Same object as rootView: bind casts the root once and passes it for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView deviceImage;

    @NonNull
    public final AppCompatTextView statusLabel;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView deviceTitle;

    private DeviceListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView deactivateButton,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView deviceImage,
            @NonNull AppCompatTextView statusLabel, @NonNull AppCompatTextView statusText,
            @NonNull AppCompatTextView deviceTitle) {
        this.rootView = rootView;
        this.deactivateButton = deactivateButton;
        this.contentLayout = contentLayout;
        this.deviceImage = deviceImage;
        this.statusLabel = statusLabel;
        this.statusText = statusText;
        this.deviceTitle = deviceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the returned view is the row's own root; it is added to
        // parent afterwards only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.device_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceListItemBinding bind(@NonNull View rootView) {
        ButtonView deactivateButton;
        int id;
        // id is set before each lookup so that, when a lookup fails, the throw below reports that
        // view's name; for example, a missing labelStatus leaves id at R.id.labelStatus.
        id = R.id.btnDeactivate;
        deactivateButton = ViewBindings.findChildViewById(rootView, id);
        if (deactivateButton != null) {
            // The cast requires the row's top element to be a ConstraintLayout; otherwise bind
            // throws ClassCastException even if the other views exist.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.imageDevice;
            AppCompatImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceImage != null) {
                id = R.id.labelStatus;
                AppCompatTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
                if (statusLabel != null) {
                    id = R.id.textStatus;
                    AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
                    if (statusText != null) {
                        id = R.id.titleDevice;
                        AppCompatTextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
                        if (deviceTitle != null) {
                            // contentLayout fills both the root and the contentLayout parameter,
                            // so getRoot() and contentLayout return the same view.
                            return new DeviceListItemBinding(contentLayout, deactivateButton, contentLayout,
                                    deviceImage, statusLabel, statusText, deviceTitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
