package jp;

/**
 * The list of the tutors' e-mails: told when its rows change.
 */
public interface TutorsEmailView {

    void onDataSetChanged();
}
