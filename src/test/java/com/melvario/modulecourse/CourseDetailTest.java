/*
 * Robolectric tests that drive the course detail, course pack detail and evaluation screens
 * against the server AppHost runs, after CourseTestBase resets the host before each test. Each
 * test opens a screen through its route, waits for the server's data to arrive, taps rows, tabs or
 * buttons, and then checks the next started Intent, the activity followed to, a toast or the
 * screen text. The helpers detail, tag and page are shared by the tests: detail opens a course and
 * blocks until its header icon carries a tag, and page builds a chosen pager page.
 */
package com.melvario.modulecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melvario.host.AppHost;
import com.melvario.libbase.widget.HeaderBar;
import com.melvario.modulecourse.databinding.ActivityCourseDetailBinding;
import com.melvario.modulecourse.databinding.ActivityCourseDetailPackBinding;
import com.melvario.modulecourse.ui.activity.CourseDetailActivity;
import com.melvario.modulecourse.ui.activity.CourseDetailPackActivity;
import com.melvario.modulecourse.ui.activity.CourseEvalActivity;
import com.melvario.modulecourse.ui.activity.TeacherDetailActivity;
import com.melvario.modulecourse.ui.widget.CatalogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends CourseTestBase {

    /**
     * Opens the course with this cid and treats a non-null tag on the header's right icon as the
     * sign that the detail has loaded. The assertion fails if no tag appears within 5000 ms.
     */
    static CourseDetailActivity detail(String cid) {
        CourseDetailActivity a = open("/moduleCourse/courseDetail", cid, CourseDetailActivity.class);
        assertTrue(AppHost.waitUntil(() -> tag(a) != null, 5000));
        return a;
    }

    /**
     * The tests read this tag as the collect state: 0 for not collected and 1 for collected.
     */
    static Object tag(CourseDetailActivity a) {
        return ((HeaderBar) a.findViewById(R.id.mHeaderBarCourseDetail)).getRightImageView().getTag();
    }

    /** The page of the detail's pager at index, built. */
    static View page(android.app.Activity a, int vpId, int index) {
        ViewPager2 pager = a.findViewById(vpId);
        // Passing false switches the page without a smooth scroll, so no animation has to finish
        // before layout.
        pager.setCurrentItem(index, false);
        AppHost.layout(a.getWindow().getDecorView());
        AppHost.idle(100);
        // The pager builds the new page only after the first layout pass and the short idle, so a
        // second pass is needed before its view holder can be looked up.
        AppHost.layout(a.getWindow().getDecorView());
        // ViewPager2 holds its pages in an inner RecyclerView, its first child. The page is that
        // view's holder at the same adapter position, and the call throws if that page was not
        // built.
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        return inner.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void showsTheCourseItsTabsAndRecommendations() {
        CourseDetailActivity a = detail("101");
        String text = AppHost.screenText(a);
        assertTrue(text, text.contains("高等数学基础班") && text.contains("详情") && text.contains("目录")
                && text.contains("名师") && text.contains("立即购买"));
        RecyclerView sub = a.findViewById(R.id.mRvCourseDetailSub);
        assertTrue(count(sub) > 0);
        // Tapping the first recommendation must open another course detail.
        row(sub, 0).performClick();
        assertNotNull(AppHost.followTo(CourseDetailActivity.class, 5000));
    }

    @Test
    public void anAuditionItemOfTheCatalogOpensThePlayer() {
        CourseDetailActivity a = detail("101");
        // Index 1 is the catalog tab, the second of the tabs the test above checks.
        CatalogView catalog = find(page(a, R.id.mVpCourseDetail, 1), CatalogView.class);
        RecyclerView list = find(catalog, RecyclerView.class);
        // The first row is tapped before counting, and the test expects five rows once that tap is
        // handled.
        row(list, 0).performClick();
        assertEquals(5, count(list));
        // Tapping the audition label in row 1 must start the player with that item's video id,
        // checked below.
        row(list, 1).findViewById(R.id.mTvItemCatalogAudition).performClick();
        Intent play = AppHost.nextStarted(2000);
        assertEquals("com.melvario.modulecourse.ui.activity.PlayVideoActivity", play.getComponent().getClassName());
        assertEquals("9010111", play.getStringExtra("openPlayVideoId"));
    }

    @Test
    public void theTeacherTabLeadsToTheTeacherAndTheirCourses() {
        CourseDetailActivity a = detail("101");
        // Index 2 is the teacher tab.
        RecyclerView teachers = find(page(a, R.id.mVpCourseDetail, 2), RecyclerView.class);
        row(teachers, 0).performClick();
        TeacherDetailActivity t = AppHost.followTo(TeacherDetailActivity.class, 5000);
        RecyclerView courses = t.findViewById(R.id.mRvTeacherDetail);
        assertTrue(AppHost.waitUntil(() -> count(courses) > 0, 5000));
        assertTrue(AppHost.screenText(t).contains("王明远"));
        row(courses, 0).performClick();
        // The teacher's first course leads back to course 101, which closes the round trip.
        assertEquals("101", AppHost.followTo(CourseDetailActivity.class, 5000).getIntent().getStringExtra("cid"));
    }

    @Test
    public void collectNeedsSignInAndTogglesOnTheServer() {
        CourseDetailActivity a = detail("103");
        View icon = ((HeaderBar) a.findViewById(R.id.mHeaderBarCourseDetail)).getRightImageView();
        // The screen was opened while signed out, so tapping collect only shows a toast.
        icon.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        AppHost.signIn();
        CourseDetailActivity b = detail("103");
        // A screen opened after sign-in starts from the server's state, which is not collected.
        assertEquals(0, tag(b));
        View bIcon = ((HeaderBar) b.findViewById(R.id.mHeaderBarCourseDetail)).getRightImageView();
        bIcon.performClick();
        assertTrue(AppHost.waitUntil(() -> Integer.valueOf(1).equals(tag(b)), 5000));
        // A fresh screen reads 1 from the server, which shows that the toggle on b was stored
        // there and not only on b's icon.
        CourseDetailActivity c = detail("103");
        assertEquals(1, tag(c));
        ((HeaderBar) c.findViewById(R.id.mHeaderBarCourseDetail)).getRightImageView().performClick();
        assertTrue(AppHost.waitUntil(() -> Integer.valueOf(0).equals(tag(c)), 5000));
        // the first screen reloads on the refresh event and shows the server's state
        bIcon.setTag(5);
        LiveEventBus.get("ACTION_REFRESH_CONCERN_COURSE_DATA").post("refresh");
        // b's tag was overwritten with 5 just before, so it reads 0 again only if b reloaded after
        // the event.
        assertTrue(AppHost.waitUntil(() -> Integer.valueOf(0).equals(tag(b)), 5000));
        assertEquals(0, tag(detail("103")));
    }

    @Test
    public void aBoughtCourseOpensStudyAnUnboughtOneDoesNot() {
        AppHost.signIn();
        CourseDetailActivity bought = detail("101");
        Button button = ((ActivityCourseDetailBinding) binding(bought)).actionButton;
        // The signed-in user is expected to own course 101, so the button reads "立即学习" and leads
        // to study.
        assertEquals("立即学习", button.getText().toString());
        button.performClick();
        Intent study = AppHost.nextStarted(2000);
        assertEquals("com.melvario.modulecourse.ui.activity.GuidanceStudyActivity", study.getComponent().getClassName());
        assertEquals("101", study.getStringExtra("cid"));
        CourseDetailActivity other = detail("102");
        Button buy = ((ActivityCourseDetailBinding) binding(other)).actionButton;
        assertEquals("立即购买", buy.getText().toString());
        buy.performClick();
        assertEquals("请联系客服购买", ShadowToast.getTextOfLatestToast());
        // No activity may start within 500 ms after tapping buy on course 102, which the user does
        // not own.
        assertNull(AppHost.nextStarted(500));
    }

    @Test
    public void theActivityStripChecksOutTheChosenCourses() {
        AppHost.signIn();
        CourseDetailActivity a = detail("101");
        View strip = ((ActivityCourseDetailBinding) binding(a)).enrollContainer;
        assertEquals(View.VISIBLE, strip.getVisibility());
        strip.performClick();
        AppHost.idle(200);
        // The activity dialog is a DialogFragment, and its window's decor view is the root its
        // views are found under.
        View dialog = AppHost.dialogOf(a).getDialog().getWindow().getDecorView();
        RecyclerView list = dialog.findViewById(R.id.mRvDialogActivitySelect);
        row(list, 0).performClick();
        // Choosing the first activity row must show the group summary on the screen.
        assertTrue(AppHost.screenText(a).contains("本组包含2门课程  优惠¥50"));
        dialog.findViewById(R.id.mBtDialogActivitySelectCommitOrder).performClick();
        Intent pay = AppHost.nextStarted(2000);
        assertEquals("com.melvario.modulepay.ui.activity.PayOrderActivity", pay.getComponent().getClassName());
        assertEquals("101", pay.getStringExtra("cid"));
        // Type "0" marks a single course here, while the pack test below expects "1".
        assertEquals("0", pay.getStringExtra("type"));
        assertEquals(199f, pay.getFloatExtra("realPrice", 0), 0.01);
        // The other course in the chosen group, 102, travels to the pay screen as JSON.
        assertTrue(pay.getStringExtra("activityOtherCourse").contains("\"id\":\"102\""));
        assertTrue(pay.getStringExtra("activityList").contains("count"));
    }

    @Test
    public void customerServiceOpensTheAgent() {
        CourseDetailActivity a = detail("101");
        // byText matches the whole text, so only a view reading exactly "客服" is tapped.
        byText(a.getWindow().getDecorView(), "客服").performClick();
        assertEquals("com.melvario.modulemessage.ui.activity.CustomerServiceAgentActivity",
                AppHost.nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void aPackListsItsCoursesAndChecksOutAsTypeOne() {
        AppHost.signIn();
        CourseDetailPackActivity a = open("/moduleCourse/coursePackDetail", "201", CourseDetailPackActivity.class);
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(a).contains("数学全程班"), 5000));
        RecyclerView courses = find(page(a, R.id.mVpCourseDetailPack, 1), RecyclerView.class);
        // Page 1 of the pack pager is expected to list four courses.
        assertEquals(4, count(courses));
        row(courses, 1).performClick();
        assertEquals("102", AppHost.followTo(CourseDetailActivity.class, 5000).getIntent().getStringExtra("cid"));
        ((ActivityCourseDetailPackBinding) binding(a)).button.performClick();
        Intent pay = AppHost.nextStarted(2000);
        assertEquals("com.melvario.modulepay.ui.activity.PayOrderActivity", pay.getComponent().getClassName());
        assertEquals("201", pay.getStringExtra("cid"));
        assertEquals("1", pay.getStringExtra("type"));
        // the favourite icon tapped before the detail has arrived (no tag yet) favourites the pack
        CourseDetailPackActivity early = open("/moduleCourse/coursePackDetail", "201", CourseDetailPackActivity.class);
        View earlyIcon = ((HeaderBar) early.findViewById(R.id.mHeaderBarCourseDetailPack)).getRightImageView();
        // The tag is cleared by hand so that the click happens in the no-tag state even if the
        // detail has already arrived.
        earlyIcon.setTag(null);
        earlyIcon.performClick();
        // The idle gives the collect request time to reach the server before the pack is opened
        // again.
        AppHost.idle(500);
        CourseDetailPackActivity again = open("/moduleCourse/coursePackDetail", "201", CourseDetailPackActivity.class);
        // A fresh pack screen must come up collected, with tag 1.
        assertTrue(AppHost.waitUntil(() -> Integer.valueOf(1).equals(
                ((HeaderBar) again.findViewById(R.id.mHeaderBarCourseDetailPack)).getRightImageView().getTag()), 5000));
    }

    @Test
    public void evaluationsArePagedOrEmpty() {
        Intent intent = new Intent(AppHost.app(), CourseEvalActivity.class).putExtra("cid", "101").putExtra("ctype", 0);
        CourseEvalActivity a = (CourseEvalActivity) AppHost.start(intent);
        RecyclerView list = a.findViewById(R.id.mRvCourseEval);
        assertTrue(AppHost.waitUntil(() -> count(list) > 0, 5000));
        assertTrue(AppHost.screenText(a).contains("老师讲得很清楚"));
        // The same Intent is reused, and putExtra replaces cid, so the second screen asks for
        // course 113 with the same ctype.
        intent.putExtra("cid", "113");
        CourseEvalActivity none = (CourseEvalActivity) AppHost.start(intent);
        // The test expects the empty view to become visible for course 113 instead of a list of
        // evaluations.
        assertTrue(AppHost.waitUntil(() -> none.findViewById(R.id.mNdvCourseEval).getVisibility() == View.VISIBLE, 5000));
    }
}
