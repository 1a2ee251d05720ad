package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the app's servers (test code, not the app): what tests and the start command call.
 * The server itself ({@link Server}) is loaded by the system class loader, so that every
 * Robolectric sandbox of the JVM talks to the one server and its one set of records; this class
 * only hands each call on to it.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in, seeded; later calls do nothing. */
    public static void start() {
        call("start");
    }

    /** Forgets all changes, sign-ins and codes, and reseeds. */
    public static void reset() {
        call("reset");
    }

    /** The last verification code sent to a phone number, or null. */
    public static String lastCode(String phone) {
        return (String) call("lastCode", phone);
    }

    /** The records of one kind that the stand-in keeps now, as JSON text (an array). */
    public static String records(String kind) {
        return (String) call("records", kind);
    }

    /** Adds a record of one kind (JSON text), or replaces the kept one with the same id. */
    public static void put(String kind, String json) {
        call("put", kind, json);
    }

    /** True when the app has had no request under way for half a second. */
    public static boolean quiet() {
        return (Boolean) call("quiet");
    }

    private static Object call(String name, String... args) {
        try {
            Class<?> server = Class.forName("standin.Server", true, ClassLoader.getSystemClassLoader());
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method method = server.getMethod(name, types);
            return method.invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("stand-in server: " + name, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("stand-in server: " + name, e);
        }
    }
}
