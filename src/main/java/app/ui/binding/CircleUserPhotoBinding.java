/*
 * Binds the circle_user_photo layout, giving typed access to twelve Guideline helpers and four
 * image views. inflate creates the tree and calls bind. bind requires all sixteen children and
 * throws on the first absent one, naming it by resource name. The object only holds the references
 * found at bind time and does not read or change any of the views itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class CircleUserPhotoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * There are twelve guidelines, three per edge, indexed 0 to 2. bind looks them up edge by edge
     * (bottom, left, right, top), each from 0 to 2.
     */
    public final Guideline guidelineBottom0;

    public final Guideline guidelineBottom1;

    public final Guideline guidelineBottom2;

    public final Guideline guidelineLeft0;

    public final Guideline guidelineLeft1;

    public final Guideline guidelineLeft2;

    public final Guideline guidelineRight0;

    public final Guideline guidelineRight1;

    public final Guideline guidelineRight2;

    public final Guideline guidelineTop0;

    public final Guideline guidelineTop1;

    public final Guideline guidelineTop2;

    /**
     * The four image views are the only children that are not guidelines, and bind looks them up
     * after all the guidelines.
     */
    public final AppCompatImageView ivCircleOpacityOne;

    public final AppCompatImageView ivCircleOpacityTwo;

    public final AppCompatImageView userCameraIcon;

    public final AppCompatImageView userImage;

    /**
     * Fields, parameters and lookups share one order here, so the call at the end of bind can be
     * checked against this list position by position. Twelve parameters share the Guideline type,
     * so two transposed guidelines would still compile.
     */
    private CircleUserPhotoBinding(ConstraintLayout rootView,
            Guideline guidelineBottom0, Guideline guidelineBottom1,
            Guideline guidelineBottom2, Guideline guidelineLeft0,
            Guideline guidelineLeft1, Guideline guidelineLeft2,
            Guideline guidelineRight0, Guideline guidelineRight1,
            Guideline guidelineRight2, Guideline guidelineTop0,
            Guideline guidelineTop1, Guideline guidelineTop2,
            AppCompatImageView ivCircleOpacityOne,
            AppCompatImageView ivCircleOpacityTwo,
            AppCompatImageView userCameraIcon, AppCompatImageView userImage) {
        this.rootView = rootView;
        this.guidelineBottom0 = guidelineBottom0;
        this.guidelineBottom1 = guidelineBottom1;
        this.guidelineBottom2 = guidelineBottom2;
        this.guidelineLeft0 = guidelineLeft0;
        this.guidelineLeft1 = guidelineLeft1;
        this.guidelineLeft2 = guidelineLeft2;
        this.guidelineRight0 = guidelineRight0;
        this.guidelineRight1 = guidelineRight1;
        this.guidelineRight2 = guidelineRight2;
        this.guidelineTop0 = guidelineTop0;
        this.guidelineTop1 = guidelineTop1;
        this.guidelineTop2 = guidelineTop2;
        this.ivCircleOpacityOne = ivCircleOpacityOne;
        this.ivCircleOpacityTwo = ivCircleOpacityTwo;
        this.userCameraIcon = userCameraIcon;
        this.userImage = userImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Guidelines are checked before images. If guideline_top_1 is missing, the break leaves id as
     * R.id.guideline_top_1, the remaining five lookups never run, and the exception names that
     * guideline.
     */
    public static CircleUserPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.guideline_bottom_0;
            // findChildViewById's result is cast to Guideline at this assignment. A view with this
            // id but of another class fails with ClassCastException here, not with the missing-id
            // message below.
            Guideline guidelineBottom0 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom0 == null) {
                break missingId;
            }

            id = R.id.guideline_bottom_1;
            Guideline guidelineBottom1 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom1 == null) {
                break missingId;
            }

            id = R.id.guideline_bottom_2;
            Guideline guidelineBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom2 == null) {
                break missingId;
            }

            id = R.id.guideline_left_0;
            Guideline guidelineLeft0 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft0 == null) {
                break missingId;
            }

            id = R.id.guideline_left_1;
            Guideline guidelineLeft1 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft1 == null) {
                break missingId;
            }

            id = R.id.guideline_left_2;
            Guideline guidelineLeft2 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft2 == null) {
                break missingId;
            }

            id = R.id.guideline_right_0;
            Guideline guidelineRight0 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight0 == null) {
                break missingId;
            }

            id = R.id.guideline_right_1;
            Guideline guidelineRight1 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight1 == null) {
                break missingId;
            }

            id = R.id.guideline_right_2;
            Guideline guidelineRight2 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight2 == null) {
                break missingId;
            }

            id = R.id.guideline_top_0;
            Guideline guidelineTop0 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop0 == null) {
                break missingId;
            }

            id = R.id.guideline_top_1;
            Guideline guidelineTop1 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop1 == null) {
                break missingId;
            }

            id = R.id.guideline_top_2;
            Guideline guidelineTop2 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop2 == null) {
                break missingId;
            }

            id = R.id.ivCircleOpacityOne;
            AppCompatImageView ivCircleOpacityOne = ViewBindings.findChildViewById(rootView, id);
            if (ivCircleOpacityOne == null) {
                break missingId;
            }

            id = R.id.ivCircleOpacityTwo;
            AppCompatImageView ivCircleOpacityTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivCircleOpacityTwo == null) {
                break missingId;
            }

            id = R.id.user_camera_icon;
            AppCompatImageView userCameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (userCameraIcon == null) {
                break missingId;
            }

            id = R.id.user_image;
            AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a root of any other type throws
            // ClassCastException after every child has been found.
            return new CircleUserPhotoBinding((ConstraintLayout) rootView, guidelineBottom0, guidelineBottom1, guidelineBottom2, guidelineLeft0, guidelineLeft1, guidelineLeft2, guidelineRight0, guidelineRight1, guidelineRight2, guidelineTop0, guidelineTop1, guidelineTop2, ivCircleOpacityOne, ivCircleOpacityTwo, userCameraIcon, userImage);
        }
        // Only a break reaches this point, so id is the failing lookup, which getResourceName
        // turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CircleUserPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, with parent used only for layout params, then attached
        // through addView when requested. This requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.circle_user_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
