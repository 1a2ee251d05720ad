/*
 * Answers order, return, review, balance, red packet, cart and address requests from JSON records
 * kept per kind and from the request's string parameters. Each handler finds the caller's record
 * with mine, which requires a memberId equal to the user's id. It checks the status codes before
 * changing anything and answers through Store.ok or Store.fail. Changes are made on the JSON
 * objects that store.records returns, and new records are added to those same lists. New ids come
 * from nextId as one more than the largest value of the field.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's servers (test code, not the app): the operations orders.NAME of
 * endpoints-orders.txt, for answers that the table's operations can't make (the state changes of
 * orders, returns, appointments and red packets, the balance, addresses). Each answers from the
 * kept records and the request.
 */
final class OrdersOps {

    private static final int GOODS = 1, SERVICE = 2;
    private static final int UNPAID = 10, PAID = 20, SHIPPED = 30, RECEIVED = 40, CLOSED = 50;

    private OrdersOps() {
    }

    static Store.Reply goodsOrders(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        return orders(store, row, p, user, GOODS);
    }

    static Store.Reply serviceOrders(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        return orders(store, row, p, user, SERVICE);
    }

    private static Store.Reply orders(Store store, Store.Row row, Map<String, String> p, JsonObject user, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement order : store.matching(row, p, user)) {
            if (order.getAsJsonObject().get("orderType").getAsInt() == type) {
                out.add(order);
            }
        }
        return Store.ok(out);
    }

    /**
     * An order's detail: the kept order, with what the detail screens show worked out where an
     * order made at checkout keeps it otherwise (its address, its sending way, its sums, the
     * buyer as the service's contact).
     */
    static Store.Reply info(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject order = mine(store, row.kind, "id", p.get("orderId"), user);
        if (order == null) {
            return Store.fail(Store.FAILED, "订单不存在");
        }
        JsonObject out = Store.shown(order);
        double goods = 0;
        for (JsonElement line : order.getAsJsonArray("goodsList")) {
            goods += line.getAsJsonObject().get("price").getAsDouble() * line.getAsJsonObject().get("goodsNum").getAsInt();
        }
        double express = order.has("expressPrice") ? order.get("expressPrice").getAsDouble() : 0;
        if (!out.has("goodsPrice")) {
            out.addProperty("goodsPrice", goods);
            out.addProperty("discountPrice", Math.round((goods + express - order.get("orderPrice").getAsDouble()) * 100) / 100.0);
            out.addProperty("redPacketPrice", 0);
            out.addProperty("promoCodePrice", 0);
        }
        if (order.has("address") && order.get("address").isJsonObject()) {
            JsonObject a = order.getAsJsonObject("address");
            out.add("recipient", a.get("recipient"));
            out.add("recipientPhone", a.get("mobile"));
            out.addProperty("recipientAddress", Store.str(a, "province") + Store.str(a, "city") + Store.str(a, "county") + Store.str(a, "address"));
        }
        for (JsonObject way : store.records("sendType")) {
            if (!out.has("deliverType") && Store.str(way, "value").equals(Store.str(order, "transType"))) {
                out.add("deliverType", way.get("name"));
            }
        }
        if (!out.has("contact")) {
            out.add("contact", user.get("userName"));
            out.add("contactPhone", user.get("mobile"));
        }
        return Store.ok(out);
    }

    /** Cancels an unpaid order: it is closed, with the reason and the buyer's note. */
    static Store.Reply cancel(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject order = mine(store, row.kind, "id", p.get("orderId"), user);
        if (order == null) {
            return Store.fail(Store.FAILED, "订单不存在");
        }
        if (order.get("orderStatus").getAsInt() != UNPAID) {
            return Store.fail(Store.FAILED, "订单已支付，不能取消");
        }
        order.addProperty("orderStatus", CLOSED);
        order.addProperty("reason", p.get("reason"));
        order.addProperty("cancelNote", p.get("note"));
        return Store.ok(null);
    }

    /** Confirms receipt of a shipped order with the user's pay password. */
    static Store.Reply confirmReceipt(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        if (!user.has("payPassword")) {
            return Store.fail(Store.FAILED, "请先设置支付密码");
        }
        if (!Store.str(user, "payPassword").equals(p.get("paypwd"))) {
            return Store.fail(Store.FAILED, "支付密码错误");
        }
        JsonObject order = mine(store, row.kind, "id", p.get("orderId"), user);
        if (order == null) {
            return Store.fail(Store.FAILED, "订单不存在");
        }
        if (order.get("orderStatus").getAsInt() != (order.get("orderType").getAsInt() == GOODS ? SHIPPED : PAID)) {
            return Store.fail(Store.FAILED, "订单不能确认");
        }
        order.addProperty("orderStatus", RECEIVED);
        return Store.ok(null);
    }

    /**
     * The first review of a received order: each line keeps its text, rank, scores and photos, and
     * its goods gets the review.
     */
    static Store.Reply evaluate(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject order = mine(store, row.kind, "id", p.get("orderId"), user);
        if (order == null || order.get("orderStatus").getAsInt() != RECEIVED) {
            return Store.fail(Store.FAILED, "订单不能评价");
        }
        if (order.get("commentStatus").getAsInt() != 0) {
            return Store.fail(Store.FAILED, "订单已评价");
        }
        for (JsonElement comment : new JsonParser().parse(p.get("comments")).getAsJsonArray()) {
            JsonObject c = comment.getAsJsonObject();
            JsonObject line = line(order, Store.str(c, "orderLineId"));
            if (line != null) {
                line.add("commentContent", c.get("content"));
                line.add("commentType", c.get("rank"));
                for (Map.Entry<String, JsonElement> f : c.entrySet()) {
                    if (f.getKey().startsWith("score") || f.getKey().equals("imgUrls")) {
                        line.add(f.getKey(), f.getValue());
                    }
                }
                // the review as the goods' review list shows it
                JsonObject review = new JsonObject();
                long id = nextId(store, "evaluate");
                review.addProperty("id", id);
                review.addProperty("eId", String.valueOf(id));
                review.add("goodsId", line.get("goodsId"));
                review.addProperty("memberID", Store.str(user, "id"));
                review.add("memberCode", user.get("userNickname"));
                review.add("avatarPicture", user.get("avatar"));
                review.addProperty("commentDate", now().substring(0, 10));
                review.add("commentInfo", c.get("content"));
                review.add("commentType", c.get("rank"));
                store.records("evaluate").add(review);
            }
        }
        order.addProperty("commentStatus", 1);
        return Store.ok(null);
    }

    /** The added review of an order already reviewed once. */
    static Store.Reply evaluateExtra(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject order = mine(store, row.kind, "id", p.get("orderId"), user);
        if (order == null || order.get("commentStatus").getAsInt() != 1 || order.get("extraCommentStatus").getAsInt() != 0) {
            return Store.fail(Store.FAILED, "订单不能追加评价");
        }
        for (JsonElement comment : new JsonParser().parse(p.get("comments")).getAsJsonArray()) {
            JsonObject c = comment.getAsJsonObject();
            JsonObject line = line(order, Store.str(c, "orderLineId"));
            if (line != null) {
                line.add("extraCommentContent", c.get("content"));
                line.addProperty("extraCommentStatus", 1);
            }
        }
        order.addProperty("extraCommentStatus", 1);
        return Store.ok(null);
    }

    static Store.Reply cancelAppointment(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject appointment = mine(store, "appointment", "id", p.get("orderId"), user);
        if (appointment == null || appointment.get("orderStatus").getAsInt() != 10) {
            return Store.fail(Store.FAILED, "预约不能取消");
        }
        appointment.addProperty("orderStatus", -10);
        return Store.ok(null);
    }

    /** The user's orders that have a return (refund or send back), by returnStatus when sent. */
    static Store.Reply returns(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement order : store.matching(row, p, user)) {
            if (order.getAsJsonObject().has("returnId")) {
                out.add(order);
            }
        }
        return Store.ok(out);
    }

    /**
     * A refund (returnType 2) or a return (1) of an order: data is the app's request as JSON. The
     * return is kept in the order, waiting for the store (returnStatus 0; 4 when asked again).
     */
    static Store.Reply createReturn(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject data = new JsonParser().parse(p.get("data")).getAsJsonObject();
        JsonObject order = mine(store, row.kind, "id", Store.str(data, "orderId"), user);
        if (order == null) {
            return Store.fail(Store.FAILED, "订单不存在");
        }
        int status = order.get("orderStatus").getAsInt();
        if (status == UNPAID || status == CLOSED) {
            return Store.fail(Store.FAILED, "订单不能申请售后");
        }
        if (data.get("returnAmount").getAsDouble() > order.get("orderPrice").getAsDouble()) {
            return Store.fail(Store.FAILED, "退款金额不能超过实付款");
        }
        boolean again = order.has("returnId");
        JsonElement type = data.get("returnType");
        order.addProperty("returnId", order.get("id").getAsLong());
        order.add("returnType", type);
        order.add("returnServiceType", type);
        order.addProperty("returnStatus", again ? 4 : 0);
        order.addProperty("returnReason", reason(store, data.get("returnReason").getAsInt()));
        order.add("returnDescription", data.get("returnDescription"));
        order.add("returnPrice", data.get("returnAmount"));
        order.add("proofPicUrl", data.has("proofPicUrl") ? data.get("proofPicUrl") : new JsonArray());
        order.addProperty("applyTime", now());
        for (JsonElement item : data.getAsJsonArray("returnGoods")) {
            JsonObject line = line(order, Store.str(item.getAsJsonObject(), "orderLineId"));
            if (line != null) {
                line.add("goodsReturnNum", item.getAsJsonObject().get("count"));
            }
        }
        log(order, type.getAsInt() == 1 ? "买家提交退货申请" : "买家提交退款申请");
        return Store.ok(null);
    }

    /** Withdraws the user's return: the order keeps no return. */
    static Store.Reply cancelReturn(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject order = mine(store, row.kind, "returnId", p.get("returnId"), user);
        if (order == null) {
            return Store.fail(Store.FAILED, "售后单不存在");
        }
        for (String field : new String[]{"returnId", "returnType", "returnServiceType", "returnStatus", "returnReason",
                "returnDescription", "returnPrice", "proofPicUrl", "applyTime", "logs", "expressCompany", "expressNo"}) {
            order.remove(field);
        }
        return Store.ok(null);
    }

    /** The goods of an agreed return are sent back (returnStatus 1 to 6). */
    static Store.Reply sendBack(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject order = mine(store, row.kind, "returnId", p.get("returnId"), user);
        if (order == null || order.get("returnStatus").getAsInt() != 1) {
            return Store.fail(Store.FAILED, "商家尚未同意退货");
        }
        order.addProperty("expressCompany", p.get("expressCompany"));
        order.addProperty("expressNo", p.get("expressNo"));
        order.addProperty("returnStatus", 6);
        log(order, "买家已寄回商品，" + p.get("expressCompany") + " " + p.get("expressNo"));
        return Store.ok(null);
    }

    /** The names of the kind's records. */
    static Store.Reply names(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject r : store.records(row.kind)) {
            out.add(r.get("name"));
        }
        return Store.ok(out);
    }

    /** A withdrawal to an Alipay account: taken from the balance and kept as a transaction. */
    static Store.Reply withdraw(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        double amount;
        try {
            amount = Double.parseDouble(p.get("amount"));
        } catch (RuntimeException e) {
            return Store.fail(Store.FAILED, "提现金额不正确");
        }
        double balance = user.get("balance").getAsDouble();
        if (amount <= 0 || amount > balance) {
            return Store.fail(Store.FAILED, "提现金额不正确");
        }
        user.addProperty("balance", balance - amount);
        JsonObject log = new JsonObject();
        log.addProperty("id", nextId(store, row.kind));
        log.add("memberId", user.get("id"));
        log.addProperty("type", 2);
        log.addProperty("businessType", "提现");
        log.addProperty("eAmount", -amount);
        log.addProperty("fee", 0);
        log.addProperty("begining", balance);
        log.addProperty("terminal", balance - amount);
        log.addProperty("operationTime", now());
        log.addProperty("sourceBillNo", "WD" + log.get("id").getAsString());
        log.addProperty("status", "处理中");
        log.addProperty("inputAccount", p.get("inputAccount"));
        log.addProperty("inname", p.get("inname"));
        store.records(row.kind).add(log);
        return Store.ok(null);
    }

    /** The balance, the user's code and the transactions of a type (0 all) between two dates. */
    static Store.Reply payInfo(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        String type = p.getOrDefault("type", "0");
        String start = day(p.get("startTime")), end = day(p.get("endTime"));
        JsonArray logs = new JsonArray();
        for (JsonElement e : store.matching(row, p, user)) {
            JsonObject log = e.getAsJsonObject();
            String time = Store.str(log, "operationTime").substring(0, 10);
            if ((type.equals("0") || type.equals(Store.str(log, "type")))
                    && (start.isEmpty() || time.compareTo(start) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)) {
                logs.add(log);
            }
        }
        JsonObject out = new JsonObject();
        out.add("banance", user.get("balance"));
        out.add("code", user.get("userCode"));
        out.add("eLog", logs);
        return Store.ok(out);
    }

    /** Claims a red packet offered to the user (hasUsed 3): it becomes unused (0). */
    static Store.Reply claimRedPaper(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject paper = mine(store, row.kind, "id", p.get("redpaperID"), user);
        if (paper == null || paper.get("hasUsed").getAsInt() != 3) {
            return Store.fail(Store.FAILED, "红包已领取");
        }
        paper.addProperty("hasUsed", 0);
        return Store.ok(null);
    }

    /**
     * Puts the chosen favourite goods (by price id) into the user's cart, one more of each when
     * already there, within the goods' stock (inventory).
     */
    static Store.Reply addToCart(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        String ids = p.getOrDefault("priceIdArray", "").replaceAll("[\\[\\] ]", "");
        for (String priceId : ids.split(",")) {
            JsonObject favourite = mine(store, row.kind, "priceId", priceId, user);
            if (favourite == null) {
                return Store.fail(Store.FAILED, "收藏的商品不存在");
            }
            JsonObject line = mine(store, "cartGoods", "specid", priceId, user);
            int count = line == null ? 1 : line.get("showAmount").getAsInt() + 1;
            if (favourite.get("goodsStatus").getAsInt() != 1 || count > favourite.get("inventory").getAsInt()) {
                return Store.fail(Store.FAILED, favourite.get("goodsName").getAsString() + " 库存不足");
            }
            if (line == null) {
                line = new JsonObject();
                line.add("id", favourite.get("goodsId"));
                line.addProperty("cartDtlId", nextId(store, "cartGoods", "cartDtlId"));
                line.add("memberId", user.get("id"));
                line.add("name", favourite.get("goodsName"));
                line.add("specTxt", favourite.get("specInfo"));
                line.add("specid", favourite.get("priceId"));
                line.add("price", favourite.get("activePrice"));
                line.add("showPrice", favourite.get("activePrice"));
                line.add("showOldPrice", favourite.get("favoritePrice"));
                line.add("showpicture", favourite.get("showPicture"));
                line.add("storeId", favourite.get("storeId"));
                line.add("storeName", favourite.get("storeName"));
                line.add("goodsType", favourite.get("goodsType"));
                line.addProperty("status", "正常");
                line.addProperty("isChosed", 0);
                for (JsonObject shop : store.records("store")) {
                    if (Store.str(shop, "storeId").equals(Store.str(favourite, "storeId"))) {
                        line.add("storeInfo", Store.shown(shop));
                    }
                }
                store.records("cartGoods").add(line);
            }
            // showAmount is the count in the cart, amount the stock it may come to
            line.addProperty("showAmount", count);
            line.add("amount", favourite.get("inventory"));
            line.addProperty("qty", favourite.get("inventory").getAsString());
        }
        return Store.ok(null);
    }

    /**
     * Adds an address (no addressId) or changes one; the area's names come from its ids. A default
     * address makes the user's others not default.
     */
    static Store.Reply saveAddress(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject province = area(store.records("area"), p.get("provinceId"));
        JsonObject city = province == null ? null : area(province.getAsJsonArray("children"), p.get("cityId"));
        JsonObject county = city == null ? null : area(city.getAsJsonArray("children"), p.get("countyId"));
        if (county == null) {
            return Store.fail(Store.FAILED, "请选择区域");
        }
        JsonObject address;
        String id = p.getOrDefault("addressId", "");
        if (id.isEmpty()) {
            address = new JsonObject();
            address.addProperty("id", nextId(store, row.kind));
            address.add("addressId", address.get("id"));
            address.add("memberId", user.get("id"));
            store.records(row.kind).add(address);
        } else {
            address = mine(store, row.kind, "id", id, user);
            if (address == null) {
                return Store.fail(Store.FAILED, "地址不存在");
            }
        }
        for (String field : new String[]{"recipient", "mobile", "phone", "postCode", "address", "addressTag"}) {
            address.addProperty(field, p.get(field));
        }
        address.add("provinceId", province.get("id"));
        address.add("province", province.get("name"));
        address.add("cityId", city.get("id"));
        address.add("city", city.get("name"));
        address.add("countyId", county.get("id"));
        address.add("county", county.get("name"));
        address.addProperty("defaultAddress", 0);
        if ("1".equals(p.get("defaultAddress"))) {
            makeDefault(store, row.kind, address, user);
        }
        return Store.ok(null);
    }

    static Store.Reply setDefaultAddress(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject address = mine(store, row.kind, "id", p.get("addressId"), user);
        if (address == null) {
            return Store.fail(Store.FAILED, "地址不存在");
        }
        makeDefault(store, row.kind, address, user);
        return Store.ok(null);
    }

    /** The postcode of a county of the area tree. */
    static Store.Reply postCode(Store store, Store.Row row, Map<String, String> p, JsonObject user) {
        for (JsonObject province : store.records(row.kind)) {
            for (JsonElement city : province.getAsJsonArray("children")) {
                JsonObject county = area(city.getAsJsonObject().getAsJsonArray("children"), p.get("countyId"));
                if (county != null) {
                    return Store.ok(county.get("postCode"));
                }
            }
        }
        return Store.fail(Store.FAILED, "未找到该地区的邮编");
    }

    private static void makeDefault(Store store, String kind, JsonObject address, JsonObject user) {
        for (JsonObject other : store.records(kind)) {
            if (Store.str(other, "memberId").equals(Store.str(user, "id"))) {
                other.addProperty("defaultAddress", other == address ? 1 : 0);
            }
        }
    }

    private static JsonObject area(Iterable<?> areas, String id) {
        for (Object a : areas) {
            JsonObject area = a instanceof JsonObject ? (JsonObject) a : ((JsonElement) a).getAsJsonObject();
            if (Store.str(area, "id").equals(id)) {
                return area;
            }
        }
        return null;
    }

    /** The user's record of a kind whose field has the value. */
    private static JsonObject mine(Store store, String kind, String field, String value, JsonObject user) {
        for (JsonObject r : store.records(kind)) {
            if (value != null && Store.str(r, field).equals(value) && Store.str(r, "memberId").equals(Store.str(user, "id"))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject line(JsonObject order, String orderLineId) {
        for (JsonElement line : order.getAsJsonArray("goodsList")) {
            if (Store.str(line.getAsJsonObject(), "orderLineId").equals(orderLineId)) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    private static String reason(Store store, int id) {
        for (JsonObject r : store.records("returnReason")) {
            if (r.get("id").getAsInt() == id) {
                return r.get("name").getAsString();
            }
        }
        return "其他";
    }

    /** Adds a line to the return's progress, newest first. */
    private static void log(JsonObject order, String content) {
        JsonObject log = new JsonObject();
        log.addProperty("time", now());
        log.addProperty("content", content);
        JsonArray logs = new JsonArray();
        logs.add(log);
        if (order.has("logs")) {
            logs.addAll(order.getAsJsonArray("logs"));
        }
        order.add("logs", logs);
    }

    private static long nextId(Store store, String kind) {
        return nextId(store, kind, "id");
    }

    private static long nextId(Store store, String kind, String field) {
        long id = 0;
        List<JsonObject> records = store.records(kind);
        for (JsonObject r : records) {
            id = Math.max(id, r.has(field) ? r.get(field).getAsLong() : 0);
        }
        return id + 1;
    }

    /** A date as yyyy-MM-dd (the app's pickers may leave out leading zeros); "" stays "". */
    private static String day(String date) {
        if (date == null || date.trim().isEmpty()) {
            return "";
        }
        String[] ymd = date.trim().split("-");
        return String.format(Locale.ROOT, "%s-%02d-%02d", ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
