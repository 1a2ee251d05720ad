/*
 * Checks EasyHttp.doPost against a small HttpServer on the loopback address. The server answers
 * each path with the JSON text a test has put into answers, and keeps the last request body for
 * assertions. A Recorder listener takes whichever callback fires, and each test waits on
 * recorder::done before asserting. The tests cover form and multipart bodies, object, list and
 * plain-string data, server error codes, the login-expired code that posts a LoginDialogEventbus
 * event, and a refused connection.
 */
package com.selralin.chezhanggui.net;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.entity.UserVo;
import com.selralin.chezhanggui.eventbus.LoginDialogEventbus;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EasyHttpTest {

    private HttpServer server;
    private String base;
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String lastBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            lastBody = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Answers are looked up by path alone, so each test must put its path before it posts.
            byte[] out = answers.get(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Built from the port actually bound, since it is not known before start.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once instead of waiting for exchanges still running.
        server.stop(0);
    }

    private static class Recorder<T> implements EasyHttp.OnEasyHttpDoneListener<T> {
        ResultBean<T> success;
        Integer failureCode;
        String failureMsg;

        @Override
        public void onEasyHttpSuccess(ResultBean<T> resultBean) {
            success = resultBean;
        }

        @Override
        public void onEasyHttpFailure(int code, String msg) {
            failureCode = code;
            failureMsg = msg;
        }

        /**
         * True once either callback has run; the tests rely on doPost calling exactly one of them.
         */
        boolean done() {
            return success != null || failureCode != null;
        }
    }

    @Test
    public void postsFormAndParsesObject() {
        // rspCode is sent here as a string and as a number in the next test; both are expected to
        // count as success.
        answers.put("/login.action", "{\"rspCode\":\"1000\",\"rspDesc\":\"成功\",\"data\":{\"token\":\"t1\",\"mobile\":\"13800000000\"}}");
        Map<String, String> params = new HashMap<>();
        params.put("account", "13800000000");
        params.put("password", "p w");
        Recorder<UserVo> recorder = new Recorder<>();
        // The false flag asks for a single object: data is parsed into one UserVo.
        EasyHttp.doPost(RuntimeEnvironment.getApplication(), base + "/login.action", params, null, UserVo.class, false, recorder);
        Await.until(recorder::done);
        assertEquals("t1", recorder.success.data.token);
        assertEquals("成功", recorder.success.rspDesc);
        assertTrue(lastBody.contains("account=13800000000"));
        // Form encoding turns the space in "p w" into a plus sign.
        assertTrue(lastBody.contains("password=p+w"));
    }

    @Test
    public void parsesListAndUploadsFiles() throws Exception {
        answers.put("/list.action", "{\"rspCode\":1000,\"data\":[{\"token\":\"a\"},{\"token\":\"b\"}]}");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        Map<String, File> files = new HashMap<>();
        files.put("photoFile", photo);
        Recorder<List<UserVo>> recorder = new Recorder<>();
        // The true flag asks for a list, so data becomes a List of two UserVo; with a file map the
        // body is sent as multipart.
        EasyHttp.doPost(RuntimeEnvironment.getApplication(), base + "/list.action", null, files, UserVo.class, true, recorder);
        Await.until(recorder::done);
        assertEquals(2, recorder.success.data.size());
        assertEquals("b", recorder.success.data.get(1).token);
        // The multipart part for the file is named after the map key and carries the temp file's
        // own name.
        assertTrue(lastBody.contains("name=\"photoFile\"; filename=\"" + photo.getName() + "\""));
        assertTrue(lastBody.contains("JPEGDATA"));
    }

    @Test
    public void untypedStringDataStaysAString() {
        answers.put("/zip.action", "{\"rspCode\":1000,\"data\":\"200000\"}");
        Recorder<String> recorder = new Recorder<>();
        // With no target class, data is expected to be handed back as the raw string, not parsed
        // into a number.
        EasyHttp.doPost(RuntimeEnvironment.getApplication(), base + "/zip.action", new HashMap<String, Object>(), null, null, false, recorder);
        Await.until(recorder::done);
        assertEquals("200000", recorder.success.data);
    }

    @Test
    public void serverErrorGoesToFailure() {
        // The string code "2006" is expected to reach onEasyHttpFailure as the int 2006, with
        // rspDesc as the message.
        answers.put("/vin.action", "{\"rspCode\":\"2006\",\"rspDesc\":\"未找到车型\",\"data\":null}");
        Recorder<Object> recorder = new Recorder<>();
        EasyHttp.doPost(RuntimeEnvironment.getApplication(), base + "/vin.action", null, null, Object.class, false, recorder);
        Await.until(recorder::done);
        assertNull(recorder.success);
        assertEquals(2006, (int) recorder.failureCode);
        assertEquals("未找到车型", recorder.failureMsg);
    }

    /**
     * Public, and its handler is named onEvent, because greenrobot EventBus finds handler methods
     * by that name through reflection.
     */
    public static class TokenSubscriber {
        String message;

        public void onEvent(LoginDialogEventbus event) {
            message = event.Marktmessage;
        }
    }

    @Test
    public void invalidTokenAsksForLoginAndFails() {
        answers.put("/member.action", "{\"rspCode\":1002,\"rspDesc\":\"登录已失效\"}");
        // The signed-in flag is set before the call, so code 1002 is handled as a session that has
        // ended.
        AppConfig.isLogin = true;
        TokenSubscriber subscriber = new TokenSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            Recorder<Object> recorder = new Recorder<>();
            EasyHttp.doPost(RuntimeEnvironment.getApplication(), base + "/member.action", null, null, null, false, recorder);
            Await.until(recorder::done);
            assertEquals(1002, (int) recorder.failureCode);
            assertEquals("登录已失效", subscriber.message);
        } finally {
            // Unregisters even when an assertion fails, so the subscriber does not receive events
            // in later tests.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void connectionFailureGoesToFailure() throws Exception {
        // Binds a free port and closes it again, leaving a port where nothing should be listening,
        // so the connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder<Object> recorder = new Recorder<>();
        EasyHttp.doPost(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + closedPort + "/x.action", null, null, null, false, recorder);
        Await.until(recorder::done);
        // A failure at the connection level is reported with EasyHttp's own network error code,
        // not with a server code.
        assertEquals(EasyHttp.CODE_NETWORK_ERROR, (int) recorder.failureCode);
    }
}
