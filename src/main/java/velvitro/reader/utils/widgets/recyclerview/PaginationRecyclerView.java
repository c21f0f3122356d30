package velvitro.reader.utils.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list that pages: when its adapter is a PaginationListener, scrolling tells it the page now in
 * view and asks it for the next page once the last item shows.
 */
public class PaginationRecyclerView extends RecyclerView {

    public static final int FIRST_PAGE = 0;
    public static final int PAGE_SIZE = 20;
    public static final int DEFAULT_PAGE_SIZE = PAGE_SIZE;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Implemented by the adapters of paged lists. Each adapter overrides only what it uses.
     */
    public interface PaginationListener {
        default void onPageChanged(int page, int position) {
        }

        default void onLoadMore(int page, int totalItemsCount) {
        }

        default void onItemMoved(int fromPosition, int toPosition) {
        }

        default void onItemsLoaded(List<Object> items) {
        }
    }

    private int currentPage = FIRST_PAGE;
    /** The item count at the last load-more request, so one count asks only once. */
    private int requestedAt = -1;

    public PaginationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                onListScrolled();
            }
        });
    }

    private void onListScrolled() {
        if (!(getAdapter() instanceof PaginationListener)
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        PaginationListener listener = (PaginationListener) getAdapter();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int count = getAdapter().getItemCount();
        if (last == NO_POSITION || count == 0) {
            return;
        }
        int page = last / PAGE_SIZE;
        if (page != currentPage) {
            currentPage = page;
            listener.onPageChanged(page, last);
        }
        if (last == count - 1 && requestedAt != count) {
            requestedAt = count;
            listener.onLoadMore(count / PAGE_SIZE, count);
        }
    }

    /**
     * Scrolls to the position and starts paging over from its page.
     */
    public void moveToPosition(int position) {
        currentPage = position / PAGE_SIZE;
        requestedAt = -1;
        scrollToPosition(position);
    }
}
