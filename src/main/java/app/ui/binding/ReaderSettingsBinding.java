/*
 * Binds a reader settings layout whose root may be any View, exposing brightness, theme, column
 * and pagination controls plus two included layouts. bind splits its 27 children into 17 required
 * lookups and 10 optional ones. A required lookup stops bind at the first missing view and throws
 * with that view's resource name. An optional lookup stores its result as it is, even when null.
 * Only bind is offered, so callers supply an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class ReaderSettingsBinding implements ViewBinding {
    /**
     * Typed as plain View rather than ConstraintLayout, so bind stores whatever root it receives
     * without a cast.
     */
    private final View rootView;

    public final AppCompatImageButton brightnessDown;

    public final AppCompatImageButton brightnessUp;

    public final AppCompatImageButton buttonThemeBlack;

    public final AppCompatImageButton buttonThemeGray;

    public final AppCompatImageButton buttonThemeSepia;

    public final AppCompatImageButton buttonThemeWhite;

    /**
     * May be null, because bind stores it without a check. The same holds for columnOne,
     * columnTwo, guidelinePages, guidelinePagination, lyMain, numberPagesLayout, paginationLayout,
     * txtColumns and viewSeparate, so dereference these only after a null check.
     */
    public final NestedScrollView clMain;

    public final ConstraintLayout clSeekBar;

    public final AppCompatTextView closeButton;

    public final AppCompatImageButton columnOne;

    public final AppCompatImageButton columnTwo;

    /**
     * Binding of an included layout. Like keepScreenOnSetting it is required, and the raw include
     * view is wrapped before being stored.
     */
    public final FixedInfoBinding fixedInfoLayout;

    public final Guideline guidelinePages;

    public final Guideline guidelinePagination;

    public final KeepScreenOnSettingBinding keepScreenOnSetting;

    public final LinearLayout lyMain;

    public final AppCompatButton numPag;

    public final ConstraintLayout numberPagesLayout;

    public final ConstraintLayout paginationLayout;

    public final AppCompatButton perPage;

    public final SeekBar seekBarBrightness;

    public final ConstraintLayout themePickerLayout;

    public final AppCompatTextView tvPromptBkgColor;

    public final AppCompatTextView tvPromptBrightness;

    public final AppCompatTextView txtColumns;

    public final AppCompatTextView txtNumPag;

    public final View viewSeparate;

    /**
     * Fields, parameters and the final call in bind share one alphabetical order, with the root
     * first. Several parameters share a type (eight AppCompatImageButton, five AppCompatTextView,
     * four ConstraintLayout), so a swapped argument compiles silently.
     */
    private ReaderSettingsBinding(View rootView,
            AppCompatImageButton brightnessDown, AppCompatImageButton brightnessUp,
            AppCompatImageButton buttonThemeBlack,
            AppCompatImageButton buttonThemeGray,
            AppCompatImageButton buttonThemeSepia,
            AppCompatImageButton buttonThemeWhite, NestedScrollView clMain,
            ConstraintLayout clSeekBar, AppCompatTextView closeButton,
            AppCompatImageButton columnOne, AppCompatImageButton columnTwo,
            FixedInfoBinding fixedInfoLayout, Guideline guidelinePages,
            Guideline guidelinePagination,
            KeepScreenOnSettingBinding keepScreenOnSetting, LinearLayout lyMain,
            AppCompatButton numPag, ConstraintLayout numberPagesLayout,
            ConstraintLayout paginationLayout, AppCompatButton perPage,
            SeekBar seekBarBrightness,
            ConstraintLayout themePickerLayout,
            AppCompatTextView tvPromptBkgColor,
            AppCompatTextView tvPromptBrightness, AppCompatTextView txtColumns,
            AppCompatTextView txtNumPag, View viewSeparate) {
        this.rootView = rootView;
        this.brightnessDown = brightnessDown;
        this.brightnessUp = brightnessUp;
        this.buttonThemeBlack = buttonThemeBlack;
        this.buttonThemeGray = buttonThemeGray;
        this.buttonThemeSepia = buttonThemeSepia;
        this.buttonThemeWhite = buttonThemeWhite;
        this.clMain = clMain;
        this.clSeekBar = clSeekBar;
        this.closeButton = closeButton;
        this.columnOne = columnOne;
        this.columnTwo = columnTwo;
        this.fixedInfoLayout = fixedInfoLayout;
        this.guidelinePages = guidelinePages;
        this.guidelinePagination = guidelinePagination;
        this.keepScreenOnSetting = keepScreenOnSetting;
        this.lyMain = lyMain;
        this.numPag = numPag;
        this.numberPagesLayout = numberPagesLayout;
        this.paginationLayout = paginationLayout;
        this.perPage = perPage;
        this.seekBarBrightness = seekBarBrightness;
        this.themePickerLayout = themePickerLayout;
        this.tvPromptBkgColor = tvPromptBkgColor;
        this.tvPromptBrightness = tvPromptBrightness;
        this.txtColumns = txtColumns;
        this.txtNumPag = txtNumPag;
        this.viewSeparate = viewSeparate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Required lookups assign id first and break on null. Optional lookups pass their id straight
     * to findChildViewById and never touch id, so id always names the last required view tried,
     * and an optional miss never reaches the exception. Example: if column_one is absent,
     * columnOne stays null and binding continues; if closeButton is absent, the block exits with
     * id equal to R.id.closeButton.
     */
    public static ReaderSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.brightness_down;
            AppCompatImageButton brightnessDown = ViewBindings.findChildViewById(rootView, id);
            if (brightnessDown == null) {
                break missingId;
            }

            id = R.id.brightness_up;
            AppCompatImageButton brightnessUp = ViewBindings.findChildViewById(rootView, id);
            if (brightnessUp == null) {
                break missingId;
            }

            id = R.id.button_theme_black;
            AppCompatImageButton buttonThemeBlack = ViewBindings.findChildViewById(rootView, id);
            if (buttonThemeBlack == null) {
                break missingId;
            }

            id = R.id.button_theme_gray;
            AppCompatImageButton buttonThemeGray = ViewBindings.findChildViewById(rootView, id);
            if (buttonThemeGray == null) {
                break missingId;
            }

            id = R.id.button_theme_sepia;
            AppCompatImageButton buttonThemeSepia = ViewBindings.findChildViewById(rootView, id);
            if (buttonThemeSepia == null) {
                break missingId;
            }

            id = R.id.button_theme_white;
            AppCompatImageButton buttonThemeWhite = ViewBindings.findChildViewById(rootView, id);
            if (buttonThemeWhite == null) {
                break missingId;
            }

            // Optional view; may be null
            NestedScrollView clMain = ViewBindings.findChildViewById(rootView, R.id.clMain);

            id = R.id.clSeekBar;
            ConstraintLayout clSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (clSeekBar == null) {
                break missingId;
            }

            id = R.id.closeButton;
            AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Optional: a layout without column_one or column_two still binds, with these fields
            // left null.
            AppCompatImageButton columnOne = ViewBindings.findChildViewById(rootView, R.id.column_one);

            AppCompatImageButton columnTwo = ViewBindings.findChildViewById(rootView, R.id.column_two);

            // Required include: a null here breaks like a plain view. Once found, the view is
            // handed to FixedInfoBinding.bind, whose exceptions propagate unchanged.
            id = R.id.fixed_info_layout;
            View fixedInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (fixedInfoLayout == null) {
                break missingId;
            }
            FixedInfoBinding fixedInfoLayout1 = FixedInfoBinding.bind(fixedInfoLayout);

            // Optional guidelines; each is null when the layout lacks its id.
            Guideline guidelinePages = ViewBindings.findChildViewById(rootView, R.id.guideline_pages);

            Guideline guidelinePagination = ViewBindings.findChildViewById(rootView, R.id.guideline_pagination);

            id = R.id.keep_screen_on_setting;
            View keepScreenOnSetting = ViewBindings.findChildViewById(rootView, id);
            if (keepScreenOnSetting == null) {
                break missingId;
            }
            // Any exception from KeepScreenOnSettingBinding.bind propagates unchanged, outside the
            // missing-id report.
            KeepScreenOnSettingBinding keepScreenOnSetting1 = KeepScreenOnSettingBinding.bind(keepScreenOnSetting);

            LinearLayout lyMain = ViewBindings.findChildViewById(rootView, R.id.lyMain);

            id = R.id.numPag;
            AppCompatButton numPag = ViewBindings.findChildViewById(rootView, id);
            if (numPag == null) {
                break missingId;
            }

            // Both pagination containers are optional, while the numPag and perPage buttons are
            // required, so the buttons can be bound without their containers.
            ConstraintLayout numberPagesLayout = ViewBindings.findChildViewById(rootView, R.id.number_pages_layout);

            ConstraintLayout paginationLayout = ViewBindings.findChildViewById(rootView, R.id.pagination_layout);

            id = R.id.perPage;
            AppCompatButton perPage = ViewBindings.findChildViewById(rootView, id);
            if (perPage == null) {
                break missingId;
            }

            id = R.id.seekBarBrightness;
            // The result is cast to the framework SeekBar here, so a view with this id must be a
            // SeekBar or a subclass, or a ClassCastException is thrown.
            SeekBar seekBarBrightness = ViewBindings.findChildViewById(rootView, id);
            if (seekBarBrightness == null) {
                break missingId;
            }

            id = R.id.theme_picker_layout;
            ConstraintLayout themePickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (themePickerLayout == null) {
                break missingId;
            }

            id = R.id.tvPromptBkgColor;
            AppCompatTextView tvPromptBkgColor = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptBkgColor == null) {
                break missingId;
            }

            id = R.id.tvPromptBrightness;
            AppCompatTextView tvPromptBrightness = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptBrightness == null) {
                break missingId;
            }

            // Optional, unlike the txtNumPag text view that follows it.
            AppCompatTextView txtColumns = ViewBindings.findChildViewById(rootView, R.id.txtColumns);

            id = R.id.txtNumPag;
            AppCompatTextView txtNumPag = ViewBindings.findChildViewById(rootView, id);
            if (txtNumPag == null) {
                break missingId;
            }

            // This is the last optional lookup; a null here still yields a returned binding.
            View viewSeparate = ViewBindings.findChildViewById(rootView, R.id.viewSeparate);

            // No cast is needed because rootView is kept as the plain View it arrived as. Ten of
            // these arguments may be null.
            return new ReaderSettingsBinding(rootView, brightnessDown, brightnessUp, buttonThemeBlack, buttonThemeGray, buttonThemeSepia, buttonThemeWhite, clMain, clSeekBar, closeButton, columnOne, columnTwo, fixedInfoLayout1, guidelinePages, guidelinePagination, keepScreenOnSetting1, lyMain, numPag, numberPagesLayout, paginationLayout, perPage, seekBarBrightness, themePickerLayout, tvPromptBkgColor, tvPromptBrightness, txtColumns, txtNumPag, viewSeparate);
        }
        // Reached only by a break from a required lookup; getResourceName converts id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
