/*
 * Drives the message screens under Robolectric against the server that AppHost.server() returns,
 * signing in as its seeded user before each test. Screens are opened by ARouter path and reached
 * with AppHost.followTo, and the intents they start are read with AppHost.nextStarted. Two tests
 * change the server's private state by reflection, one adding messages and one blanking a config
 * value. Each puts the state back in a finally block, so later tests see the original seed even
 * when an assertion fails.
 */
package com.melvario.modulemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.melvario.host.AppHost;
import com.melvario.libbase.util.SPUtil;
import com.melvario.libbase.widget.HeaderBar;
import com.melvario.modulecourse.ui.activity.CourseDetailActivity;
import com.melvario.modulemessage.ui.activity.CustomerServiceAgentActivity;
import com.melvario.modulemessage.ui.activity.InformationDetailActivity;
import com.melvario.modulemessage.ui.activity.MessageListActivity;
import com.melvario.postgraduate.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    @Before
    public void setUp() {
        // The server is fetched before reset. The user id saved in SPUtil is the value the server
        // gives for its seeded phone, so every screen's requests act as that user.
        AppHost.server();
        AppHost.reset();
        SPUtil.INSTANCE.setUserId(AppHost.server().tokenFor(AppHost.server().seededPhone()));
    }

    /** A package-private field of the server stand-in's state, for setting up a case. */
    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, so a field inherited from a
        // superclass throws NoSuchFieldException here.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> seededMessages() throws Exception {
        // Calls the state's private userByPhone for the seeded phone and returns that user's
        // messages list itself, not a copy, so adding to it changes what the list screen is
        // served.
        Object state = field(AppHost.server(), "state");
        java.lang.reflect.Method byPhone = state.getClass().getDeclaredMethod("userByPhone", String.class);
        byPhone.setAccessible(true);
        return (List<Object>) field(byPhone.invoke(state, AppHost.server().seededPhone()), "messages");
    }

    private static RecyclerView openMessages() {
        ARouter.getInstance().build("/moduleMessage/messageList").navigation();
        MessageListActivity list = AppHost.followTo(MessageListActivity.class, 5000);
        RecyclerView rv = list.findViewById(R.id.mRvMessageList);
        // Fails the test unless rows are attached and the adapter holds data within five seconds,
        // so callers can click or count rows straight away.
        assertTrue(AppHost.waitUntil(() -> rv.getChildCount() > 0
                && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0, 5000));
        return rv;
    }

    @Test
    public void messageListShowsPurchasesAndOpensTheCourse() {
        RecyclerView rv = openMessages();
        String text = AppHost.screenText((Activity) rv.getContext());
        assertTrue(text, text.contains("您已成功购买高等数学基础班，现在可以学习了哦！"));
        assertTrue(text, text.contains("2024-03-01 10:00:00"));
        // Clicking the first row must start the course detail with cid 101, the course of the
        // purchase message.
        rv.getChildAt(0).performClick();
        Intent next = AppHost.nextStarted(3000);
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("cid"));
    }

    @Test
    public void messagesPageUntilTheLast() throws Exception {
        List<Object> messages = seededMessages();
        // Eleven copies of the first message make twelve in all. The first page holds ten, and
        // scrolling to the last row loads the other two and leaves the load-more status at End.
        for (int i = 0; i < 11; i++) messages.add(messages.get(0));
        try {
            RecyclerView rv = openMessages();
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            assertEquals(10, adapter.getData().size());
            rv.scrollToPosition(adapter.getItemCount() - 1);
            assertTrue(AppHost.waitUntil(() -> adapter.getData().size() == 12
                    && adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End, 5000));
        } finally {
            while (messages.size() > 1) messages.remove(messages.size() - 1);
        }
    }

    @Test
    public void customerServiceStartsTheChatForTheConfiguredGroup() {
        ARouter.getInstance().build("/moduleMessage/customServiceAgent").navigation();
        CustomerServiceAgentActivity agent = AppHost.followTo(CustomerServiceAgentActivity.class, 5000);
        // The agent screen starts the chat and finishes itself with no tap, so the next started
        // intent is the chat.
        Intent chat = AppHost.nextStarted(5000);
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("stub-meiqia-group", chat.getStringExtra(MQConversationActivity.EXTRA_GROUP_ID));
        assertEquals("REDIRECT_GROUP", chat.getStringExtra(MQConversationActivity.EXTRA_SCHEDULE_RULE));
        assertTrue(agent.isFinishing());
    }

    @Test
    public void customerServiceWithoutAGroupToastsAndStartsNoChat() throws Exception {
        // Reaches the config through state, then seed, then config, keeps the group id and blanks
        // it. The finally block restores it.
        JsonObject config = (JsonObject) field(field(field(AppHost.server(), "state"), "seed"), "config");
        String group = config.get("mei_qia_group_id").getAsString();
        config.addProperty("mei_qia_group_id", "");
        try {
            ARouter.getInstance().build("/moduleMessage/customServiceAgent").navigation();
            CustomerServiceAgentActivity agent = AppHost.followTo(CustomerServiceAgentActivity.class, 5000);
            assertTrue(AppHost.waitUntil(agent::isFinishing, 5000));
            assertEquals("启动客服失败！", ShadowToast.getTextOfLatestToast());
            // Waits half a second for any started activity and expects none, since no chat may
            // open without a group.
            assertNull(AppHost.nextStarted(500));
        } finally {
            config.addProperty("mei_qia_group_id", group);
        }
    }

    @Test
    public void homeTopicOpensTheArticleWithItsTitleAndHtml() {
        Activity main = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        RecyclerView topics = main.findViewById(com.melvario.postgraduate.R.id.mRvHomeQuickList);
        // The home quick list must show four rows. The fourth, at index 3, opens the information
        // detail whose title and HTML are checked.
        assertTrue(AppHost.waitUntil(() -> topics.getChildCount() == 4, 5000));
        topics.getChildAt(3).performClick();
        InformationDetailActivity detail = AppHost.followTo(InformationDetailActivity.class, 5000);
        HeaderBar header = detail.findViewById(R.id.mHbInformation);
        assertTrue(AppHost.waitUntil(() -> "2025年硕士研究生招生简章汇总".contentEquals(header.getTitleTextView().getText()), 5000));
        WebView web = detail.findViewById(R.id.mWvInformationDetail);
        // The detail loads its article with loadDataWithBaseURL, so the shadow's last such call
        // holds the HTML body.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("各招生单位简章已陆续发布"));
    }
}
