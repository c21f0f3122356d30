/*
 * A RecyclerView that lists tutor email addresses and serves as the view of a
 * TutorsEmailPresenter. The constructor creates the presenter and a list layout manager.
 * attachParentView must then run before submitEmails or any data change. It sets the presenter's
 * adapter and records the parent view. When the data changes, the presenter calls
 * onDataSetChanged, which posts a layout request to that parent so the surrounding layout can
 * resize to fit the list.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import gp.TutorsEmailPresenter;

import jp.TutorsEmailView;

import widget.ListLayoutManager;

/**
 * Custom {@link RecyclerView} for handling custom {@link RecyclerView.Adapter} operations.
 */

public class TutorsEmailFrame extends RecyclerView implements TutorsEmailView {
    /**
     * Set only by attachParentView; onDataSetChanged needs it to be non-null.
     */
    private View parentView;

    private final TutorsEmailPresenter presenter;

    public TutorsEmailFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new TutorsEmailPresenter(this);
        setLayoutManager(new ListLayoutManager(context));
    }

    private void requestParentLayout() {
        parentView.requestLayout();
    }

    /**
     * This method should be called after view inflation and before using it's presenter
     */
    public void attachParentView(View parentView) {
        this.parentView = parentView;
        setAdapter(presenter.getAdapter());
        setItemAnimator(new DefaultItemAnimator());
    }

    public boolean submitEmails() {
        // With an empty email list nothing is sent and false is returned.
        if (presenter.getAdapter().getEmails().size() > 0) {
            presenter.sendEmails(presenter.getAdapter().getEmails());
            return true;
        }
        return false;
    }

    @Override
    public void onDataSetChanged() {
        // The relayout is posted rather than run at once, so it happens after the current change
        // has been processed on the UI thread.
        this.parentView.post(this::requestParentLayout);
    }
}
