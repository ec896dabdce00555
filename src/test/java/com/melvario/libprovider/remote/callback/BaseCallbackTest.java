package com.melvario.libprovider.remote.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melvario.host.AppHost;
import com.melvario.host.HostActivity;
import com.melvario.libbase.util.SPUtil;
import com.melvario.libprovider.data.model.BaseModel;
import com.melvario.moduleuser.ui.activity.LoginAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {
    interface Api {
        @GET("ping")
        Call<BaseModel> ping();
    }

    private Call<BaseModel> call;
    private boolean succeeded;
    private final BaseCallback<BaseModel> callback = new BaseCallback<BaseModel>() {
        @Override
        protected void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {
            succeeded = true;
        }
    };

    @Before
    public void setUp() {
        AppHost.reset();
        Robolectric.buildActivity(HostActivity.class).setup().get();
        call = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(Api.class).ping();
    }

    private static List<Object> events(String key) {
        List<Object> seen = new ArrayList<>();
        LiveEventBus.get(key).observeForever(seen::add);
        return seen;
    }

    private void respond(int code, String msg) {
        BaseModel model = new BaseModel();
        model.setCode(code);
        model.setMsg(msg);
        callback.onResponse(call, Response.success(model));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeZeroReachesOnSuccessOnly() {
        List<Object> notZero = events("ACTION_OK_HTTP_REQUEST_CODE_NOT_ZERO");
        respond(0, "ok");
        assertTrue(succeeded);
        assertTrue(notZero.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodeShowsItsMessageAndPostsNotZero() {
        SPUtil.INSTANCE.setUserId("token-1");
        List<Object> notZero = events("ACTION_OK_HTTP_REQUEST_CODE_NOT_ZERO");
        respond(500, "课程已下架");
        assertFalse(succeeded);
        assertEquals("课程已下架", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(0), notZero);
        assertTrue(SPUtil.INSTANCE.isLoggedIn());
    }

    @Test
    public void code401AlsoClearsTheStoredTokenAndOpensLogin() {
        SPUtil.INSTANCE.setUserId("token-1");
        List<Object> notZero = events("ACTION_OK_HTTP_REQUEST_CODE_NOT_ZERO");
        respond(401, "请先登录");
        assertFalse(SPUtil.INSTANCE.isLoggedIn());
        assertEquals(Collections.singletonList(0), notZero);
        assertEquals(LoginAccountActivity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void transportFailurePostsOnFailure() {
        List<Object> failures = events("ACTION_OK_HTTP_ON_FAILURE");
        callback.onFailure(call, new IOException("connection refused"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(0), failures);
    }
}
