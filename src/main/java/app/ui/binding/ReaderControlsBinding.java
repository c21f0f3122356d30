/*
 * Binds an already-inflated reader controls tree; there is no inflate method, so callers supply
 * the view, whose root must be a ConstraintLayout. bind looks up nine child views by id in a fixed
 * order and stores them with the root, which it also exposes as rootLayout. Each lookup depends on
 * the previous one succeeding, so the first absent view ends the chain with a NullPointerException
 * naming it. A binding is only ever built with all eleven fields set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class ReaderControlsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat buttonsLayout;

    @NonNull
    public final AppCompatImageView contentsButton;

    /**
     * A ConstraintLayout Group, a helper that controls the visibility of the views it references
     * rather than drawing content itself.
     */
    @NonNull
    public final Group contentsControlsGroup;

    /**
     * The same object as rootView; bind casts the root once for this field and again when calling
     * the constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView progressPage;

    @NonNull
    public final AppCompatTextView progressPercentage;

    @NonNull
    public final AppCompatImageView readerSettingsButton;

    @NonNull
    public final AppCompatSeekBar seekbar;

    @NonNull
    public final AppCompatImageView ttsButton;

    @NonNull
    public final View viewDivider;

    private ReaderControlsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat buttonsLayout,
            @NonNull AppCompatImageView contentsButton, @NonNull Group contentsControlsGroup,
            @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView progressPage,
            @NonNull AppCompatTextView progressPercentage, @NonNull AppCompatImageView readerSettingsButton,
            @NonNull AppCompatSeekBar seekbar, @NonNull AppCompatImageView ttsButton, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.contentsButton = contentsButton;
        this.contentsControlsGroup = contentsControlsGroup;
        this.rootLayout = rootLayout;
        this.progressPage = progressPage;
        this.progressPercentage = progressPercentage;
        this.readerSettingsButton = readerSettingsButton;
        this.seekbar = seekbar;
        this.ttsButton = ttsButton;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderControlsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so the final throw reports the one that failed; for
        // example, if seekbar is absent after six earlier finds, id is R.id.seekbar at the throw.
        id = R.id.buttons_layout;
        LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
        if (buttonsLayout != null) {
            id = R.id.contents_button;
            AppCompatImageView contentsButton = ViewBindings.findChildViewById(rootView, id);
            if (contentsButton != null) {
                id = R.id.contents_controls_group;
                Group contentsControlsGroup = ViewBindings.findChildViewById(rootView, id);
                if (contentsControlsGroup != null) {
                    // The root cast comes after three successful lookups, so a root of the wrong
                    // class fails only once those views exist.
                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                    id = R.id.progress_page;
                    AppCompatTextView progressPage = ViewBindings.findChildViewById(rootView, id);
                    if (progressPage != null) {
                        id = R.id.progress_percentage;
                        AppCompatTextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
                        if (progressPercentage != null) {
                            id = R.id.reader_settings_button;
                            AppCompatImageView readerSettingsButton = ViewBindings.findChildViewById(rootView, id);
                            if (readerSettingsButton != null) {
                                id = R.id.seekbar;
                                // As with every lookup here, the result is cast to the variable's
                                // declared type, so a view with this id but another class throws
                                // ClassCastException rather than the missing-view exception.
                                AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
                                if (seekbar != null) {
                                    id = R.id.tts_button;
                                    AppCompatImageView ttsButton = ViewBindings.findChildViewById(rootView, id);
                                    if (ttsButton != null) {
                                        id = R.id.viewDivider;
                                        View viewDivider = ViewBindings.findChildViewById(rootView, id);
                                        if (viewDivider != null) {
                                            // Reached only after all nine lookups returned
                                            // non-null.
                                            return new ReaderControlsBinding((ConstraintLayout) rootView, buttonsLayout, contentsButton,
                                                    contentsControlsGroup, rootLayout, progressPage, progressPercentage,
                                                    readerSettingsButton, seekbar, ttsButton, viewDivider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the saved numeric id into its readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
