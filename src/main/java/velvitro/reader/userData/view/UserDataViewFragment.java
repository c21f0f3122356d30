/*
 * A fragment screen for editing the user's data, which acts as the view of a UserDataPresenter.
 * onCreateView inflates the binding, sets up the toolbar and fills the field list from the
 * presenter's adapter. When TutorsFeature is enabled it also prepares a tutors email list. Save
 * and Cancel are wired to the layout's buttons. Save tracks analytics, passes any tutor emails to
 * the presenter and then calls sendData. The presenter reports back through showProgress,
 * hideProgress, setSaveEnabled, onSaveSuccess and onSaveFailure. tutorsEmailFrame stays null when
 * the feature is off, and both onCreateView and saveData use that null to skip every tutor step.
 */
package velvitro.reader.userData.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import analytics.Analytics;

import bm.TutorsFeature;

import es.velvitro.pichincha.R;

import app.ui.binding.UserDataBinding;

import gp.UserDataPresenter;

import jp.UserDataView;

import app.utils.AppUtils;

import base.BaseFragment;

import widget.ListLayoutManager;

import velvitro.reader.signUp.view.intents.OpenDocumentIntent;
import velvitro.reader.userData.view.widgets.TutorsEmailFrame;

import org.koin.java.KoinJavaComponent;
import androidx.appcompat.app.AppCompatActivity;

public class UserDataViewFragment extends BaseFragment implements UserDataView {

    private UserDataPresenter presenter;
    private UserDataBinding binding;

    /**
     * Non-null only when TutorsFeature was enabled during onCreateView.
     */
    TutorsEmailFrame tutorsEmailFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UserDataBinding.inflate(inflater, container, false);

        // setSupportActionBar is reached through this cast, which throws ClassCastException if the
        // object is not an AppCompatActivity.
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        appCompatActivity.setSupportActionBar(binding.appBar.toolbar);

        setToolbarTitle(getString(R.string.STRING_LABEL_USER_DATA));
        // setSaveEnabled reads views through binding, so this call only works after the inflate
        // above has assigned it.
        setSaveEnabled(true);

        // The presenter is given this fragment as its view, and its adapter then supplies the rows
        // of the field list.
        presenter = new UserDataPresenter(this);
        binding.fieldList.setLayoutManager(new ListLayoutManager(getContext()));

        binding.fieldList.setAdapter(presenter.getAdapter(requireContext()));
        binding.fieldList.setItemAnimator(new DefaultItemAnimator());

        if (new TutorsFeature().isEnabled()) {
            tutorsEmailFrame = binding.tutorListField;
            // attachParentView installs the frame's adapter and records the root as the view to
            // relayout when emails change, so it has to run before saveData calls submitEmails.
            tutorsEmailFrame.attachParentView(
                    binding.getRoot()
            );
        }

        if (tutorsEmailFrame != null) {
            // Both views are shown through post, so they become visible on a later turn of the UI
            // thread's message queue rather than during view creation.
            tutorsEmailFrame.post(this::showTutorsEmailFrame);
            binding.titleTutors.post(this::showSecondaryView);
        }

        // The buttons are looked up by id on the root view; setSaveEnabled finds the Save button
        // the same way.
        binding.getRoot().findViewById(R.id.btnSaveData).setOnClickListener(this::onSaveClicked);
        binding.getRoot().findViewById(R.id.btnCancelData).setOnClickListener(this::onCancelClicked);

        return binding.getRoot();
    }

    private void showTutorsEmailFrame() {

        tutorsEmailFrame.setVisibility(View.VISIBLE);

    }

    private void showSecondaryView() {

        binding.titleTutors.setVisibility(View.VISIBLE);

    }

    private void onSaveClicked(View view) {

        saveData();

    }

    private void onCancelClicked(View view) {

        cancelEdit();

    }

    private void cancelEdit() {

        ((Analytics) KoinJavaComponent.get(Analytics.class)).trackEvent("EVENT_CANCEL_EDIT_DATA");
        // Cancelling leaves the screen through the activity's back handling, so nothing the user
        // typed is sent.
        requireActivity().onBackPressed();
    }

    /**
     * This method will notify the presenter that it should proceed to start sending the requests using the current
     * configuration
     * */
    private void saveData() {
        Analytics analytics = (Analytics) KoinJavaComponent.get(Analytics.class);
        analytics.trackEvent("EVENT_SEND_DATA");

        // Tutor emails are only handled when the frame exists.
        if (tutorsEmailFrame != null) {
            analytics.trackEvent("EVENT_SENT_TUTORS_USER_DATA");
            // submitEmails returns true only if at least one email was sent, and that flag reaches
            // the presenter before sendData runs.
            presenter.setTutorsEmailsSubmitted(tutorsEmailFrame.submitEmails());
        }
        presenter.sendData();
        // getActivity() must be an AppCompatActivity here too, or the cast throws.
        AppUtils.hideKeyboard((AppCompatActivity) getActivity());
    }

    @Override
    public void showProgress() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveSuccess() {
        // The fragment may be detached by the time the result arrives; the toast and the back
        // navigation are each skipped when their context or activity is gone.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.USER_DATA_SUCCESS_MESSAGE, Toast.LENGTH_SHORT).show();
        }
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Unlike onSaveSuccess, this does not check getActivity for null.
        return getActivity().getSupportFragmentManager();
    }

    @Override
    public void openDocument() {
        new OpenDocumentIntent(getActivity()).start();
    }

    @Override
    public void onSaveFailure() {
        if (getContext() != null) {
            showErrorMessage(getString(R.string.USER_DATA_FAILURE_MESSAGE));
        }
    }

    @Override
    public void setSaveEnabled(boolean isEnabled) {
        binding.getRoot().findViewById(R.id.btnSaveData).setEnabled(isEnabled);
        // A disabled button is drawn at 38% opacity, and an enabled one at full opacity.
        binding.getRoot().findViewById(R.id.btnSaveData).setAlpha(isEnabled ? 1f : 0.38f);
    }

    @Override
    public void hideProgress() {
        // Hiding the progress also hides the keyboard, on success and on failure.
        AppUtils.hideKeyboard((AppCompatActivity) getActivity());
        binding.loadingView.setVisibility(View.GONE);

    }

}
