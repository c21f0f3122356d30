/*
 * Wraps the fragment_note layout's six children in final fields of a holder: two buttons, a close
 * image, two text views and an editable text field. inflate creates the tree and passes it to
 * bind. bind resolves every id in order and throws on the first missing one, so a returned
 * instance always has all six views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class NoteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView highlightText;

    @NonNull
    public final EditText noteText;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView title;

    /**
     * Private; instances come only from bind, which has already checked that each argument was
     * found.
     */
    private NoteBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
            @NonNull ImageView closeButton, @NonNull TextView highlightText,
            @NonNull EditText noteText, @NonNull Button saveButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.highlightText = highlightText;
        this.noteText = noteText;
        this.saveButton = saveButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here. parent only supplies layout params, and any attach is done
        // by hand on the next lines.
        View root = inflater.inflate(R.layout.fragment_note, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw below, with id still holding the id that was not
        // found.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.highlight_text;
            TextView highlightText = ViewBindings.findChildViewById(rootView, id);
            if (highlightText == null) {
                break missingId;
            }

            id = R.id.note_text;
            // The EditText type is enforced by the cast on assignment, so a view of another class
            // under note_text throws ClassCastException.
            EditText noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. It runs only after all
            // six children have been found.
            return new NoteBinding((ConstraintLayout) rootView, cancelButton, closeButton,
                    highlightText, noteText, saveButton, title);
        }
        // Example: if save_button is absent, id still equals R.id.save_button, so the message
        // names it and title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
