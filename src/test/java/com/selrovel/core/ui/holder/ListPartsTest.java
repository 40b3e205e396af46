/*
 * Builds a list screen from BaseListAdapter2 with a header, a FooterLoadMore as its fixed footer,
 * and an EmptyPageHolder as its empty view, then checks which parts show after measure and layout.
 * The Adapter is passed to FooterLoadMore and also implements DataCallback: onResponse answers
 * from its queue of pages or with an error, and bind appends the rows and reports a state.
 * Visibility is judged only by view id through shown.
 */
package com.selrovel.core.ui.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrovel.core.R;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list screen as the app builds one: header, rows, load-more footer, empty page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListPartsTest {

    /**
     * pages is a queue, and each answer takes its front entry; fail turns the next answers into
     * errors and leaves the queue as it is.
     */
    static class Adapter extends BaseListAdapter2<String> implements DataCallback<List<String>> {
        final List<List<String>> pages = new ArrayList<>();
        boolean fail;

        Adapter(List<String> first) {
            super(first);
        }

        @Override
        public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView showing its string.
            return new BaseViewHolder2<String>(new TextView(parent.getContext())) {
                @Override
                public void setupView() {
                    ((TextView) itemView).setText(data);
                }
            };
        }

        @Override
        public void onResponse(final ApiCallback<List<String>> callback) {
            // answers arrive later on the main thread, as the HTTP client delivers them
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A failed answer leaves pages untouched, so a later retry still gets b1. An
                    // empty queue answers with an empty list.
                    if (fail) callback.onError("网络错误", 500);
                    else callback.onSuccess(pages.isEmpty() ? new ArrayList<String>() : pages.remove(0));
                }
            });
        }

        @Override
        public void bind(List<String> data, StateListener stateListener) {
            addItems(data, true);
            // The state is 2 once this page has drained the queue and 0 while pages remain; in the
            // first test c1 drains it, and the no-more view is then expected.
            stateListener.onStateChanged(pages.isEmpty() ? 2 : 0);
        }
    }

    private RecyclerView recycler;

    @Before
    public void setUp() {
        AppUtils.init((Application) RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The fixed 1080x4000 layout params give the list room for every row.
        activity.setContentView(recycler, new FrameLayout.LayoutParams(1080, 4000));
    }

    /**
     * The adapter is built but not attached, so a test can queue pages before calling setAdapter.
     * It has one header, one footer and an empty view.
     */
    private Adapter show(List<String> first) {
        Adapter adapter = new Adapter(first);
        TextView header = new TextView(recycler.getContext());
        header.setText("header");
        adapter.addHeader(header);
        FooterLoadMore<List<String>> footer = new FooterLoadMore<>(recycler, adapter);
        adapter.addFixedFooter(footer.view);
        adapter.setEmptyView(new EmptyPageHolder(recycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据")).view);
        return adapter;
    }

    /**
     * Runs five rounds of draining the looper and laying out again, because each page arrives as a
     * posted message and new rows or footer states appear only at the next layout.
     */
    private void layout() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 4000);
        }
    }

    private View shown(int id) {
        View v = recycler.findViewById(id);
        // isShown also checks every ancestor, so a view inside a hidden footer or empty page
        // counts as absent.
        return v != null && v.isShown() ? v : null;
    }

    @Test
    public void footerLoadsTheNextPagesUntilThereAreNoMore() {
        Adapter adapter = show(new ArrayList<>(Arrays.asList("a1", "a2")));
        adapter.pages.add(Arrays.asList("b1", "b2"));
        adapter.pages.add(Arrays.asList("c1"));
        recycler.setAdapter(adapter);
        layout();
        // Moves the looper clock ahead two seconds so delayed messages run too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        layout();

        assertEquals(Arrays.asList("a1", "a2", "b1", "b2", "c1"), adapter.getItems());
        // 1 header + 5 rows + 1 footer = 7; the empty view does not add a position here.
        assertEquals(1 + 5 + 1, adapter.getItemCount());
        assertNotNull(shown(R.id.layout_no_more));
        // The empty page's text view must be absent once rows exist.
        assertNull(shown(R.id.tv_content));
    }

    @Test
    public void emptyListShowsTheEmptyPageAndAFailedPageOffersRetry() {
        Adapter empty = show(new ArrayList<String>());
        recycler.setAdapter(empty);
        layout();
        assertEquals("暂无数据", ((TextView) shown(R.id.tv_content)).getText().toString());
        assertNull(shown(R.id.layout_more_loading));

        // A second adapter replaces the first on the same RecyclerView, so the second half of the
        // test starts fresh.
        Adapter failing = show(new ArrayList<>(Arrays.asList("a1")));
        failing.fail = true;
        failing.pages.add(Arrays.asList("b1"));
        recycler.setAdapter(failing);
        layout();
        View retry = shown(R.id.layout_more_error);
        assertNotNull(retry);

        failing.fail = false;
        // With fail cleared, the retry loads b1, the queue drains, and the no-more view is
        // expected.
        retry.performClick();
        layout();
        assertEquals(Arrays.asList("a1", "b1"), failing.getItems());
        assertNotNull(shown(R.id.layout_no_more));
    }
}
