/*
 * Binds the fragment_details_challenges layout: twenty required child views become final fields of
 * one object, and two of them are included layouts wrapped in their own bindings. inflate creates
 * the tree and calls bind. bind resolves each id in sequence, stops at the first missing view and
 * reports it by resource name. Only a complete set of views reaches the private constructor, so
 * none of the looked-up views behind these fields is null in a returned instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView;

public final class ChallengeDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the binding of the included app bar layout, not the raw view, so that layout's
     * children are reached through this binding's own fields.
     */
    public final AppBarBinding appBarLayout;

    public final AppCompatTextView authorChallenge;

    public final ButtonView buttonContent;

    public final ConstraintLayout constraintDetails;

    public final AppCompatTextView contentChallenge;

    public final RecyclerView dailyList;

    public final AppCompatTextView labelChallenge;

    /**
     * Field order, constructor order and lookup order all differ for this view. It is declared
     * here but looked up near the end of bind and passed third from last to the constructor, so
     * match it by name, not by position.
     */
    public final View viewHorizontalDivider;

    public final LinearLayoutCompat layoutProgress;

    public final ProgressCircleAnimatedView progressChallenge;

    public final NestedScrollView scrollDetails;

    /**
     * Like appBarLayout, this is the wrapped binding of an included layout; the raw include view
     * found in bind is not kept.
     */
    public final SkeletonBinding viewSkeleton;

    public final AppCompatTextView textCompleted;

    public final AppCompatTextView titleChallenge;

    public final AppCompatTextView titleConsume;

    public final AppCompatTextView titleDay;

    public final RecyclerRecordsView titleList;

    public final AppCompatTextView valueConsume;

    public final AppCompatTextView valueDay;

    public final View viewVerticalDivider;

    /**
     * Parameters follow alphabetical order, not field order. Nine of them are AppCompatTextView,
     * so a swapped argument in the call at the end of bind still compiles and silently binds the
     * wrong text view.
     */
    private ChallengeDetailsBinding(ConstraintLayout rootView,
            AppBarBinding appBarLayout, AppCompatTextView authorChallenge,
            ButtonView buttonContent, ConstraintLayout constraintDetails,
            AppCompatTextView contentChallenge, RecyclerView dailyList,
            AppCompatTextView labelChallenge, LinearLayoutCompat layoutProgress,
            ProgressCircleAnimatedView progressChallenge,
            NestedScrollView scrollDetails, AppCompatTextView textCompleted,
            AppCompatTextView titleChallenge, AppCompatTextView titleConsume,
            AppCompatTextView titleDay, RecyclerRecordsView titleList,
            AppCompatTextView valueConsume, AppCompatTextView valueDay,
            View viewHorizontalDivider, SkeletonBinding viewSkeleton,
            View viewVerticalDivider) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.authorChallenge = authorChallenge;
        this.buttonContent = buttonContent;
        this.constraintDetails = constraintDetails;
        this.contentChallenge = contentChallenge;
        this.dailyList = dailyList;
        this.labelChallenge = labelChallenge;
        this.viewHorizontalDivider = viewHorizontalDivider;
        this.layoutProgress = layoutProgress;
        this.progressChallenge = progressChallenge;
        this.scrollDetails = scrollDetails;
        this.viewSkeleton = viewSkeleton;
        this.textCompleted = textCompleted;
        this.titleChallenge = titleChallenge;
        this.titleConsume = titleConsume;
        this.titleDay = titleDay;
        this.titleList = titleList;
        this.valueConsume = valueConsume;
        this.valueDay = valueDay;
        this.viewVerticalDivider = viewVerticalDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step writes the target id into id before the lookup, so when a check breaks out of the
     * labelled block, id still holds the id that failed. For instance, if every view up to
     * titleList is found but valueConsume is absent, id equals R.id.valueConsume at the break. The
     * message then ends with id/valueConsume, and valueDay and the later views are never looked
     * up.
     */
    public static ChallengeDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appBarLayout;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            // The include's root is wrapped as soon as it is found. Any exception thrown by
            // AppBarBinding.bind propagates out of this method instead of being reported as a
            // missing id.
            AppBarBinding appBarLayout1 = AppBarBinding.bind(appBarLayout);

            id = R.id.authorChallenge;
            AppCompatTextView authorChallenge = ViewBindings.findChildViewById(rootView, id);
            if (authorChallenge == null) {
                break missingId;
            }

            id = R.id.buttonContent;
            ButtonView buttonContent = ViewBindings.findChildViewById(rootView, id);
            if (buttonContent == null) {
                break missingId;
            }

            id = R.id.constraintDetails;
            ConstraintLayout constraintDetails = ViewBindings.findChildViewById(rootView, id);
            if (constraintDetails == null) {
                break missingId;
            }

            id = R.id.contentChallenge;
            AppCompatTextView contentChallenge = ViewBindings.findChildViewById(rootView, id);
            if (contentChallenge == null) {
                break missingId;
            }

            id = R.id.dailyList;
            RecyclerView dailyList = ViewBindings.findChildViewById(rootView, id);
            if (dailyList == null) {
                break missingId;
            }

            id = R.id.labelChallenge;
            AppCompatTextView labelChallenge = ViewBindings.findChildViewById(rootView, id);
            if (labelChallenge == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            LinearLayoutCompat layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.progressChallenge;
            ProgressCircleAnimatedView progressChallenge = ViewBindings.findChildViewById(rootView, id);
            if (progressChallenge == null) {
                break missingId;
            }

            id = R.id.scrollDetails;
            NestedScrollView scrollDetails = ViewBindings.findChildViewById(rootView, id);
            if (scrollDetails == null) {
                break missingId;
            }

            id = R.id.textCompleted;
            AppCompatTextView textCompleted = ViewBindings.findChildViewById(rootView, id);
            if (textCompleted == null) {
                break missingId;
            }

            id = R.id.titleChallenge;
            AppCompatTextView titleChallenge = ViewBindings.findChildViewById(rootView, id);
            if (titleChallenge == null) {
                break missingId;
            }

            id = R.id.titleConsume;
            AppCompatTextView titleConsume = ViewBindings.findChildViewById(rootView, id);
            if (titleConsume == null) {
                break missingId;
            }

            id = R.id.titleDay;
            AppCompatTextView titleDay = ViewBindings.findChildViewById(rootView, id);
            if (titleDay == null) {
                break missingId;
            }

            id = R.id.titleList;
            RecyclerRecordsView titleList = ViewBindings.findChildViewById(rootView, id);
            if (titleList == null) {
                break missingId;
            }

            id = R.id.valueConsume;
            AppCompatTextView valueConsume = ViewBindings.findChildViewById(rootView, id);
            if (valueConsume == null) {
                break missingId;
            }

            id = R.id.valueDay;
            AppCompatTextView valueDay = ViewBindings.findChildViewById(rootView, id);
            if (valueDay == null) {
                break missingId;
            }

            id = R.id.viewHorizontalDivider;
            View viewHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewHorizontalDivider == null) {
                break missingId;
            }

            id = R.id.viewSkeleton;
            View viewSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (viewSkeleton == null) {
                break missingId;
            }
            // Same nested wrapping as the app bar; only the SkeletonBinding result is passed to
            // the constructor.
            SkeletonBinding viewSkeleton1 = SkeletonBinding.bind(viewSkeleton);

            id = R.id.viewVerticalDivider;
            View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewVerticalDivider == null) {
                break missingId;
            }

            // Arguments must follow the constructor's alphabetical order, not the lookup order
            // above. The ConstraintLayout cast throws ClassCastException if the root is any other
            // view type.
            return new ChallengeDetailsBinding((ConstraintLayout) rootView, appBarLayout1, authorChallenge, buttonContent, constraintDetails, contentChallenge, dailyList, labelChallenge, layoutProgress, progressChallenge, scrollDetails, textCompleted, titleChallenge, titleConsume, titleDay, titleList, valueConsume, valueDay, viewHorizontalDivider, viewSkeleton1, viewVerticalDivider);
        }
        // Reached only through a break, so id is the lookup that failed; getResourceName turns it
        // into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ChallengeDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // As in the other inflaters, the root is inflated against parent but detached, then added
        // manually. A null parent is only allowed when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_details_challenges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
