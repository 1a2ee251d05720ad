/*
 * Checks that ServerURL's static block picks SERVER_API_URL from the environment table. An empty
 * table and a 正式 row give one address; a 测试 row gives another. Each check loads the class again,
 * so the block reruns against the rows as they are at that moment.
 */
package com.selralin.chezhanggui;

import com.selralin.chezhanggui.entity.EnvironmentVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ServerURLTest {

    /** Loads ServerURL afresh, so that its static block reads the environment table again. */
    private static String serverApiUrlOnFreshLoad() throws Exception {
        ClassLoader parent = ServerURL.class.getClassLoader();
        // Delegates every class except ServerURL to the parent, so the copy defined here links to
        // the app classes and database the test already uses.
        ClassLoader fresh = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(ServerURL.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] bytes = in.readAllBytes();
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // Each call initialises the class through a new loader, which makes a new Class object, so
        // the static block runs again.
        return (String) Class.forName(ServerURL.class.getName(), true, fresh).getField("SERVER_API_URL").get(null);
    }

    @Test
    public void environmentTablePicksTheServer() throws Exception {
        assertEquals("http://app.appvendor.example", serverApiUrlOnFreshLoad());

        BaseApplication.getDaoInstant().getEnvironmentVoDao().insert(new EnvironmentVo(null, "测试"));
        assertEquals("http://203.0.113.48", serverApiUrlOnFreshLoad());

        // Clears the 测试 row first, so the table holds only the new row.
        BaseApplication.getDaoInstant().getEnvironmentVoDao().deleteAll();
        BaseApplication.getDaoInstant().getEnvironmentVoDao().insert(new EnvironmentVo(null, "正式"));
        assertEquals("http://app.appvendor.example", serverApiUrlOnFreshLoad());
    }
}
