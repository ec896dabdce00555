/*
 * Drives the my-downloads screens end to end against real download tasks, the course database and
 * the PDF viewer. Each test seeds state through the video download manager, the progress table or
 * a file in the PDF folder, opens the screen from its route, and then clicks rows and waits on
 * what the screen shows. Tasks are cleared before and after every test, and the screen controller
 * is kept in a field so that close() can destroy it first. The stalled-download test temporarily
 * points the video URL template at a local socket that never finishes its reply.
 */
package com.melvario.modulecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.melvario.host.AppHost;
import com.melvario.host.HostActivity;
import com.melvario.libprovider.storage.StoragePaths;
import com.melvario.modulecourse.data.db.CourseDatabaseProvider;
import com.melvario.modulecourse.data.model.LookProgressModel;
import com.melvario.modulecourse.ui.activity.DownloadPlayActivity;
import com.melvario.modulecourse.ui.activity.DownloadedCourseDetailActivity;
import com.melvario.modulecourse.ui.activity.MyDownloadActivity;
import com.melvario.modulecourse.ui.activity.PdfViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends CourseTestBase {
    /**
     * Course title used in the task extras, in the grouped rows, and as the prefix of the stored
     * PDF name.
     */
    private static final String MATH = "高等数学基础班";
    /**
     * A minimal PDF whose page tree counts two page objects, so the viewer is expected to show 1/2
     * once it opens this file.
     */
    private static final byte[] PDF = ("%PDF-1.4\n1 0 obj<</Type/Pages/Kids[2 0 R 3 0 R]/Count 2>>endobj\n"
            + "2 0 obj<</Type/Page/Parent 1 0 R>>endobj\n3 0 obj<</Type /Page /Parent 1 0 R>>endobj\n").getBytes();

    /**
     * Returns the download manager singleton aimed at the app's video folder with its saved tasks
     * loaded, so getAllTasks() sees tasks left over from earlier steps.
     */
    private static DownloadManager manager() {
        DownloadManager manager = DownloadManager.getInstance(AppHost.app());
        manager.setTargetFolder(StoragePaths.INSTANCE.getVideoDir());
        manager.loadDownloadInfo();
        return manager;
    }

    @Before
    public void noDownloads() {
        // A host activity is set up before the download manager is touched.
        Robolectric.buildActivity(HostActivity.class).setup();
        // Each task is deleted so that every test starts with an empty download list; close()
        // calls this again.
        for (DownloadTask task : manager().getAllTasks()) {
            manager().deleteTask(task);
        }
    }

    /**
     * Creates a video task whose extra string has the form course id|course title|syllabus id; for
     * example "101|MATH|10111" files video 9010111 under course 101. blockingFirst() waits for the
     * first emitted task. When finished is true, the task is started and the test fails unless it
     * reaches Finish.
     */
    private static DownloadTask task(long videoId, String extra, boolean finished) {
        DownloadTask task = manager().newVideoDownloadTask("视频" + videoId, videoId, "t", extra).blockingFirst();
        if (finished) {
            task.start();
            assertTrue(AppHost.waitUntil(() -> task.getTaskStatus() == TaskStatus.Finish, 5000));
        }
        return task;
    }

    /**
     * Set only by myDownload(); stays null in tests that never open that screen, which close()
     * checks.
     */
    private ActivityController<MyDownloadActivity> screen;

    /** Opened from its route; destroyed after the test, which ends its polling thread. */
    private MyDownloadActivity myDownload() {
        // The screen is opened only after signing in.
        AppHost.signIn();
        ARouter.getInstance().build("/moduleCourse/myDownload").navigation();
        // The intent the route navigation produced drives a Robolectric controller, so the test
        // owns the activity's lifecycle.
        screen = Robolectric.buildActivity(MyDownloadActivity.class, AppHost.nextStarted(5000)).setup();
        return screen.get();
    }

    @After
    public void close() {
        if (screen != null) {
            screen.destroy();
        }
        // Removes the tasks and the PDF the test created, so the next test sees neither.
        noDownloads();
        pdf().delete();
    }

    private static File pdf() {
        // The stored name joins the course title and the file name with "||"; the detail screen's
        // PDF tab is expected to show only the part after it.
        return new File(StoragePaths.INSTANCE.getPdfDir(), MATH + "||习题讲义.pdf");
    }

    /**
     * Scans every adapter position, laying out each row in turn, and returns -1 when no row shows
     * the text.
     */
    private static int rowWith(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            if (byText(row(list, i), text) != null) {
                return i;
            }
        }
        return -1;
    }

    private static String page(PdfViewerActivity a) {
        return ((android.widget.TextView) a.findViewById(R.id.mTvPdfViewerPage)).getText().toString();
    }

    /**
     * Three finished tasks, two of them under course 101, must collapse into two course rows, and
     * the MATH row must count two videos. Edit mode then checks that row and deletes it; the 102
     * task must remain, the video file of the deleted course must be gone, and the edit label must
     * come back.
     */
    @Test
    public void downloadedCoursesAreGroupedAndEditDeletesACourseWithItsFiles() {
        DownloadTask first = task(9010111, "101|" + MATH + "|10111", true);
        task(9010121, "101|" + MATH + "|10121", true);
        task(9010211, "102|高等数学强化班|10211", true);
        MyDownloadActivity a = myDownload();
        RecyclerView list = a.findViewById(R.id.mRvMyDownload);
        assertTrue(AppHost.waitUntil(() -> count(list) == 2, 5000));
        assertTrue(byText(row(list, rowWith(list, MATH)), "共2个视频") != null);
        byText(a.getWindow().getDecorView(), "编辑").performClick();
        // Gives the switch into edit mode time to show the rows' check boxes before one is
        // clicked.
        AppHost.idle(100);
        find(row(list, rowWith(list, MATH)), CheckBox.class).performClick();
        byText(a.getWindow().getDecorView(), "删除").performClick();
        assertTrue(AppHost.waitUntil(() -> count(list) == 1, 5000));
        assertEquals(-1, rowWith(list, MATH));
        assertEquals(1, manager().getAllTasks().size());
        assertFalse(new File(first.getVideoDownloadInfo().getTargetPath()).exists());
        assertTrue(byText(a.getWindow().getDecorView(), "编辑") != null);
    }

    /**
     * An unstarted task appears on the downloading tab, and its status icon carries the tag
     * "start". Clicking that icon must carry the download through to a non-empty file. The
     * downloading list then ends empty with its empty view, and the downloaded tab lists the
     * course first.
     */
    @Test
    public void theDownloadingTabListsTasksAndStartsThem() {
        DownloadTask waiting = task(9010131, "101|" + MATH + "|10131", false);
        MyDownloadActivity a = myDownload();
        a.findViewById(R.id.mRbMyDownloading).performClick();
        RecyclerView list = a.findViewById(R.id.mRvMyDownload);
        assertTrue(AppHost.waitUntil(() -> count(list) == 1, 5000));
        assertTrue(AppHost.screenText(a).contains("剩余1项正在下载"));
        assertEquals("start", row(list, 0).findViewById(R.id.mIvItemMyDownloadingStatus).getTag());
        row(list, 0).findViewById(R.id.mIvItemMyDownloadingStatus).performClick();
        assertTrue(AppHost.waitUntil(() -> waiting.getTaskStatus() == TaskStatus.Finish, 5000));
        assertTrue(new File(waiting.getVideoDownloadInfo().getTargetPath()).length() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(AppHost.waitUntil(() -> adapter.getData().isEmpty() && adapter.hasEmptyView(), 5000));
        a.findViewById(R.id.mRbMyDownloaded).performClick();
        assertTrue(AppHost.waitUntil(() -> rowWith(list, MATH) == 0, 5000));
    }

    @Test
    public void aRunningDownloadPausesFromItsRow() throws Exception {
        // Holds the one accepted connection so the finally block can close it.
        java.net.Socket[] accepted = new java.net.Socket[1];
        String template = System.getProperty("bjy.video.url");
        // Port 0 picks any free loopback port with a backlog of one. Closing the server socket at
        // the end of the try makes a still-pending accept throw, which the thread ignores.
        try (java.net.ServerSocket stalled = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    accepted[0] = stalled.accept();
                    // The reply promises 100000 bytes but sends three and is never closed, so the
                    // download stays in Downloading until the test pauses it.
                    accepted[0].getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\nabc".getBytes());
                } catch (java.io.IOException ignored) {
                    // the test has ended
                }
            }).start();
            // The template keeps the {videoId} and {token} placeholders but sends the request to
            // the stalled socket.
            System.setProperty("bjy.video.url", "http://" + stalled.getInetAddress().getHostAddress() + ":"
                    + stalled.getLocalPort() + "/{videoId}.mp4?token={token}");
            DownloadTask running = task(9010141, "101|" + MATH + "|10141", false);
            MyDownloadActivity a = myDownload();
            a.findViewById(R.id.mRbMyDownloading).performClick();
            RecyclerView list = a.findViewById(R.id.mRvMyDownload);
            assertTrue(AppHost.waitUntil(() -> count(list) == 1, 5000));
            row(list, 0).findViewById(R.id.mIvItemMyDownloadingStatus).performClick();
            // While the task downloads, the icon's tag turns to "pause"; a second click must set
            // the Pause status at once, and only after that does the tag return to "start".
            assertTrue(AppHost.waitUntil(() -> "pause".equals(row(list, 0).findViewById(R.id.mIvItemMyDownloadingStatus).getTag()), 5000));
            assertEquals(TaskStatus.Downloading, running.getTaskStatus());
            row(list, 0).findViewById(R.id.mIvItemMyDownloadingStatus).performClick();
            assertEquals(TaskStatus.Pause, running.getTaskStatus());
            assertTrue(AppHost.waitUntil(() -> "start".equals(row(list, 0).findViewById(R.id.mIvItemMyDownloadingStatus).getTag()), 5000));
        } finally {
            // Restores the template so later tests download from the usual server.
            System.setProperty("bjy.video.url", template);
            if (accepted[0] != null) {
                accepted[0].close();
            }
        }
    }

    @Test
    public void aDownloadedCoursePlaysItsVideosFromTheStoredProgressAndOpensItsPdfs() throws Exception {
        task(9010111, "101|" + MATH + "|10111", true);
        File pdf = pdf();
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), PDF);
        // The progress row for syllabus 10111 is stored with 42 as its second value. The insert
        // runs on a worker thread and get() waits for it, because Room refuses queries on the main
        // thread by default.
        Executors.newSingleThreadExecutor().submit(() -> CourseDatabaseProvider.INSTANCE.getDatabase().lookProgressDao()
                .insert(new LookProgressModel(10111L, 42, "101", "0", 0L))).get();
        MyDownloadActivity a = myDownload();
        RecyclerView list = a.findViewById(R.id.mRvMyDownload);
        assertTrue(AppHost.waitUntil(() -> count(list) == 1, 5000));
        row(list, 0).performClick();
        // Clicking the course row moves to its detail screen, whose video tab holds the single
        // downloaded video.
        DownloadedCourseDetailActivity detail = AppHost.followTo(DownloadedCourseDetailActivity.class, 5000);
        RecyclerView items = detail.findViewById(R.id.mRvDownloadedCourseDetail);
        assertTrue(AppHost.waitUntil(() -> count(items) == 1, 5000));
        row(items, 0).performClick();
        Intent play = AppHost.nextStarted(1000);
        // The row click passes on the downloaded video's id.
        assertEquals(9010111L, play.getLongExtra("videoId", -1));
        DownloadPlayActivity player = (DownloadPlayActivity) AppHost.start(play);
        // The 00:43 clock is one second past the stored 42, which shows that playback resumed from
        // the saved progress.
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(player).contains("00:43"), 5000));

        ((TabLayout) detail.findViewById(R.id.mTlDownloadedCourseDetail)).getTabAt(1).select();
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(detail).contains("习题讲义.pdf"), 5000));
        row(items, 0).performClick();
        Intent open = AppHost.nextStarted(1000);
        // The stored file is opened by its local path rather than by a URL.
        assertEquals(pdf.getAbsolutePath(), open.getStringExtra("pdfPath"));
        PdfViewerActivity viewer = (PdfViewerActivity) AppHost.start(open);
        assertTrue(AppHost.waitUntil(() -> "1/2".equals(page(viewer)), 5000));
    }

    /**
     * A PDF served under a URL shows page 1/1. A URL the server lacks, and an address nobody
     * listens on, each bring up the error toast; on the missing file the page label stays empty.
     * The same intent is reused, and each putExtra replaces pdfUrl.
     */
    @Test
    public void thePdfViewerCountsThePagesOfAUrlOrTellsOfAMissingFile() {
        Intent intent = new Intent(AppHost.app(), PdfViewerActivity.class)
                .putExtra("pdfUrl", AppHost.server().baseUrl() + "files/pdf/10113.pdf");
        PdfViewerActivity a = (PdfViewerActivity) AppHost.start(intent);
        assertTrue(AppHost.waitUntil(() -> "1/1".equals(page(a)), 5000));
        PdfViewerActivity missing = (PdfViewerActivity) AppHost.start(
                intent.putExtra("pdfUrl", AppHost.server().baseUrl() + "files/none/1.pdf"));
        assertTrue(AppHost.waitUntil(() -> "pdf文件出错，请联系管理员".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", page(missing));
        // Clears the earlier toast so that the next wait can only succeed on a new one.
        ShadowToast.reset();
        AppHost.start(intent.putExtra("pdfUrl", "http://localhost:1/1.pdf"));
        assertTrue(AppHost.waitUntil(() -> "pdf文件出错，请联系管理员".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
