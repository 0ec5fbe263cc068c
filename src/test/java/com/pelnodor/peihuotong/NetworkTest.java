package com.pelnodor.peihuotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.RegisterObj;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The network layer: my.ApiRequest calls through MyCallBack against the backend replacement. */
public class NetworkTest extends AppTest {

    private final AtomicReference<Object> result = new AtomicReference<>();

    private void login(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000001");
        map.put("password", password);
        ApiRequest.login(map, new MyCallBack<RegisterObj>(RuntimeEnvironment.getApplication(), true) {
            @Override
            public void onSuccessful(RegisterObj response) {
                result.set(response);
            }

            @Override
            protected void onError(Throwable e) {
                super.onError(e);
                result.set(e);
            }
        });
        waitFor(() -> result.get() != null);
    }

    @Test
    public void goodLoginGivesTheProfile() {
        login("123456");
        RegisterObj response = (RegisterObj) result.get();
        assertEquals(0, response.getErrCode());
        assertEquals("1", response.getResponse().getUser_id());
        assertEquals("鑫鑫便利店", response.getResponse().getShop_name());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        login("bad");
        RegisterObj response = (RegisterObj) result.get();
        assertEquals(1, response.getErrCode());
        assertEquals("手机号或密码错误", response.getErrMsg());
    }

    @Test
    public void deadServerReachesOnError() {
        server.stop();
        login("123456");
        assertNotNull((Throwable) result.get());
        assertEquals("连接失败", lastToast());
    }
}
