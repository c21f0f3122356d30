package jp;

import androidx.fragment.app.FragmentManager;

/**
 * The screen that edits the patron's data, as its presenter drives it.
 */
public interface UserDataView {

    void showProgress();

    void hideProgress();

    void onSaveSuccess();

    void onSaveFailure();

    void setSaveEnabled(boolean isEnabled);

    FragmentManager getSupportFragmentManager();

    void openDocument();
}
