/*
 * Covers the search screen: hot words, typed searches, paging of results, and the search history
 * kept in the course database. Searches go through type(), which fills the box and fires the
 * keyboard's search action. History is read off the main thread through the DAO. The history test
 * opens a second search screen to check the stored word, then returns to the first one to test
 * back navigation.
 */
package com.melvario.modulecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvario.host.AppHost;
import com.melvario.libprovider.ui.widget.NoDataView;
import com.melvario.modulecourse.data.db.CourseDatabaseProvider;
import com.melvario.modulecourse.data.model.SearchHistoryModel;
import com.melvario.modulecourse.ui.activity.CourseDetailActivity;
import com.melvario.modulecourse.ui.activity.CourseDetailPackActivity;
import com.melvario.modulecourse.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends CourseTestBase {

    /**
     * Opens the screen by its route and waits for the activity that route starts.
     */
    private SearchActivity search() {
        ARouter.getInstance().build("/moduleCourse/search").navigation();
        return AppHost.followTo(SearchActivity.class, 5000);
    }

    private static void type(SearchActivity a, String word) {
        // The search widget holds an EditText; firing IME_ACTION_SEARCH on it starts the search
        // just as the keyboard key does.
        EditText box = find(a.findViewById(R.id.searchView), EditText.class);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<SearchHistoryModel> history() throws Exception {
        // Room refuses main-thread queries by default, so the read runs on a worker thread and
        // get() waits for its result.
        return Executors.newSingleThreadExecutor()
                .submit(() -> CourseDatabaseProvider.INSTANCE.getDatabase().searchHistoryDao().getAll()).get();
    }

    /**
     * Five hot words are loaded, and the first one finds a course whose result opens the plain
     * detail screen with cid 101. A typed word instead finds a package course, which opens the
     * package detail screen with cid 201, so each result chooses its detail screen.
     */
    @Test
    public void hotWordsSearchAndResultsOpenTheirDetail() {
        SearchActivity a = search();
        RecyclerView hot = a.findViewById(R.id.mRvSearchHot);
        assertTrue(AppHost.waitUntil(() -> count(hot) == 5, 5000));
        row(hot, 0).performClick();
        RecyclerView results = a.findViewById(R.id.mRvSearchResult);
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(a).contains("高等数学强化班"), 5000));
        row(results, 0).performClick();
        assertEquals("101", AppHost.followTo(CourseDetailActivity.class, 5000).getIntent().getStringExtra("cid"));
        type(a, "全程");
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(a).contains("数学全程班"), 5000));
        row(results, 0).performClick();
        assertEquals("201", AppHost.followTo(CourseDetailPackActivity.class, 5000).getIntent().getStringExtra("cid"));
    }

    /**
     * An empty word lists the first page of 10 results. Loading more appends a last page of 5,
     * which brings the data to 15.
     */
    @Test
    public void loadMoreAppendsTheLastPage() {
        SearchActivity a = search();
        type(a, "");
        RecyclerView results = a.findViewById(R.id.mRvSearchResult);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) results.getAdapter();
        assertTrue(AppHost.waitUntil(() -> adapter.getData().size() == 10, 5000));
        adapter.getLoadMoreModule().loadMoreToLoading();
        assertTrue(AppHost.waitUntil(() -> adapter.getData().size() == 15, 5000));
    }

    /**
     * A word with no results shows a NoDataView as the empty layout. The same word searched twice
     * is stored only once. A second search screen shows that one history chip, and clearHistory()
     * empties the chips at once and the table shortly after. Back on the first screen, the first
     * back press clears the box and keeps the screen, and the second one finishes it.
     */
    @Test
    public void historyIsKeptOnceAndClearedAndBackResetsTheBox() throws Exception {
        SearchActivity a = search();
        type(a, "不存在的课");
        RecyclerView results = a.findViewById(R.id.mRvSearchResult);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) results.getAdapter();
        assertTrue(AppHost.waitUntil(() -> adapter.hasEmptyView(), 5000));
        assertTrue(find(adapter.getEmptyLayout(), NoDataView.class) != null);
        assertTrue(adapter.getData().isEmpty());
        type(a, "不存在的课");
        // Gives the history write time to land before the table is read.
        AppHost.idle(500);
        assertEquals(1, history().size());
        assertEquals("不存在的课", history().get(0).getHistory());

        SearchActivity again = search();
        RecyclerView chips = again.findViewById(R.id.mRvSearchHistory);
        assertTrue(AppHost.waitUntil(() -> count(chips) == 1, 5000));
        again.clearHistory();
        assertEquals(0, count(chips));
        // The table is cleared after the chips are, so the read waits for a moment first.
        AppHost.idle(300);
        assertTrue(history().isEmpty());

        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("", find(a.findViewById(R.id.searchView), EditText.class).getText().toString());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
