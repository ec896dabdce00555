/*
 * Exercises the study screens: the lists of bought courses, the guided-study syllabus with its
 * catalog, downloads picked from the catalog, and the video player with its progress handling.
 * Progress is read from the course database off the main thread, and the server's watch history is
 * read and written with AppHost.post. The player test follows progress from the local table to the
 * server upload on leaving, then back from the server into the player opened through play history.
 * The rotate helper stands in for the system's response to the player's orientation requests.
 */
package com.melvario.modulecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.melvario.host.AppHost;
import com.melvario.libbase.util.SPUtil;
import com.melvario.libprovider.storage.StoragePaths;
import com.melvario.modulecourse.data.db.CourseDatabaseProvider;
import com.melvario.modulecourse.data.model.LookProgressModel;
import com.melvario.modulecourse.ui.activity.GuidanceStudyActivity;
import com.melvario.modulecourse.ui.activity.PlayHistoryActivity;
import com.melvario.modulecourse.ui.activity.PlayVideoActivity;
import com.melvario.modulecourse.ui.activity.StudyMoreActivity;
import com.melvario.modulecourse.ui.widget.CatalogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class StudyTest extends CourseTestBase {

    private static GuidanceStudyActivity guidance() {
        // The effect time lies far ahead, and the catalog must show its two top-level rows before
        // any test clicks it.
        Intent intent = new Intent(AppHost.app(), GuidanceStudyActivity.class).putExtra("cid", "101")
                .putExtra("cName", "高等数学基础班").putExtra("effectTime", "2099-03-01");
        GuidanceStudyActivity a = (GuidanceStudyActivity) AppHost.start(intent);
        assertTrue(AppHost.waitUntil(() -> count(catalog(a)) == 2, 5000));
        return a;
    }

    private static RecyclerView catalog(android.app.Activity a) {
        // The catalog view wraps a RecyclerView, which holds the rows the tests click.
        return find(a.findViewById(R.id.catalogView), RecyclerView.class);
    }

    private static List<LookProgressModel> progress() {
        // Checked exceptions are rethrown unchecked so that the read can be used inside waitUntil
        // conditions.
        try {
            return Executors.newSingleThreadExecutor()
                    .submit(() -> CourseDatabaseProvider.INSTANCE.getDatabase().lookProgressDao().getAll()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void studyMoreListsExpiredOrAllBoughtCourses() {
        AppHost.signIn();
        // Type 0 lists a single expired course, and type 1 lists both bought courses.
        Intent intent = new Intent(AppHost.app(), StudyMoreActivity.class).putExtra("NAME_STUDY_MORE_TYPE", 0);
        StudyMoreActivity expired = (StudyMoreActivity) AppHost.start(intent);
        RecyclerView list = expired.findViewById(R.id.mRvStudyMore);
        assertTrue(AppHost.waitUntil(() -> count(list) == 1, 5000));
        assertTrue(AppHost.screenText(expired).contains("英语一词汇突破"));
        StudyMoreActivity all = (StudyMoreActivity) AppHost.start(intent.putExtra("NAME_STUDY_MORE_TYPE", 1));
        RecyclerView allList = all.findViewById(R.id.mRvStudyMore);
        assertTrue(AppHost.waitUntil(() -> count(allList) == 2, 5000));
    }

    @Test
    public void theSyllabusOpensVideosAndPdfs() {
        AppHost.signIn();
        GuidanceStudyActivity a = guidance();
        // The catalog starts with two rows; once row 0 is clicked, the list is long enough for
        // rows 1 and 3, which later clicks depend on. Row 1 starts the player for video 9010111,
        // and row 3 starts the viewer with the PDF's URL.
        row(catalog(a), 0).performClick();
        row(catalog(a), 1).performClick();
        Intent play = AppHost.nextStarted(1000);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("9010111", play.getStringExtra("openPlayVideoId"));
        row(catalog(a), 3).performClick();
        Intent pdf = AppHost.nextStarted(1000);
        assertTrue(pdf.getStringExtra("pdfUrl").endsWith("files/pdf/10113.pdf"));
    }

    @Test
    public void selectModeDownloadsItemsNestedInChapters() {
        AppHost.signIn();
        GuidanceStudyActivity a = guidance();
        // Pressing the download label switches the catalog into select mode, which shows the
        // free-space line.
        byText(a.getWindow().getDecorView(), "下载").performClick();
        AppHost.idle(100);
        assertTrue(AppHost.screenText(a).contains("可用空间："));
        RecyclerView rows = catalog(a);
        // These clicks open chapters and pick nested items, and they end with the list back at its
        // two top-level rows.
        row(rows, 0).performClick();
        row(rows, 1).performClick();
        row(rows, 3).performClick();
        row(rows, 0).performClick();
        row(rows, 1).performClick();
        row(rows, 2).performClick();
        row(rows, 1).performClick();
        assertEquals(2, count(rows));
        a.findViewById(R.id.button).performClick();
        // The videos arrive in the video folder named by their video ids. The PDF instead makes
        // exactly one request to Android's system DownloadManager, which the Robolectric shadow
        // records.
        File video = new File(StoragePaths.INSTANCE.getVideoDir());
        assertTrue(AppHost.waitUntil(() -> new File(video, "9010111.mp4").length() > 0
                && new File(video, "9010121.mp4").length() > 0, 10000));
        DownloadManager system = (DownloadManager) AppHost.app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertTrue(AppHost.waitUntil(() -> shadowOf(system).getRequestCount() == 1, 5000));
        assertTrue(shadowOf(shadowOf(system).getRequest(0)).getUri().toString().endsWith("files/pdf/10113.pdf"));
    }

    /**
     * The player must store progress locally: after about six seconds it holds one row for
     * syllabus 10121 with at least 5, and after a seek to 30 it holds at least 30. The server
     * history stays without the lesson until the player is left. Full screen and back move the
     * video view between the two roots. After the final back, the upload reaches the server, 100
     * seconds written there come back through play history, and they land in the local table.
     */
    @Test
    public void thePlayerSavesProgressTogglesFullScreenAndUploadsOnBack() throws Exception {
        AppHost.signIn();
        Intent intent = new Intent(AppHost.app(), PlayVideoActivity.class).putExtra("cid", "101")
                .putExtra("openPlayVideoId", "9010121").putExtra("syllabusId", 10121);
        PlayVideoActivity a = (PlayVideoActivity) AppHost.start(intent);
        AppHost.idle(6500);
        List<LookProgressModel> rows = progress();
        assertEquals(1, rows.size());
        assertEquals(10121L, rows.get(0).getCourseSyllabusId());
        assertTrue(rows.get(0).getScanTime() >= 5);
        BJYVideoView view = a.findViewById(R.id.mPlayVideoVodVideoPlayer);
        view.seek(30);
        assertTrue(AppHost.waitUntil(() -> progress().get(0).getScanTime() >= 30, 3000));
        // While the player is still open, the server history does not yet list the lesson.
        assertFalse(AppHost.post("app/history/list", SPUtil.INSTANCE.getUserId(), "{}").toString().contains("导数的定义"));
        // The toggle only requests landscape; rotate() then delivers the changed configuration,
        // after which the view must sit in the full-screen root and fill its height.
        view.sendComponentEvent(BJYVideoView.CUSTOM_CODE_REQUEST_TOGGLE_SCREEN, null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        rotate(a, Configuration.ORIENTATION_LANDSCAPE);
        assertSame(a.findViewById(R.id.mFlVideoFullRoot), view.getParent());
        assertEquals(((android.view.View) view.getParent()).getHeight(), view.getHeight());
        // The first back from full screen returns to portrait and the 210 dp frame; the next back
        // finishes the activity.
        view.sendComponentEvent(BJYVideoView.CUSTOM_CODE_REQUEST_BACK, null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        rotate(a, Configuration.ORIENTATION_PORTRAIT);
        assertSame(a.findViewById(R.id.mLlVideoRoot), view.getParent());
        assertEquals(a.getResources().getDimensionPixelSize(R.dimen.dp_210), view.getHeight());
        view.sendComponentEvent(BJYVideoView.CUSTOM_CODE_REQUEST_BACK, null);
        assertTrue(a.isFinishing());

        // once the upload has landed, the server's history says 100 s were watched
        String token = SPUtil.INSTANCE.getUserId();
        assertTrue(AppHost.waitUntil(() -> AppHost.post("app/history/list", token, "{}").toString().contains("导数的定义"), 5000));
        // Overwrites the server's record with 100 seconds, so the resumed player must pull in the
        // server value rather than keep the local one.
        AppHost.post("app/history/saveOrUpdate", token, "[{\"courseSyllabusId\":10121,\"scanTime\":100,\"courseId\":\"101\"}]");
        ARouter.getInstance().build("/moduleCourse/playHistory").navigation();
        PlayHistoryActivity history = AppHost.followTo(PlayHistoryActivity.class, 5000);
        RecyclerView list = history.findViewById(R.id.mRvPlayHistory);
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(history).contains("2.1 导数的定义"), 5000));
        row(list, 0).findViewById(R.id.mTvItemPlayHistoryContinue).performClick();
        PlayVideoActivity again = AppHost.followTo(PlayVideoActivity.class, 5000);
        assertEquals("9010121", again.getIntent().getStringExtra("openPlayVideoId"));
        assertTrue(AppHost.waitUntil(() -> progress().get(0).getScanTime() >= 100, 3000));
    }

    /** The system turns the screen, as the player asked, and lays the window out again. */
    private static void rotate(android.app.Activity a, int orientation) {
        // Copies the current configuration so that only the orientation differs from it.
        Configuration config = new Configuration(a.getResources().getConfiguration());
        config.orientation = orientation;
        // The change goes straight to the activity instead of recreating it, and a layout pass
        // follows so that the tests can compare view sizes.
        a.onConfigurationChanged(config);
        AppHost.layout(a.getWindow().getDecorView());
    }
}
