/*
 * Calls the network layer's request methods directly against the replacement backend and checks
 * what reaches the callbacks. Each callback stores its outcome, either a response object or a
 * Throwable, in the shared result slot, and the test waits until that slot is set.
 * Application-level failures, such as a wrong password or an unknown message id, arrive in
 * onSuccessful with a nonzero error code. Only the failed connection reaches onError.
 */
package com.pelnodor.peihuotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.response.BrandListObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.MessageDetailObj;
import com.pelnodor.peihuotong.network.my.response.RegisterObj;
import com.pelnodor.peihuotong.utils.GetSign;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The network layer: my.ApiRequest calls through MyCallBack against the backend replacement. */
public class NetworkTest extends AppTest {

    /**
     * Holds the latest reply or error. JUnit makes a new instance for each test, so every test
     * starts with the slot null, and reply() empties it again after each read.
     */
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
                // The base handling runs before the error is stored; the dead-server test expects
                // the toast "连接失败" afterwards.
                super.onError(e);
                result.set(e);
            }
        });
        // Returns only once onSuccessful or onError has stored something.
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
        // The server is stopped before the call, so the request cannot connect and login takes the
        // onError path.
        server.stop();
        login("123456");
        // The cast fails if a response arrived instead of an error.
        assertNotNull((Throwable) result.get());
        assertEquals("连接失败", lastToast());
    }

    /** Waits for the reply that a callback of {@link #keep} holds, and takes it. */
    private Object reply() {
        waitFor(() -> result.get() != null);
        // getAndSet(null) empties the slot, so the next reply() waits for a new reply instead of
        // returning this one again.
        return result.getAndSet(null);
    }

    /**
     * This callback has no onError override, so a failed call leaves the slot empty.
     */
    private MyCallBack<Object> keep() {
        return new MyCallBack<Object>(RuntimeEnvironment.getApplication(), true) {
            @Override
            public void onSuccessful(Object response) {
                result.set(response);
            }
        };
    }

    @Test
    public void brandsAndAMessageByIdComeFromTheBackendsData() {
        // The name is written in full because this class imports the other ApiRequest, the one
        // from network.my.
        com.pelnodor.peihuotong.network.allfenlei.ApiRequest.brandListObj(keep());
        BrandListObj brands = (BrandListObj) reply();
        assertEquals(8, brands.getResponse().size());
        assertEquals(2, brands.getResponse().get(1).getId());
        assertEquals("福临门", brands.getResponse().get(1).getTitle());

        // The sign is built from the same id that is sent.
        ApiRequest.getMessageDetail("1", GetSign.getSign("id", "1"), keep());
        MessageDetailObj.ResponseBean message = ((MessageDetailObj) reply()).getResponse();
        assertEquals("双十一进货节", message.getTitle());
        assertEquals("<p>双十一进货节：全场满300减30。</p>", message.getContent());
        assertEquals("2026-10-28 10:00", message.getAddtime());

        // Id 99 has no message, yet the reply still comes through onSuccessful, carrying error
        // code 1.
        ApiRequest.getMessageDetail("99", GetSign.getSign("id", "99"), keep());
        MessageDetailObj unknown = (MessageDetailObj) reply();
        assertEquals(1, unknown.getErrCode());
        assertEquals("消息不存在", unknown.getErrMsg());
    }
}
