/*
 * Binds one note row in the reader: a ConstraintLayout root holding chapter title, highlight and
 * note texts, a progress text, a color indicator, line and more-actions icons, an inner note
 * layout and a delete radio button. inflate inflates against an optional parent, attaches on
 * request and calls bind. bind requires all nine children, throws a NullPointerException naming
 * the first missing id, and fills final fields that are set only once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNoteReaderBinding implements ViewBinding {

    /**
     * Typed as plain TextView, as are highlightText and progress, while noteText is an
     * AppCompatTextView; the casts in bind enforce these types.
     */
    public final TextView chapterTitle;
    public final AppCompatImageView colorIndicator;
    public final TextView highlightText;
    public final AppCompatImageView linesToggle;
    public final AppCompatImageView moreActions;
    /**
     * A ConstraintLayout found by note_layout below the root, so it is a child layout, not the
     * object getRoot returns.
     */
    public final ConstraintLayout noteLayout;
    public final AppCompatTextView noteText;
    /**
     * Found under radioButtonDelete; the field name does not match the id, so search the layout
     * for radioButtonDelete.
     */
    public final AppCompatRadioButton deleteRadioButton;
    public final TextView progress;
    private final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order, with progress before deleteRadioButton, and bind
     * must pass arguments in this order. Swapping two same-typed ones such as chapterTitle and
     * highlightText would compile but bind the wrong views.
     */
    private ItemNoteReaderBinding(
            final ConstraintLayout rootView,
            final TextView chapterTitle,
            final AppCompatImageView colorIndicator,
            final TextView highlightText,
            final AppCompatImageView linesToggle,
            final AppCompatImageView moreActions,
            final ConstraintLayout noteLayout,
            final AppCompatTextView noteText,
            final TextView progress,
            final AppCompatRadioButton deleteRadioButton
    ) {
        this.rootView = rootView;
        this.chapterTitle = chapterTitle;
        this.colorIndicator = colorIndicator;
        this.highlightText = highlightText;
        this.linesToggle = linesToggle;
        this.moreActions = moreActions;
        this.noteLayout = noteLayout;
        this.noteText = noteText;
        this.progress = progress;
        this.deleteRadioButton = deleteRadioButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks ids in the order chapter_title, color_indicator, highlight_text, lines_toggle,
     * more_actions, note_layout, note_text, progress, radioButtonDelete. For example, a row
     * missing both note_text and radioButtonDelete reports note_text. The root is cast only at the
     * end.
     */
    public static ItemNoteReaderBinding bind(final View view) {
        final TextView chapterTitle = (TextView) ViewBindings.findChildViewById(view, R.id.chapter_title);
        if (chapterTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.chapter_title)));
        }

        final AppCompatImageView colorIndicator = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.color_indicator);
        if (colorIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.color_indicator)));
        }

        final TextView highlightText = (TextView) ViewBindings.findChildViewById(view, R.id.highlight_text);
        if (highlightText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.highlight_text)));
        }

        final AppCompatImageView linesToggle = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.lines_toggle);
        if (linesToggle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lines_toggle)));
        }

        final AppCompatImageView moreActions = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.more_actions);
        if (moreActions == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.more_actions)));
        }

        final ConstraintLayout noteLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.note_layout);
        if (noteLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.note_layout)));
        }

        final AppCompatTextView noteText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.note_text);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.note_text)));
        }

        final TextView progress = (TextView) ViewBindings.findChildViewById(view, R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress)));
        }

        final AppCompatRadioButton deleteRadioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.radioButtonDelete);
        if (deleteRadioButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.radioButtonDelete)));
        }

        return new ItemNoteReaderBinding((ConstraintLayout) view, chapterTitle, colorIndicator, highlightText,
                linesToggle, moreActions, noteLayout, noteText, progress, deleteRadioButton);
    }

    public static ItemNoteReaderBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflating with attachToRoot false gives back the row itself, and the explicit addView
        // does the attaching. addView throws NullPointerException if attachToParent is true and
        // parent is null.
        final View view = inflater.inflate(R.layout.item_note_reader, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
