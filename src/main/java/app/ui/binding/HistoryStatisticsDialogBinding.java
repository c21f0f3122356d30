/*
 * Wraps the views of the history_statistics_dialog layout in a holder of twenty-one typed, final
 * public fields plus the private root. The one-argument inflate delegates to the three-argument
 * form with no parent, and that form inflates the layout and hands the tree to bind. bind looks up
 * each required child id in a fixed order and jumps to a single error path on the first absent
 * one. Only when all are found does it call the private constructor. The root is exposed twice,
 * through getRoot and as rootLayout, and both refer to the same ConstraintLayout object.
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

/**
 * Holds references only. It sets no text, icons or listeners, so filling these views is left to
 * the code that owns the binding.
 */
public final class HistoryStatisticsDialogBinding implements ViewBinding {
    /**
     * Same object as rootLayout; kept private and handed out through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView circleIcon;

    @NonNull
    public final ConstraintLayout contentEnd;

    @NonNull
    public final ConstraintLayout contentFirst;

    @NonNull
    public final ConstraintLayout contentPageHour;

    @NonNull
    public final ConstraintLayout contentTimeDedicated;

    @NonNull
    public final AppCompatTextView dateEnd;

    @NonNull
    public final AppCompatTextView dateFirst;

    @NonNull
    public final AppCompatTextView dateTime;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconPage;

    @NonNull
    public final AppCompatImageView iconTime;

    /**
     * Not a child view. bind fills it with the root view itself, so changes made through
     * rootLayout and through getRoot affect one and the same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView numberPage;

    @NonNull
    public final AppCompatTextView titleEnd;

    @NonNull
    public final AppCompatTextView titleFirst;

    @NonNull
    public final AppCompatTextView titlePage;

    @NonNull
    public final AppCompatTextView titleRecord;

    @NonNull
    public final AppCompatTextView titleStats;

    @NonNull
    public final AppCompatTextView titleTime;

    @NonNull
    public final AppCompatTextView typeRecord;

    /**
     * Private. bind passes the cast root for both rootView and rootLayout, so these two parameters
     * always hold the same reference.
     */
    private HistoryStatisticsDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView circleIcon, @NonNull ConstraintLayout contentEnd,
            @NonNull ConstraintLayout contentFirst, @NonNull ConstraintLayout contentPageHour,
            @NonNull ConstraintLayout contentTimeDedicated, @NonNull AppCompatTextView dateEnd,
            @NonNull AppCompatTextView dateFirst, @NonNull AppCompatTextView dateTime,
            @NonNull AppCompatImageView iconEnd, @NonNull AppCompatImageView iconFirst,
            @NonNull AppCompatImageView iconPage, @NonNull AppCompatImageView iconTime,
            @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView numberPage,
            @NonNull AppCompatTextView titleEnd, @NonNull AppCompatTextView titleFirst,
            @NonNull AppCompatTextView titlePage, @NonNull AppCompatTextView titleRecord,
            @NonNull AppCompatTextView titleStats, @NonNull AppCompatTextView titleTime,
            @NonNull AppCompatTextView typeRecord) {
        this.rootView = rootView;
        this.circleIcon = circleIcon;
        this.contentEnd = contentEnd;
        this.contentFirst = contentFirst;
        this.contentPageHour = contentPageHour;
        this.contentTimeDedicated = contentTimeDedicated;
        this.dateEnd = dateEnd;
        this.dateFirst = dateFirst;
        this.dateTime = dateTime;
        this.iconEnd = iconEnd;
        this.iconFirst = iconFirst;
        this.iconPage = iconPage;
        this.iconTime = iconTime;
        this.rootLayout = rootLayout;
        this.numberPage = numberPage;
        this.titleEnd = titleEnd;
        this.titleFirst = titleFirst;
        this.titlePage = titlePage;
        this.titleRecord = titleRecord;
        this.titleStats = titleStats;
        this.titleTime = titleTime;
        this.typeRecord = typeRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no layout params from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false. The parent, if any, is used only by the inflater to
        // produce layout params for the root, and attaching happens on the next lines.
        View root = inflater.inflate(R.layout.history_statistics_dialog, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryStatisticsDialogBinding bind(@NonNull View rootView) {
        // Holds the last id tried; the error path reads it after a break to name the missing view.
        int id;
        // Any failed lookup leaves this labeled block early; falling through to the return means
        // all twenty child lookups succeeded.
        missingId: {
            id = R.id.circle_icon;
            // Returns null when no view under rootView carries this id. The result is cast to the
            // declared type, so a view of a different class with the same id throws
            // ClassCastException instead.
            AppCompatImageView circleIcon = ViewBindings.findChildViewById(rootView, id);
            if (circleIcon == null) {
                break missingId;
            }

            id = R.id.content_end;
            ConstraintLayout contentEnd = ViewBindings.findChildViewById(rootView, id);
            if (contentEnd == null) {
                break missingId;
            }

            id = R.id.content_first;
            ConstraintLayout contentFirst = ViewBindings.findChildViewById(rootView, id);
            if (contentFirst == null) {
                break missingId;
            }

            id = R.id.content_page_hour;
            ConstraintLayout contentPageHour = ViewBindings.findChildViewById(rootView, id);
            if (contentPageHour == null) {
                break missingId;
            }

            id = R.id.content_time_dedicated;
            ConstraintLayout contentTimeDedicated = ViewBindings.findChildViewById(rootView, id);
            if (contentTimeDedicated == null) {
                break missingId;
            }

            id = R.id.date_end;
            AppCompatTextView dateEnd = ViewBindings.findChildViewById(rootView, id);
            if (dateEnd == null) {
                break missingId;
            }

            id = R.id.date_first;
            AppCompatTextView dateFirst = ViewBindings.findChildViewById(rootView, id);
            if (dateFirst == null) {
                break missingId;
            }

            id = R.id.date_time;
            AppCompatTextView dateTime = ViewBindings.findChildViewById(rootView, id);
            if (dateTime == null) {
                break missingId;
            }

            id = R.id.icon_end;
            AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }

            id = R.id.icon_first;
            AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_page;
            AppCompatImageView iconPage = ViewBindings.findChildViewById(rootView, id);
            if (iconPage == null) {
                break missingId;
            }

            id = R.id.icon_time;
            AppCompatImageView iconTime = ViewBindings.findChildViewById(rootView, id);
            if (iconTime == null) {
                break missingId;
            }

            // The cast happens here, after the twelve lookups above. A missing id from circle_icon
            // through icon_time is therefore reported as a missing view even when the root is not
            // a ConstraintLayout, while later ids are checked only if this cast succeeds. A root
            // of another type fails with ClassCastException at this line.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.number_page;
            AppCompatTextView numberPage = ViewBindings.findChildViewById(rootView, id);
            if (numberPage == null) {
                break missingId;
            }

            id = R.id.title_end;
            AppCompatTextView titleEnd = ViewBindings.findChildViewById(rootView, id);
            if (titleEnd == null) {
                break missingId;
            }

            id = R.id.title_first;
            AppCompatTextView titleFirst = ViewBindings.findChildViewById(rootView, id);
            if (titleFirst == null) {
                break missingId;
            }

            id = R.id.title_page;
            AppCompatTextView titlePage = ViewBindings.findChildViewById(rootView, id);
            if (titlePage == null) {
                break missingId;
            }

            id = R.id.title_record;
            AppCompatTextView titleRecord = ViewBindings.findChildViewById(rootView, id);
            if (titleRecord == null) {
                break missingId;
            }

            id = R.id.title_stats;
            AppCompatTextView titleStats = ViewBindings.findChildViewById(rootView, id);
            if (titleStats == null) {
                break missingId;
            }

            id = R.id.title_time;
            AppCompatTextView titleTime = ViewBindings.findChildViewById(rootView, id);
            if (titleTime == null) {
                break missingId;
            }

            id = R.id.type_record;
            AppCompatTextView typeRecord = ViewBindings.findChildViewById(rootView, id);
            if (typeRecord == null) {
                break missingId;
            }

            // rootLayout is passed twice: once as the private root and once as the public
            // rootLayout field.
            return new HistoryStatisticsDialogBinding(rootLayout, circleIcon, contentEnd,
                    contentFirst, contentPageHour, contentTimeDedicated, dateEnd, dateFirst,
                    dateTime, iconEnd, iconFirst, iconPage, iconTime, rootLayout, numberPage,
                    titleEnd, titleFirst, titlePage, titleRecord, titleStats, titleTime,
                    typeRecord);
        }
        // Converts the int id into its package:type/entry resource name for the message. Example:
        // with both title_page and type_record absent, the lookups stop at title_page, so only
        // that name appears and type_record is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, so every public field of a returned
        // binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
