package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (test code, not the app): the shop API, the fleet and OBD API,
 * the IM service, the weather API and their image hosts, all in one. Every host the code names
 * resolves, through the JVM's jdk.net.hosts.file, to one loopback address of this checkout; this
 * server listens there on each port the code's URLs use and dispatches by path alone, so hosts
 * that are aliases of one server share its records. Port 443 speaks TLS with a self-signed
 * certificate made here with keytool, which the JVM is then set to trust.
 *
 * Loaded once per JVM, by the system class loader (see StandIn).
 */
public final class Server {

    private static final int[] HTTP_PORTS = {80, 8980, 7778};
    private static final int HTTPS_PORT = 443;
    private static final String PASSWORD = "standin";

    private static volatile Store store;
    /** Requests under way, and the time the last one was answered. */
    private static final AtomicInteger open = new AtomicInteger();
    private static volatile long answered;

    private Server() {
    }

    public static synchronized void start() throws Exception {
        if (store != null) {
            return;
        }
        Store kept = new Store();
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (hostsFile == null || !new File(hostsFile).isFile()) {
            System.err.println("standin: no jdk.net.hosts.file, the app's hosts are not routed here");
            store = kept;
            return;
        }
        Set<String> hosts = new LinkedHashSet<>();
        String address = null;
        for (String line : Files.readAllLines(new File(hostsFile).toPath())) {
            String[] cols = line.trim().split("\\s+");
            if (cols.length > 1 && !cols[0].startsWith("#") && !cols[1].equals("localhost")) {
                address = cols[0];
                hosts.add(cols[1]);
            }
        }
        InetAddress ip = InetAddress.getByName(address);
        SSLContext tls = tls(new File(hostsFile).getParentFile(), hosts);
        for (int port : HTTP_PORTS) {
            serve(HttpServer.create(new InetSocketAddress(ip, port), 50));
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, HTTPS_PORT), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        serve(https);
        store = kept;
    }

    public static void reset() throws Exception {
        start();
        store.reset();
    }

    public static String lastCode(String phone) {
        return store.lastCode(phone);
    }

    public static String records(String kind) {
        return store.dump(kind);
    }

    public static void put(String kind, String json) {
        store.put(kind, json);
    }

    /** True when no request has been under way for half a second (the app has its answers). */
    public static Boolean quiet() {
        return open.get() == 0 && System.currentTimeMillis() - answered > 500;
    }

    private static void serve(HttpServer server) {
        server.createContext("/", exchange -> {
            open.incrementAndGet();
            try {
                handle(exchange);
            } finally {
                open.decrementAndGet();
                answered = System.currentTimeMillis();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Makes (once per host list) a key store with a self-signed certificate for every host, and
     * a trust store holding that certificate, and points the JVM's default trust at it.
     */
    private static SSLContext tls(File dir, Set<String> hosts) throws Exception {
        StringBuilder san = new StringBuilder();
        for (String host : hosts) {
            san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
        }
        String tag = Integer.toHexString(san.toString().hashCode());
        File keys = new File(dir, "standin-tls-" + tag + ".p12");
        File trust = new File(dir, "standin-trust-" + tag + ".p12");
        if (!keys.isFile() || !trust.isFile()) {
            File tmp = new File(dir, "standin-tls-" + tag + ".tmp");
            tmp.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-startdate", "-1d", "-validity", "3650",
                    "-dname", "CN=" + hosts.iterator().next(), "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", tmp.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            byte[] output = keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + new String(output));
            }
            KeyStore made = load(tmp);
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("standin", made.getCertificate("standin"));
            try (OutputStream out = new FileOutputStream(trust)) {
                trusted.store(out, PASSWORD.toCharArray());
            }
            tmp.renameTo(keys);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(load(keys), PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        // SunJSSE sets up its named groups once, with the EC parameters of the first provider.
        // Robolectric may have put Conscrypt first, which knows no binary curves: let SunJSSE set
        // up without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        int position = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        if (conscrypt != null) {
            Security.removeProvider(conscrypt.getName());
        }
        try {
            context.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, position);
            }
        }
        return context;
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        return ks;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Store.Row row = store.table.get(path);
            if (row == null) {
                if (path.contains("/$img/") || path.matches("(?i).*\\.(png|jpe?g|gif|bmp|webp)$")) {
                    exchange.getResponseHeaders().add("Content-Type", "image/png");
                    send(exchange, 200, picture(path));
                } else if (path.endsWith(".apk")) {
                    exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
                    send(exchange, 200, apk(path));
                } else {
                    System.err.println("standin: no endpoint " + exchange.getRequestMethod() + " " + path);
                    send(exchange, 404, new byte[0]);
                }
                return;
            }
            Store.Reply reply = store.run(row, params(exchange));
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            JsonObject out = new JsonObject();
            int status = 200;
            switch (row.envelope) {
                case "shop": // EasyHttp's ResultBean, and the IM service's Result
                    out.addProperty("rspCode", reply.code);
                    out.addProperty("rspDesc", reply.desc);
                    out.add("data", reply.data);
                    break;
                case "ser": // the fleet and OBD API: info is JSON text, total the rows of the list
                    out.addProperty("state", reply.ok ? 0 : 1);
                    out.addProperty("info", !reply.ok || reply.data.isJsonNull() ? reply.desc
                            : reply.data.isJsonPrimitive() ? reply.data.getAsString() : reply.data.toString());
                    out.addProperty("total", !reply.ok ? 0 : reply.total >= 0 ? reply.total
                            : reply.data.isJsonArray() ? reply.data.getAsJsonArray().size()
                            : reply.data.isJsonNull() ? 0 : 1);
                    if (row.src != null && reply.data.isJsonArray()) {
                        // each record's src field, as "[a,b]" ("-" where it has none)
                        StringBuilder src = new StringBuilder();
                        for (JsonElement r : reply.data.getAsJsonArray()) {
                            JsonElement v = r.getAsJsonObject().get(row.src);
                            src.append(src.length() == 0 ? "" : ",").append(v == null ? "-" : v.getAsString());
                        }
                        out.addProperty("src", "[" + src + "]");
                    }
                    break;
                case "flat": // fleet API answers that carry the record's fields beside state
                    out.addProperty("state", reply.ok ? 0 : 1);
                    out.addProperty("info", reply.desc);
                    if (reply.data.isJsonObject()) {
                        for (Map.Entry<String, com.google.gson.JsonElement> f : reply.data.getAsJsonObject().entrySet()) {
                            out.add(f.getKey(), f.getValue());
                        }
                    }
                    break;
                case "rpc": // the IM messager's RpcReturnCode
                    out.addProperty("success", reply.ok ? 1 : 0);
                    out.addProperty("message", reply.ok ? null : reply.desc);
                    out.add("data", reply.data);
                    break;
                case "weather":
                    if (reply.ok) {
                        JsonArray results = new JsonArray();
                        results.add(reply.data);
                        out.add("results", reply.data.isJsonArray() ? reply.data : results);
                    } else {
                        status = 404;
                        out.addProperty("status", reply.desc);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown envelope " + row.envelope);
            }
            send(exchange, status, out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query's and the body's fields (url-encoded or multipart; files are left out). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            // Some callers put unencoded text in the URL; its UTF-8 bytes arrive as Latin-1 chars.
            form(new String(query.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), params);
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                String head = split < 0 ? "" : part.substring(0, split);
                if (head.contains("name=\"") && !head.contains("filename=")) {
                    String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                    String value = part.substring(split + 4).replaceAll("\r\n$", "");
                    params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void form(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(name), decode(value));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /**
     * A small installer file (a zip with a manifest and a code entry, as an APK is) for an update
     * download; it names the path it was fetched from.
     */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (String entry : new String[]{"AndroidManifest.xml", "classes.dex"}) {
                zip.putNextEntry(new java.util.zip.ZipEntry(entry));
                zip.write(path.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** A small placeholder picture, one solid colour chosen by the path. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
