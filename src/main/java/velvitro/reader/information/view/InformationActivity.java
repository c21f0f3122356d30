/*
 * Hosts one web-view fragment plus a static about panel, and shows whichever information section
 * the launching intent asks for. onCreate fills the about panel and adds the fragment
 * synchronously. onPostCreate then reads the intent. The intent either names a section type, which
 * sets the title, may log an analytics event and drives the fragment, or carries a custom URL and
 * title as extras.
 */
package velvitro.reader.information.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.ui.dialog.BaseActivity;
import databinding.ActivityInformationBinding;
import app.util.ExtensionsKt;

import analytics.Analytics;

import es.velvitro.pichincha.R;

import information.InformationWebViewFragment;

import models.InformationType;

import androidx.core.content.ContextCompat;

import tracking.TokenTracker;

import di.ServiceLocator;

public class InformationActivity extends BaseActivity {
    private ActivityInformationBinding binding;

    private InformationWebViewFragment fragment;
    /**
     * Set only by loadTypeFromIntent and stays null when the intent has no extras.
     */
    private InformationType currentType;

    /**
     * The title is set first for every type. Only about, terms and privacy also send an analytics
     * event, and only about uses the local panel instead of the fragment.
     */
    private void openSection(InformationType type) {
        setSectionTitle(type);

        Analytics analytics = ServiceLocator.getService(Analytics.class);
        switch (type) {
            case ABOUT:
                analytics.trackEvent("ACCOUNT_BUTTON_ABOUT");
                showAboutPanel();
                break;
            case TERMS:
                analytics.trackEvent("ACCOUNT_BUTTON_TERMS_OF_USE");
                openTerms();
                break;
            case PRIVACY:
                analytics.trackEvent("ACCOUNT_BUTTON_PRIVACY_POLICY");
                openPrivacy();
                break;
            case ACCESSIBILITY:
                openAccessibility();
                break;
            case REGISTER:
                fragment.openPolicyPage();
                break;
            case CREATE_ADOBE_ACCOUNT:
                fragment.openCreateAccountPage();
                break;
            case FORGOT_PASSWORD:
                fragment.openForgotPasswordPage();
                break;
            case ACCESSIBILITY_CERTIFICATE:
                fragment.openCertificatePage();
                break;
            default:
                break;
        }
    }

    private void setSectionTitle(InformationType type) {
        switch (type) {
            case ABOUT:
                setTitle(getString(R.string.ABOUT_TITLE));
                break;
            case TERMS:
                setTitle(getString(R.string.STRING_TITLE_TERMS_INFORMATION));
                break;
            case PRIVACY:
                setTitle(getString(R.string.STRING_TITLE_PRIVACY_INFORMATION));
                break;
            case ACCESSIBILITY:
                setTitle(R.string.ACCESSIBILITY_STATEMENT_SECTION_TITLE);
                break;
            case REGISTER:
                setTitle(getString(R.string.SIGNUP_BUTTON));
                break;
            case CREATE_ADOBE_ACCOUNT:
                setTitle(getString(R.string.STRING_ACTIVATION_CREATE_ADOBE_ACCOUNT_LINK));
                break;
            case FORGOT_PASSWORD:
                setTitle(getString(R.string.STRING_LABEL_RECOVER_PASSWORD));
                break;
            case ACCESSIBILITY_CERTIFICATE:
                setTitle( getString(R.string.ACCESSIBILITY_CERTIFICATE_SECTION_TITLE));
                break;
            // Types without their own case get an empty title.
            default:
                setTitle("");
                break;
        }
    }

    /**
     * The int extra is used directly as an index into InformationType.values(), with OTHER's code
     * as the default. OTHER loads a custom URL instead of a named section. Without extras nothing
     * is loaded and the title is left unchanged.
     */
    private void loadTypeFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            currentType =
                    InformationType.values()[bundle.getInt("information_load_type_intent_param", InformationType.OTHER.getCode())];
            if (currentType != InformationType.OTHER) {
                openSection(currentType);
            } else {
                loadCustomUrl(bundle);
            }
        }
    }

    private void openAccessibility() {
        fragment.openAccessibilityPage();
    }


    /**
     * Both extras default to empty. An empty URL leaves the title and fragment untouched, while a
     * URL with no title still sets an empty title.
     */
    private void loadCustomUrl(Bundle bundle) {
        String url = bundle.getString("information_custom_url", "");
        String title = bundle.getString("information_custom_title", "");
        if (!url.isEmpty()) {
            setTitle(title);
            fragment.loadUrl(url);
        }
    }

    private void openPrivacy() {
        fragment.openPrivacyPage();
    }

    private void openTerms() {
        fragment.openTermsPage();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fills the placeholder of the version format string with the grouped version text.
        binding.aboutPanel.versionName.setText(String.format(
                getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION), ExtensionsKt.formatGroupedNumber("5.5.9")));

        setStatusBarColor(ContextCompat.getColor(this, R.color.color_14));

        // A failure loading the logo is only logged, so the rest of the about panel is still
        // filled.
        try {
            binding.aboutPanel.dlreaderLogo.setImageDrawable(ContextCompat.getDrawable(this, 2131231090));
        } catch (Exception e) {
            TokenTracker.logError(e);
        }

        binding.aboutPanel.copyrightYear.setText(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR);
        binding.aboutPanel.versionCode.setText(R.string.app_version_complete);
        // The version code text is set but kept hidden.
        binding.aboutPanel.versionCode.setVisibility(View.GONE);

        // commitNowAllowingStateLoss attaches the fragment synchronously, so the fragment field is
        // usable when onPostCreate opens a section.
        fragment = InformationWebViewFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.view_container, fragment, InformationWebViewFragment.class.getName())
                .setPrimaryNavigationFragment(fragment)
                .commitNowAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();

        ExtensionsKt.setBackArrow(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it; no section is reopened here.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow acts like back, and the superclass still decides the returned value.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadTypeFromIntent(getIntent());
    }


    /**
     * bringToFront raises the panel above its siblings in drawing order before it is made visible.
     */
    public void showAboutPanel() {
        binding.aboutPanel.getRoot().bringToFront();
        binding.aboutPanel.getRoot().setVisibility(View.VISIBLE);
    }
}
