package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.Store.fail;
import static standin.Store.first;
import static standin.Store.km;
import static standin.Store.ok;
import static standin.Store.shown;
import static standin.Store.str;

/**
 * Stand-in for the app's servers (test code, not the app): the operations "repair.NAME" of the
 * repair-station, knowledge, message and chat part (endpoints-repair.txt) whose answers the
 * generic operations can't make: distances from the caller, the signed-in user's collects and
 * favourites marked on the records, comment threads, the two message boxes, the IM user search.
 * Each answer is made from the kept records and the request.
 */
final class RepairOps {

    private RepairOps() {
    }

    /**
     * The repair stations (the stores that offer services) that the key fields select, within
     * distance km of lat,lng, nearest first, with the user's collect mark, in the fields of a
     * station.
     */
    static Store.Reply near(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Store.Reply all = s.run(row.as("list"), p);
        if (!all.ok) {
            return all;
        }
        JsonObject me = signedIn(s, p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all.data.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("serviceTypes")) {
                continue;
            }
            if (!empty(p.get("lat")) && !empty(p.get("lng"))) {
                double d = km(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")),
                        r.get("lat").getAsDouble(), r.get("lng").getAsDouble());
                if (!empty(p.get("distance")) && d > Double.parseDouble(p.get("distance"))) {
                    continue;
                }
                r.addProperty("distance", Math.round(d * 10) / 10.0);
            }
            r.addProperty("isCollect", count(s.records("storeFavourite"), me, "storeId", str(r, "storeId")));
            r.add("storemain", r.get("storeMain"));
            r.add("storecredit", r.get("storeCredit"));
            r.add("storePicture", r.get("storeLogo"));
            out.add(r);
        }
        out.sort(Comparator.comparingDouble(r -> r.has("distance") ? r.get("distance").getAsDouble() : 0));
        JsonArray data = new JsonArray();
        out.forEach(data::add);
        return ok(data);
    }

    /** The signed-in user as the booking contact. */
    static Store.Reply contact(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject c = new JsonObject();
        c.add("memberId", user.get("id"));
        c.add("memberName", user.get("userName"));
        c.add("mobileNum", user.get("mobile"));
        JsonArray out = new JsonArray();
        out.add(c);
        return ok(out);
    }

    /**
     * A booking at a station: an appointment in the fields of the appointment list, the car named
     * as the vehicle list names it. Answered in a list.
     */
    static Store.Reply book(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject store = first(s.records("store"), "storeId", p.get("storeId"));
        if (store == null) {
            return fail(Store.FAILED, "店铺不存在");
        }
        String carName = "";
        Store.Row vehicles = s.table.get("/app-buy/member/vehicle/list.action");
        Store.Reply cars = vehicles == null ? null : s.run(vehicles, p);
        JsonObject car = cars == null || !cars.ok ? null : first(cars.data.getAsJsonArray(), "carId", p.get("carId"));
        if (car != null) {
            carName = str(car, "brandName") + " " + str(car, "carSeriesName") + " " + str(car, "carTypeName");
        }
        String date = p.getOrDefault("prebookDate", "");
        List<JsonObject> all = s.records(row.kind);
        long id = nextId(all);
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("orderId", String.valueOf(id));
        a.add("memberId", user.get("id"));
        a.addProperty("orderNo", "AP" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + String.format(Locale.ROOT, "%04d", id % 10000));
        a.add("storeId", store.get("storeId"));
        a.add("storeName", store.get("name"));
        a.addProperty("carId", p.get("carId"));
        a.addProperty("carName", carName.trim());
        a.addProperty("contact", p.get("contactName"));
        a.addProperty("contactNo", p.get("contactPhone"));
        a.addProperty("serviceName", p.getOrDefault("prebookGoodsName", ""));
        a.addProperty("date", date);
        a.addProperty("timePeriod", date.matches(".* (0?\\d|1[01])$") ? "上午" : "下午");
        a.addProperty("orderStatus", 10);
        a.addProperty("note", p.get("remark"));
        all.add(a);
        // A booking for a line of a paid service order: the line names its appointment from now on
        JsonObject order = first(s.records("goodsOrder"), "orderId", p.getOrDefault("prebookOrderID", ""));
        if (order != null && str(order, "memberId").equals(str(user, "id"))) {
            JsonObject line = first(order.getAsJsonArray("goodsList"), "goodsId", p.get("prebookGoodsID"));
            if (line != null) {
                line.addProperty("appointmentId", id);
            }
        }
        JsonArray out = new JsonArray();
        out.add(shown(a));
        return ok(out);
    }

    /** Adds a record as add does, and answers it in a list. */
    static Store.Reply addAsList(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Store.Reply id = s.run(row.as("add"), p);
        if (!id.ok) {
            return id;
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : s.records(row.kind)) {
            if (str(r, "id").equals(id.data.getAsString())) {
                out.add(shown(r));
            }
        }
        return ok(out);
    }

    /** Articles as list answers them, each with the user's favourite mark and its comment count. */
    static Store.Reply articles(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Store.Reply all = s.run(row.as("list"), p);
        JsonObject me = signedIn(s, p);
        for (JsonElement e : all.ok ? all.data.getAsJsonArray() : new JsonArray()) {
            marked(s, me, e.getAsJsonObject());
        }
        return all;
    }

    /** One article as get answers it, marked as in articles. */
    static Store.Reply article(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Store.Reply one = s.run(row.as("get"), p);
        if (one.ok) {
            marked(s, signedIn(s, p), one.data.getAsJsonObject());
        }
        return one;
    }

    private static void marked(Store s, JsonObject me, JsonObject article) {
        article.addProperty("isfav", count(s.records("articleFav"), me, "artId", str(article, "billid")));
        article.addProperty("commentcount", count(s.records("comment"), null, "articleID", str(article, "billid")));
    }

    /** The user's favourite articles (kw in the title), in the fields of a knowledge entry. */
    static Store.Reply myKnowledge(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject fav : s.records(row.kind)) {
            JsonObject a = first(s.records("article"), "billid", str(fav, "artId"));
            if (!mine(fav, user) || a == null || !str(a, "articletitle").contains(p.getOrDefault("kw", ""))) {
                continue;
            }
            JsonObject k = new JsonObject();
            k.add("favid", fav.get("id"));
            k.add("faultid", a.get("billid"));
            k.add("title", a.get("articletitle"));
            k.add("faultdate", a.get("billdate"));
            k.add("carclass", a.get("carclass"));
            k.add("type", a.get("type"));
            k.add("info", a.get("articleinfo"));
            k.addProperty("commentcount", count(s.records("comment"), null, "articleID", str(a, "billid")));
            out.add(k);
        }
        return ok(out);
    }

    /** A comment (a reply when replyId is sent), stamped with the time. */
    static Store.Reply comment(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Map<String, String> stamped = new HashMap<>(p);
        stamped.put("time", now());
        return s.run(row.as("add"), stamped);
    }

    /**
     * One page of an article's comments, newest first, each with its author, likes (reports left
     * out) and replies: {pageNo, pageSize, pageCount, totalRecords, data}.
     */
    static Store.Reply comments(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : s.records(row.kind)) {
            if (str(c, "articleID").equals(p.get("articleID")) && str(c, "replyId").isEmpty()) {
                top.add(c);
            }
        }
        top.sort(Comparator.comparing((JsonObject c) -> str(c, "time")).reversed());
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "0"));
        JsonArray data = new JsonArray();
        for (int i = pageNo * size; i < Math.min((pageNo + 1) * size, top.size()); i++) {
            JsonObject c = top.get(i);
            JsonObject author = first(s.records("user"), "id", str(c, "memberId"));
            JsonObject vo = new JsonObject();
            vo.add("BILLDTLID", c.get("id"));
            vo.add("CCONTENT", c.get("CommentContent"));
            vo.add("TIME", c.get("time"));
            vo.add("BNAME", author == null ? null : author.get("userNickname"));
            vo.add("AVATARPICTURE", author == null ? null : author.get("avatar"));
            int likes = 0;
            for (JsonObject praise : s.records("praise")) {
                likes += str(praise, "commentid").equals(str(c, "id")) && !str(praise, "praise").equals("-1") ? 1 : 0;
            }
            vo.addProperty("PRAISENUM", likes);
            JsonArray replies = new JsonArray();
            for (JsonObject r : s.records(row.kind)) {
                if (str(r, "replyId").equals(str(c, "id"))) {
                    JsonObject replier = first(s.records("user"), "id", str(r, "memberId"));
                    JsonObject reply = new JsonObject();
                    reply.add("BILLDTLID", r.get("id"));
                    reply.add("COMMENTCONTENT", r.get("CommentContent"));
                    reply.add("TIME", r.get("time"));
                    reply.add("NAME", replier == null ? null : replier.get("userNickname"));
                    replies.add(reply);
                }
            }
            vo.add("CHILDLIST", replies);
            data.add(vo);
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageNo", pageNo);
        out.addProperty("pageSize", size);
        out.addProperty("pageCount", (top.size() + size - 1) / size);
        out.addProperty("totalRecords", top.size());
        out.add("data", data);
        return ok(out);
    }

    /** The messages sent to the user (of the type sent, if any). */
    static Store.Reply inbox(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        return ok(box(s, row, p, user, "toMemberID"));
    }

    /** The messages the user sent. */
    static Store.Reply outbox(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        return ok(box(s, row, p, user, "fromMemberID"));
    }

    /** One message of the inbox, which is marked read. */
    static Store.Reply received(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject m = first(box(s, row, p, user, "toMemberID"), "mId", p.get("mId"));
        if (m == null) {
            return fail(Store.FAILED, "消息不存在");
        }
        first(s.records(row.kind), "id", p.get("mId")).addProperty("readState", 1);
        return ok(m);
    }

    /** One message of the outbox. */
    static Store.Reply sent(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject m = first(box(s, row, p, user, "fromMemberID"), "mId", p.get("mId"));
        return m == null ? fail(Store.FAILED, "消息不存在") : ok(m);
    }

    static Store.Reply deleteReceived(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        return remove(s, row, p, user, "toMemberID");
    }

    static Store.Reply deleteSent(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        return remove(s, row, p, user, "fromMemberID");
    }

    /** A private message to the contact whose code is the recipient. */
    static Store.Reply send(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject to = first(s.records("contact"), "code", p.get("recipient"));
        if (to == null) {
            return fail(Store.FAILED, "收件人不存在");
        }
        return ok(message(s, row, user, to.get("memberID").getAsLong(), to.get("name").getAsString(),
                p.get("title"), p.get("content"), 0));
    }

    /** A reply to a message of the inbox, which is marked replied. */
    static Store.Reply reply(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject original = first(s.records(row.kind), "id", p.get("mId"));
        if (original == null || !str(original, "toMemberID").equals(str(user, "id"))) {
            return fail(Store.FAILED, "消息不存在");
        }
        original.addProperty("replyStatus", 1);
        return ok(message(s, row, user, original.get("fromMemberID").getAsLong(), str(original, "fromName"),
                p.get("Title"), p.get("Content"), original.get("type").getAsInt()));
    }

    private static JsonElement message(Store s, Store.Row row, JsonObject user, long to, String toName,
                                       String title, String body, int type) {
        List<JsonObject> all = s.records(row.kind);
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId(all));
        m.addProperty("type", type);
        m.add("fromMemberID", user.get("id"));
        m.add("fromName", user.get("userNickname"));
        m.addProperty("toMemberID", to);
        m.addProperty("toMemberName", toName);
        m.addProperty("title", title);
        m.addProperty("messageBody", body);
        m.addProperty("billDate", now());
        m.addProperty("readState", 0);
        m.addProperty("replyStatus", 0);
        all.add(m);
        return m.get("id");
    }

    private static JsonArray box(Store s, Store.Row row, Map<String, String> p, JsonObject user, String owner) {
        JsonArray out = new JsonArray();
        for (JsonObject m : s.records(row.kind)) {
            if (str(m, owner).equals(str(user, "id")) && (empty(p.get("type")) || str(m, "type").equals(p.get("type")))) {
                JsonObject shown = shown(m);
                shown.add("mId", m.get("id"));
                out.add(shown);
            }
        }
        return out;
    }

    private static Store.Reply remove(Store s, Store.Row row, Map<String, String> p, JsonObject user, String owner) {
        boolean removed = s.records(row.kind).removeIf(m -> str(m, "id").equals(p.get("mId"))
                && str(m, owner).equals(str(user, "id")));
        return removed ? ok(null) : fail(Store.FAILED, "消息不存在");
    }

    /** The IM service's user with the code, as {ID, Name, Icon}. */
    static Store.Reply searchFriend(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject found = first(s.records(row.kind), "userCode", p.get("Code"));
        if (found == null) {
            return fail(Store.FAILED, "没有找到该用户");
        }
        JsonObject friend = new JsonObject();
        friend.add("ID", found.get("id"));
        friend.add("Name", found.get("userNickname"));
        friend.add("Icon", found.get("avatar"));
        return ok(friend);
    }

    /** Adds the found user to the user's friends, once. */
    static Store.Reply addFriend(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        for (JsonObject f : s.records(row.kind)) {
            if (mine(f, user) && str(f, "ID").equals(p.get("ID"))) {
                return fail(Store.FAILED, "对方已经是您的好友");
            }
        }
        return s.run(row.as("add"), p);
    }

    /** The user of the request's token, or null for a guest. */
    private static JsonObject signedIn(Store s, Map<String, String> p) {
        Store.Row me = new Store.Row();
        me.op = "me";
        Store.Reply reply = s.run(me, p);
        return reply.ok ? reply.data.getAsJsonObject() : null;
    }

    /** The records of the user (all when user is null) whose field is the value. */
    private static int count(List<JsonObject> records, JsonObject user, String field, String value) {
        int n = 0;
        for (JsonObject r : records) {
            n += (user == null || mine(r, user)) && str(r, field).equals(value) ? 1 : 0;
        }
        return n;
    }

    private static boolean mine(JsonObject record, JsonObject user) {
        return user != null && str(record, "memberId").equals(str(user, "id"));
    }

    private static long nextId(List<JsonObject> records) {
        long id = 0;
        for (JsonObject r : records) {
            id = Math.max(id, r.has("id") ? r.get("id").getAsLong() : 0);
        }
        return id + 1;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
