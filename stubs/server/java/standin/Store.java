package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's servers (test code, not the app): the records it keeps per kind, seeded
 * from standin/seed.json (and seed-PART.json), and the operations that the endpoint table
 * standin/endpoints.txt (and endpoints-PART.txt) names.
 * Each answer is made from the kept records and the request's fields.
 */
final class Store {

    /** One row of the endpoint table. */
    static final class Row {
        String path, envelope, op, kind;
        boolean auth, mine, array, nonempty, echo;
        /** The field whose values the ser envelope lists in src. */
        String src;
        /** add: the text answered in place of the new record's id. */
        String answer;
        /** Writes: {field, value} constants. */
        final List<String[]> sets = new ArrayList<>();
        /**
         * {param, field, "=", "~" or ">", all}: the request field and the record field it matches,
         * or (">") the record field it is written to; the request value all (like an absent one)
         * selects every record.
         */
        final List<String[]> keys = new ArrayList<>();
        /** {name, kind}, {name, ".field"} or {name, "?field"} for compose. */
        final List<String[]> parts = new ArrayList<>();
        /** Writes: JSON-object request fields whose members are record fields. */
        final List<String> spreads = new ArrayList<>();
        /** {field, value}: only records whose field has that value are selected. */
        final List<String[]> only = new ArrayList<>();
        /** {from, to}: field to is a copy of field from. {field, kind, field there}: joined records. */
        final List<String[]> copies = new ArrayList<>();
        final List<String[]> joins = new ArrayList<>();
        /** Fields that are kept as lists and answered as JSON text. */
        final List<String> texts = new ArrayList<>();
        /** {field, item field}: lists answered as their items' item field, joined by "，". */
        final List<String[]> names = new ArrayList<>();
        /** {a, b}: request fields that must be equal (a new password and its confirmation). */
        final List<String[]> same = new ArrayList<>();

        /** The row with another operation. */
        Row as(String op) {
            Row copy = new Row();
            copy.path = path;
            copy.envelope = envelope;
            copy.op = op;
            copy.kind = kind;
            copy.auth = auth;
            copy.mine = mine;
            copy.keys.addAll(keys);
            copy.parts.addAll(parts);
            copy.sets.addAll(sets);
            copy.spreads.addAll(spreads);
            copy.only.addAll(only);
            copy.copies.addAll(copies);
            copy.joins.addAll(joins);
            copy.texts.addAll(texts);
            copy.names.addAll(names);
            return copy;
        }
    }

    /** An answer before its envelope: ok, or a failure code with its text. */
    static final class Reply {
        final boolean ok;
        final int code;
        final String desc;
        final JsonElement data;
        /** The rows of the whole list when data is one page of it, else -1. */
        int total = -1;

        Reply(boolean ok, int code, String desc, JsonElement data) {
            this.ok = ok;
            this.code = code;
            this.desc = desc;
            this.data = data == null ? JsonNull.INSTANCE : data;
        }
    }

    static final int NEED_LOGIN = 1001, TOKEN_INVALID = 1002, FAILED = 2000;
    /** Request fields that carry the session or the paging, never record fields. */
    private static final List<String> RESERVED = Arrays.asList("token", "t", "pageNo", "pageSize", "pageIndex");
    /** Record fields that no answer shows. */
    private static final List<String> SECRET = Arrays.asList("password", "payPassword");

    final Map<String, Row> table = new HashMap<>();
    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tempTokens = new HashMap<>();
    private final Random random = new Random();
    private int uploads;

    Store() throws IOException {
        for (String line : lines("endpoints", ".txt")) {
            String[] cols = line.split("\\s+");
            Row row = new Row();
            row.path = cols[0];
            row.envelope = cols[1];
            row.op = cols[2];
            row.kind = cols[3];
            for (String option : Arrays.copyOfRange(cols, 4, cols.length)) {
                if (option.equals("auth")) {
                    row.auth = true;
                } else if (option.equals("mine")) {
                    row.auth = row.mine = true;
                } else if (option.equals("array")) {
                    row.array = true;
                } else if (option.equals("nonempty")) {
                    row.nonempty = true;
                } else if (option.startsWith("src:")) {
                    row.src = option.substring(4);
                } else if (option.startsWith("answer:")) {
                    row.answer = option.substring(7);
                } else if (option.contains("!")) {
                    row.sets.add(option.split("!", 2));
                } else if (option.equals("echo")) {
                    row.echo = true;
                } else if (option.startsWith("$")) {
                    row.texts.add(option.substring(1));
                } else if (option.contains("+")) {
                    row.names.add(option.split("\\+", 2));
                } else if (option.startsWith("*")) {
                    row.spreads.add(option.substring(1));
                } else if (option.contains("?") && !option.contains(":")) {
                    row.only.add(option.split("\\?", 2));
                } else if (option.contains("^")) {
                    String[] copy = option.split("\\^+", 2);
                    row.copies.add(new String[]{copy[0], copy[1], option.contains("^^") ? ">" : "^"});
                } else if (option.contains("@")) {
                    String[] fk = option.split("@", 2);
                    String[] kf = fk[1].split("\\.", 2);
                    row.joins.add(new String[]{fk[0], kf[0], kf.length > 1 ? kf[1] : fk[0]});
                } else if (option.contains(":")) {
                    row.parts.add(option.split(":", 2));
                } else if (option.contains("==")) {
                    row.same.add(option.split("==", 2));
                } else {
                    String match = option.contains("~") ? "~" : option.contains(">") ? ">" : "=";
                    String[] all = option.split("\\*", 2);
                    String[] pf = all[0].split("[=~>]", 2);
                    row.keys.add(new String[]{pf[0], pf.length > 1 ? pf[1] : pf[0], match, all.length > 1 ? all[1] : null});
                }
            }
            table.put(row.path, row);
        }
        reset();
    }

    /**
     * The data files standin/NAME.SUFFIX and then standin/NAME-*.SUFFIX (one per part of the app), in
     * name order.
     */
    private static List<java.nio.file.Path> files(String name, String suffix) throws IOException {
        Path dir;
        try {
            dir = Paths.get(Store.class.getResource("/standin/").toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> all = Files.list(dir)) {
            return all.filter(f -> {
                String n = f.getFileName().toString();
                return n.equals(name + suffix) || (n.startsWith(name + "-") && n.endsWith(suffix));
            }).sorted(java.util.Comparator.comparing((Path f) -> !f.getFileName().toString().equals(name + suffix))
                    .thenComparing(f -> f.getFileName().toString())).collect(Collectors.toList());
        }
    }

    private static List<String> lines(String name, String suffix) throws IOException {
        List<String> out = new ArrayList<>();
        for (Path file : files(name, suffix)) {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    out.add(line);
                }
            }
        }
        return out;
    }

    synchronized void reset() throws IOException {
        kinds.clear();
        sessions.clear();
        codes.clear();
        tempTokens.clear();
        for (Path file : files("seed", ".json")) {
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(file),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> kind : seed.entrySet()) {
                for (JsonElement record : kind.getValue().getAsJsonArray()) {
                    records(kind.getKey()).add(record.getAsJsonObject());
                }
            }
        }
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized String dump(String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject record : records(kind)) {
            out.add(record);
        }
        return out.toString();
    }

    /** Adds a record, or replaces the kept one with the same id. */
    synchronized void put(String kind, String json) {
        JsonObject record = new JsonParser().parse(json).getAsJsonObject();
        records(kind).removeIf(r -> r.has("id") && r.get("id").equals(record.get("id")));
        records(kind).add(record);
    }

    List<JsonObject> records(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    synchronized Reply run(Row row, Map<String, String> p) {
        JsonObject user = null;
        // A part's operation knows the signed-in user whenever a token comes, needed or not.
        if (row.auth || row.op.equals("me") || row.op.equals("logout") || (row.op.contains(".") && !p.getOrDefault("token", "").isEmpty())) {
            String token = p.containsKey("token") ? p.get("token") : p.get("t");
            if (token != null && !token.isEmpty()) {
                Long id = sessions.get(token);
                user = id == null ? null : byId("user", id);
                if (user == null) {
                    return fail(TOKEN_INVALID, "登录已失效，请重新登录");
                }
            } else if (p.containsKey("user_name")) {
                // The fleet and OBD APIs carry the account and password on every call: a fleet
                // credential the platform's Login kept (FleetOps), or the shop account's own
                // password (the OBD part sends it).
                user = FleetOps.account(this, p.get("user_name"), p.get("password"));
                for (JsonObject u : records("user")) {
                    if (str(u, "account").equals(p.get("user_name")) && str(u, "password").equals(p.get("password"))) {
                        user = u;
                    }
                }
                if (user == null) {
                    return fail(NEED_LOGIN, "用户名或密码错误");
                }
            } else {
                return fail(NEED_LOGIN, "请先登录");
            }
        }
        for (String[] same : row.same) {
            if (!p.getOrDefault(same[0], "").equals(p.getOrDefault(same[1], ""))) {
                return fail(FAILED, "两次输入的密码不一致");
            }
        }
        switch (row.op) {
            case "list": {
                JsonArray all = matching(row, p, user);
                JsonArray found = page(all, p);
                if (row.nonempty && found.size() == 0) {
                    return fail(FAILED, "暂无数据");
                }
                Reply reply = ok(found);
                reply.total = all.size();
                return reply;
            }
            case "each": {
                // key 1 lists values ("P0101,C0035"): the record of each, in the request's order
                String[] key = row.keys.get(0);
                JsonArray out = new JsonArray();
                for (String want : p.getOrDefault(key[0], "").split(",")) {
                    JsonObject found = new JsonObject();
                    found.addProperty(key[1], want);
                    for (JsonObject r : records(row.kind)) {
                        if (str(r, key[1]).equals(want)) {
                            found = shown(r);
                            break;
                        }
                    }
                    out.add(found);
                }
                return ok(out);
            }
            case "absent":
                return matching(row, p, user).size() == 0 ? ok(null) : fail(FAILED, "已存在");
            case "get": {
                JsonArray found = matching(row, p, user);
                return found.size() == 0 ? fail(FAILED, "记录不存在") : ok(shown(found.get(0).getAsJsonObject()));
            }
            case "add": {
                JsonObject record = fields(row, p);
                long id = 0;
                for (JsonObject r : records(row.kind)) {
                    id = Math.max(id, r.has("id") ? r.get("id").getAsLong() : 0);
                }
                record.addProperty("id", id + 1);
                if (row.mine) {
                    record.addProperty("memberId", user.get("id").getAsLong());
                }
                records(row.kind).add(copied(row, record, false));
                return ok(row.answer != null ? new JsonPrimitive(row.answer) : new JsonPrimitive(id + 1));
            }
            case "toggle": {
                // The user's record of the key fields goes if it is kept, else it is added.
                JsonArray found = keyed(row, p, user);
                for (JsonElement r : found) {
                    records(row.kind).remove(r.getAsJsonObject());
                }
                if (found.size() > 0) {
                    return ok(new JsonPrimitive("已取消"));
                }
                JsonObject record = new JsonObject();
                long id = 0;
                for (JsonObject r : records(row.kind)) {
                    id = Math.max(id, r.has("id") ? r.get("id").getAsLong() : 0);
                }
                record.addProperty("id", id + 1);
                for (String[] key : row.keys) {
                    record.addProperty(key[1], p.get(key[0]));
                }
                if (row.mine) {
                    record.addProperty("memberId", user.get("id").getAsLong());
                }
                records(row.kind).add(record);
                return ok(new JsonPrimitive("已添加"));
            }
            case "update": {
                JsonArray found = keyed(row, p, user);
                for (JsonElement r : found) {
                    for (Map.Entry<String, JsonElement> f : fields(row, p).entrySet()) {
                        r.getAsJsonObject().add(f.getKey(), f.getValue());
                    }
                }
                return found.size() == 0 ? fail(FAILED, "记录不存在") : ok(null);
            }
            case "delete": {
                JsonArray found = keyed(row, p, user);
                for (JsonElement r : found) {
                    records(row.kind).remove(r.getAsJsonObject());
                }
                return found.size() == 0 ? fail(FAILED, "记录不存在") : ok(null);
            }
            case "me":
                return ok(shown(user));
            case "setme": {
                for (String[] key : row.keys) {
                    String kept = key[0].equals("vcode") ? codes.get(p.get(row.keys.get(0)[0])) : str(user, key[1]);
                    if (!key[2].equals(">") && !String.valueOf(kept).equals(p.get(key[0]))) {
                        return fail(FAILED, "验证信息不正确");
                    }
                }
                for (Map.Entry<String, JsonElement> f : fields(row, p).entrySet()) {
                    user.add(f.getKey(), f.getValue());
                }
                return ok(null);
            }
            case "login": {
                String[] account = row.keys.get(0), password = row.keys.get(1);
                for (JsonObject u : records(row.kind)) {
                    if (str(u, account[1]).equals(p.get(account[0])) && str(u, password[1]).equals(p.get(password[0]))) {
                        return ok(session(u));
                    }
                }
                return fail(FAILED, "账号或密码错误");
            }
            case "codelogin": {
                String[] phoneKey = row.keys.get(0);
                String phone = p.get(phoneKey[0]), code = p.get(row.keys.get(1)[0]);
                if (code == null || !code.equals(codes.get(phone))) {
                    return fail(FAILED, "验证码错误");
                }
                for (JsonObject u : records(row.kind)) {
                    if (str(u, phoneKey[1]).equals(phone)) {
                        codes.remove(phone);
                        return ok(session(u));
                    }
                }
                return fail(FAILED, "该手机号未注册");
            }
            case "logout":
                sessions.remove(p.containsKey("token") ? p.get("token") : p.get("t"));
                return ok(null);
            case "vcode": {
                String phone = p.get(row.keys.get(0)[0]);
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return fail(FAILED, "手机号码格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                return ok(row.echo ? new JsonPrimitive(code) : null);
            }
            case "verify": {
                String phone = p.get(row.keys.get(0)[0]);
                String code = p.get(row.keys.get(1)[0]);
                if (code == null || !code.equals(codes.get(phone))) {
                    return fail(FAILED, "验证码错误");
                }
                if (row.keys.size() > 3 && p.get(row.keys.get(2)[0]) != null) {
                    // keys 3 and 4: a new phone and its code; the signed-in user's bound phone
                    // (key 1) moves to it.
                    JsonObject me = byId(row.kind, sessions.getOrDefault(p.get("token"), -1L));
                    String newPhone = p.get(row.keys.get(2)[0]);
                    if (me == null) {
                        return fail(TOKEN_INVALID, "登录已失效，请重新登录");
                    } else if (!str(me, row.keys.get(0)[1]).equals(phone)) {
                        return fail(FAILED, "原手机号不是绑定的手机号");
                    } else if (!String.valueOf(p.get(row.keys.get(3)[0])).equals(codes.get(newPhone))) {
                        return fail(FAILED, "新手机号验证码错误");
                    }
                    codes.remove(newPhone);
                    me.addProperty(row.keys.get(2)[1], newPhone);
                }
                codes.remove(phone);
                String tempToken = UUID.randomUUID().toString().replace("-", "");
                tempTokens.put(tempToken, phone);
                JsonObject out = new JsonObject();
                out.addProperty("tempToken", tempToken);
                return ok(out);
            }
            case "register":
            case "resetpwd": {
                String[] phoneKey = row.keys.get(0), passwordKey = row.keys.get(1);
                String phone = p.get(phoneKey[0]);
                if (phone == null || !phone.equals(tempTokens.get(p.get("tempToken")))) {
                    return fail(FAILED, "验证已失效，请重新获取验证码");
                }
                JsonObject found = null;
                for (JsonObject u : records(row.kind)) {
                    if (str(u, phoneKey[1]).equals(phone)) {
                        found = u;
                    }
                }
                if (row.op.equals("register") == (found != null)) {
                    return fail(FAILED, found != null ? "该手机号已注册" : "该手机号未注册");
                }
                if (found == null) {
                    found = new JsonObject();
                    long id = 0;
                    for (JsonObject u : records(row.kind)) {
                        id = Math.max(id, u.get("id").getAsLong());
                    }
                    found.addProperty("id", id + 1);
                    found.addProperty("account", phone);
                    found.addProperty(phoneKey[1], phone);
                    found.addProperty("userName", phone);
                    found.addProperty("userNickname", phone);
                    found.addProperty("balance", 0);
                    records(row.kind).add(found);
                }
                found.addProperty(passwordKey[1], p.get(passwordKey[0]));
                tempTokens.remove(p.get("tempToken"));
                return ok(null);
            }
            case "compose": {
                JsonObject out = new JsonObject();
                for (String[] part : row.parts) {
                    if (part[1].startsWith(".")) {
                        out.add(part[0], user == null ? JsonNull.INSTANCE : user.get(part[1].substring(1)));
                    } else if (part[1].startsWith("?")) {
                        out.addProperty(part[0], user != null && user.has(part[1].substring(1)) ? 1 : 0);
                    } else {
                        Row sub = new Row();
                        sub.kind = part[1];
                        sub.mine = row.mine;
                        sub.keys.addAll(row.keys);
                        out.add(part[0], matching(sub, p, user));
                    }
                }
                if (row.array) {
                    JsonArray one = new JsonArray();
                    one.add(out);
                    return ok(one);
                }
                return ok(out);
            }
            case "reorder": {
                // key 1: a JSON list of records in their new order; key 2: the field that keeps
                // each one's place (from 1)
                JsonArray order = new JsonParser().parse(p.getOrDefault(row.keys.get(0)[0], "[]")).getAsJsonArray();
                List<JsonObject> all = records(row.kind);
                for (int i = 0; i < order.size() && i < all.size(); i++) {
                    JsonObject r = byId(row.kind, order.get(i).getAsJsonObject().get("id").getAsLong());
                    if (r != null) {
                        r.addProperty(row.keys.get(1)[1], i + 1);
                        all.remove(r);
                        all.add(i, r);
                    }
                }
                return ok(null);
            }
            case "unpaid":
                return fail(FAILED, "订单未支付");
            case "upload":
                return ok(new JsonPrimitive("upload/" + (++uploads) + ".png"));
            default:
                if (row.op.contains(".")) {
                    return partOp(row, p, user);
                }
                throw new IllegalArgumentException("unknown operation " + row.op);
        }
    }

    /**
     * An operation of one part of the app, "part.name": the static method name(Store, Row, Map,
     * JsonObject user) of the class standin.PartOps, for answers that the operations above can't
     * make from the kept records.
     */
    private Reply partOp(Row row, Map<String, String> p, JsonObject user) {
        String[] on = row.op.split("\\.", 2);
        try {
            Class<?> ops = Class.forName("standin." + Character.toUpperCase(on[0].charAt(0)) + on[0].substring(1) + "Ops");
            return (Reply) ops.getDeclaredMethod(on[1], Store.class, Row.class, Map.class, JsonObject.class)
                    .invoke(null, this, row, p, user);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown operation " + row.op, e);
        }
    }

    /** The kind's records that the request's fields select (only the user's own for "mine"). */
    JsonArray matching(Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject r : records(row.kind)) {
            boolean match = !row.mine || str(r, "memberId").equals(str(user, "id"));
            JsonObject shown = match ? joined(row, shown(r)) : null;
            for (String[] only : row.only) {
                match = match && str(shown, only[0]).equals(only[1]);
            }
            for (String[] key : row.keys) {
                String want = p.get(key[0]);
                if (match && want != null && !want.isEmpty() && !key[2].equals(">") && !want.equals(key[3])) {
                    boolean any = false;
                    for (String field : key[1].split("\\|")) {
                        any |= matches(shown.has(field) ? shown.get(field) : r.get(field), want, key[2].equals("~"));
                    }
                    match = any;
                }
            }
            if (match) {
                out.add(shown);
            }
        }
        return out;
    }

    /** The record with the fields it lacks taken from the records it joins, and its copied fields. */
    private JsonObject joined(Row row, JsonObject record) {
        for (String[] join : row.joins) {
            for (JsonObject other : records(join[1])) {
                if (record.has(join[0]) && str(other, join[2]).equals(str(record, join[0]))) {
                    for (Map.Entry<String, JsonElement> f : shown(other).entrySet()) {
                        if (!record.has(f.getKey())) {
                            record.add(f.getKey(), f.getValue());
                        }
                    }
                    break;
                }
            }
        }
        return copied(row, record, true);
    }

    private static JsonObject copied(Row row, JsonObject record, boolean answer) {
        for (String[] copy : row.copies) {
            if (record.has(copy[0]) && (copy[2].equals(">") || !record.has(copy[1]))) {
                record.add(copy[1], record.get(copy[0]));
            }
        }
        for (String text : row.texts) {
            if (record.has(text) && record.get(text).isJsonPrimitive() && record.get(text).getAsString().isEmpty()) {
                record.add(text, new JsonArray());
            }
            if (answer && record.has(text) && !record.get(text).isJsonPrimitive()) {
                record.addProperty(text, record.get(text).toString());
            }
        }
        for (String[] name : row.names) {
            if (record.has(name[0]) && record.get(name[0]).isJsonArray()) {
                List<String> items = new ArrayList<>();
                for (JsonElement item : record.get(name[0]).getAsJsonArray()) {
                    items.add(str(item.getAsJsonObject(), name[1]));
                }
                record.addProperty(name[0], String.join("，", items));
            }
        }
        return record;
    }

    /** Like matching, but the kept records themselves, and only when a key field is given. */
    private JsonArray keyed(Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        for (String[] key : row.keys) {
            if ((p.get(key[0]) == null || p.get(key[0]).isEmpty()) && !key[2].equals(">")) {
                return out;
            }
        }
        JsonArray ids = matching(row, p, user);
        for (JsonObject r : records(row.kind)) {
            for (JsonElement shown : ids) {
                if (str(r, "id").equals(str(shown.getAsJsonObject(), "id"))) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private static boolean matches(JsonElement value, String want, boolean contains) {
        if (value == null || value.isJsonNull()) {
            return false;
        }
        if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                if (matches(e, want, contains)) {
                    return true;
                }
            }
            return false;
        }
        String have = value.isJsonPrimitive() ? value.getAsString() : value.toString();
        if (contains) {
            return have.contains(want);
        }
        // A list of ids ("3,5,8" or "[3, 5, 8]") selects each of them.
        return Arrays.asList(want.replaceAll("[\\[\\] ]", "").split(",")).contains(have);
    }

    /** One page when the request asks for one: pageNo counts from 0, pageIndex from 1. */
    static JsonArray page(JsonArray all, Map<String, String> p) {
        if (!p.containsKey("pageSize")) {
            return all;
        }
        int size = Integer.parseInt(p.get("pageSize"));
        int first = p.containsKey("pageNo") ? Integer.parseInt(p.get("pageNo")) * size
                : (Integer.parseInt(p.getOrDefault("pageIndex", "1")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(first, 0); i < Math.min(first + size, all.size()); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The request's fields as record fields: key fields and session fields left out. */
    private static JsonObject fields(Row row, Map<String, String> p) {
        Map<String, String> values = new LinkedHashMap<>(p);
        values.keySet().removeAll(RESERVED);
        if (row.auth) {
            values.remove("user_name");
            values.remove("password");
        }
        for (String[] key : row.keys) {
            if (key[2].equals(">") && values.containsKey(key[0])) {
                values.put(key[1], values.remove(key[0]));
            } else if (!row.op.equals("add")) {
                values.remove(key[0]);
            }
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> v : values.entrySet()) {
            String s = v.getValue();
            JsonElement value = new JsonPrimitive(s);
            if (s.startsWith("{") || s.startsWith("[")) {
                try {
                    value = new JsonParser().parse(s);
                } catch (RuntimeException notJson) {
                    // kept as text
                }
            }
            if (row.spreads.contains(v.getKey()) && value.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : value.getAsJsonObject().entrySet()) {
                    out.add(f.getKey(), f.getValue());
                }
            } else {
                out.add(v.getKey(), value);
            }
        }
        for (String[] set : row.sets) {
            out.addProperty(set[0], set[1].equals("@now")
                    ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) : set[1]);
        }
        return copied(row, out, false);
    }

    /** The user's record, shown, with the token of a new session. */
    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("id").getAsLong());
        JsonObject out = shown(user);
        out.addProperty("token", token);
        return out;
    }

    JsonObject byId(String kind, long id) {
        for (JsonObject r : records(kind)) {
            if (r.has("id") && r.get("id").getAsLong() == id) {
                return r;
            }
        }
        return null;
    }

    static JsonObject shown(JsonObject record) {
        JsonObject out = record.deepCopy();
        for (String secret : SECRET) {
            out.remove(secret);
        }
        return out;
    }

    static String str(JsonObject record, String field) {
        JsonElement v = record == null ? null : record.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static Reply ok(JsonElement data) {
        return new Reply(true, 1000, "成功", data);
    }

    static Reply fail(int code, String desc) {
        return new Reply(false, code, desc, null);
    }

    /** The first of the records whose field has the value, or null. */
    static JsonObject first(Iterable<? extends JsonElement> records, String field, String value) {
        for (JsonElement r : records) {
            if (str(r.getAsJsonObject(), field).equals(value)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
