package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's servers (test code, not the app): the shop part's operations (stores,
 * goods, cart, checkout, payment parameters, purchase plans), named shop.NAME in
 * endpoints-shop.txt. Each answer is made from the kept records and the request's fields.
 */
final class ShopOps {

    private ShopOps() {
    }

    // ---- stores ----

    /** The stores whose name holds keyWords, with the user's setting and favourite marks. */
    static Store.Reply stores(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.matching(row, p, user)) {
            JsonObject store = e.getAsJsonObject();
            marks(s, store, user);
            found.add(store);
        }
        String order = p.getOrDefault("orderByType", "");
        if (order.equals("好评率") || order.equals("信用")) {
            found.sort((a, b) -> Double.compare(num(b, "storeCredit"), num(a, "storeCredit")));
        }
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return Store.ok(Store.page(out, p));
    }

    /** Writes the user's default/priority setting and favourite mark into a store's copy. */
    private static void marks(Store s, JsonObject store, JsonObject user) {
        String select = "";
        JsonObject setting = mine(s, "storeSelect", user);
        if (setting != null && Store.str(setting, "storeId").equals(Store.str(store, "storeId"))) {
            select = num(setting, "searchType") == 1 ? "设置为默认店铺" : "设置为优先排序";
        }
        store.addProperty("selectType", select);
        store.addProperty("isCollect", find(s, "storeFavourite", user, "storeId", Store.str(store, "storeId")) == null ? 0 : 1);
    }

    /** 1 when the user has a default store, 2 a priority store, else 0. */
    static Store.Reply defaultStore(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject setting = mine(s, "storeSelect", user);
        return Store.ok(new JsonPrimitive(setting == null ? 0 : (int) num(setting, "searchType")));
    }

    /**
     * Sets the store as the user's default (searchType 1) or priority (2) store, replacing the
     * user's earlier setting; with operation 1, cancels that setting of that store.
     */
    static Store.Reply storeSelect(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        String storeId = p.getOrDefault("storeID", "");
        String type = p.getOrDefault("searchType", "");
        if (s.byId("store", toLong(storeId)) == null || !(type.equals("1") || type.equals("2"))) {
            return Store.fail(Store.FAILED, "参数错误");
        }
        JsonObject setting = mine(s, "storeSelect", user);
        if ("1".equals(p.get("operation"))) {
            if (setting == null || !Store.str(setting, "storeId").equals(storeId)
                    || !Store.str(setting, "searchType").equals(type)) {
                return Store.fail(Store.FAILED, type.equals("1") ? "该店铺不是默认店铺" : "该店铺不是优先排序店铺");
            }
            s.records(row.kind).remove(setting);
            return Store.ok(null);
        }
        if (setting != null) {
            s.records(row.kind).remove(setting);
        }
        JsonObject made = new JsonObject();
        made.addProperty("id", nextId(s, row.kind, "id"));
        made.add("memberId", user.get("id"));
        made.addProperty("storeId", toLong(storeId));
        made.addProperty("searchType", Integer.parseInt(type));
        s.records(row.kind).add(made);
        return Store.ok(null);
    }

    /** A store's page head (StoreInfoVo): its phones as one text, and the favourite mark. */
    static Store.Reply storeInfo(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray found = s.matching(row, p, user);
        if (found.size() == 0) {
            return Store.fail(Store.FAILED, "店铺不存在");
        }
        JsonObject store = found.get(0).getAsJsonObject();
        marks(s, store, user);
        StringBuilder phones = new StringBuilder();
        for (JsonElement tel : arr(store, "telPhone")) {
            phones.append(phones.length() == 0 ? "" : ",").append(Store.str(tel.getAsJsonObject(), "Telphone"));
        }
        store.addProperty("telPhone", phones.toString());
        return Store.ok(store);
    }

    // ---- goods ----

    /** One goods record with its store (storeInfo) and the user's favourite marks. */
    static Store.Reply goodsDetail(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray found = s.matching(row, p, user);
        if (found.size() == 0) {
            return Store.fail(Store.FAILED, "商品已下架或不存在");
        }
        JsonObject goods = found.get(0).getAsJsonObject();
        goods.add("storeInfo", storeOf(s, goods, user));
        goods.addProperty("isCollect", find(s, "goodsFavourite", user, "goodsId", Store.str(goods, "id")) == null ? 0 : 1);
        return Store.ok(goods);
    }

    /** One field (named by the row's part ".field") of the first record the key fields select. */
    static Store.Reply field(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray found = s.matching(row, p, user);
        if (found.size() == 0) {
            return Store.fail(Store.FAILED, "记录不存在");
        }
        JsonElement value = found.get(0).getAsJsonObject().get(row.parts.get(0)[1].substring(1));
        return Store.ok(value);
    }

    /** The goods the key fields select, in the order orderByType or sortkey asks. */
    static Store.Reply goods(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        return sorted(s, row, p, user, p.getOrDefault("orderByType", p.getOrDefault("sortkey", "")));
    }

    /** The goods of one type (1 goods, 2 services), best sellers first. */
    static Store.Reply hot(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        return sorted(s, row, p, user, "sales-num");
    }

    /** One page of the selected goods sorted by price-up, price-down or sales-num (else kept order). */
    private static Store.Reply sorted(Store s, Store.Row row, Map<String, String> p, JsonObject user, String sort) {
        List<JsonObject> found = new ArrayList<>();
        s.matching(row, p, user).forEach(e -> found.add(e.getAsJsonObject()));
        if (sort.equals("price-up") || sort.equals("price-down")) {
            found.sort((a, b) -> Double.compare(num(a, "showPrice"), num(b, "showPrice")) * (sort.equals("price-up") ? 1 : -1));
        } else if (sort.equals("sales-num")) {
            found.sort((a, b) -> Double.compare(num(b, "sales"), num(a, "sales")));
        }
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return Store.ok(Store.page(out, p));
    }

    /** type 0 keeps the goods among the user's favourites, 1 takes it out. */
    static Store.Reply collectGoods(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject goods = s.byId("goods", toLong(p.get("goodsId")));
        if (goods == null) {
            return Store.fail(Store.FAILED, "商品不存在");
        }
        JsonObject kept = find(s, row.kind, user, "goodsId", Store.str(goods, "id"));
        if ("1".equals(p.get("type"))) {
            if (kept != null) {
                s.records(row.kind).remove(kept);
            }
            return Store.ok(null);
        }
        if (kept == null) {
            kept = new JsonObject();
            long id = nextId(s, row.kind, "id");
            kept.addProperty("id", id);
            kept.addProperty("favsId", id);
            kept.add("memberId", user.get("id"));
            kept.add("goodsId", goods.get("id"));
            kept.add("priceId", goods.get("specid"));
            kept.add("goodsName", goods.get("name"));
            kept.add("showPicture", goods.get("showpicture"));
            kept.add("activePrice", goods.get("showPrice"));
            kept.add("favoritePrice", goods.get("showPrice"));
            kept.add("specInfo", goods.get("specTxt"));
            kept.addProperty("goodsStatus", 1);
            kept.add("inventory", goods.get("showAmount"));
            kept.add("platTypeName", goods.get("platTypeName"));
            kept.add("storeId", goods.get("storeId"));
            kept.add("storeName", goods.get("storeName"));
            kept.add("goodsType", goods.get("goodsType"));
            kept.addProperty("addTime", now());
            s.records(row.kind).add(kept);
        }
        return Store.ok(null);
    }

    /** collectType is the store's mark now: 0 keeps it among the user's favourites, 1 takes it out. */
    static Store.Reply collectStore(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject store = s.byId("store", toLong(p.get("storeId")));
        if (store == null) {
            return Store.fail(Store.FAILED, "店铺不存在");
        }
        JsonObject kept = find(s, row.kind, user, "storeId", Store.str(store, "storeId"));
        if ("1".equals(p.get("collectType"))) {
            if (kept != null) {
                s.records(row.kind).remove(kept);
            }
        } else if (kept == null) {
            kept = new JsonObject();
            long id = nextId(s, row.kind, "id");
            kept.addProperty("id", id);
            kept.addProperty("favsId", id);
            kept.add("memberId", user.get("id"));
            kept.add("storeId", store.get("storeId"));
            kept.add("storeName", store.get("name"));
            kept.add("typeName", store.get("storeType"));
            kept.add("storeLogo", store.get("storeLogo"));
            kept.add("storeCredit", store.get("storeCredit"));
            kept.addProperty("addTime", now());
            s.records(row.kind).add(kept);
        }
        return Store.ok(null);
    }

    /** Keeps the goods as the user's latest browsed one. */
    static Store.Reply footprint(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject goods = s.byId("goods", toLong(p.get("goodsId")));
        if (goods == null) {
            return Store.fail(Store.FAILED, "商品不存在");
        }
        JsonObject kept = find(s, row.kind, user, "goodsId", Store.str(goods, "id"));
        if (kept != null) {
            s.records(row.kind).remove(kept);
        }
        JsonObject made = new JsonObject();
        long id = nextId(s, row.kind, "id");
        made.addProperty("id", id);
        made.addProperty("histId", id);
        made.add("memberId", user.get("id"));
        made.add("goodsId", goods.get("id"));
        made.add("priceId", goods.get("specid"));
        made.add("goodsName", goods.get("name"));
        made.add("showPicture", goods.get("showpicture"));
        made.add("price", goods.get("showPrice"));
        made.add("storeId", goods.get("storeId"));
        made.add("storeName", goods.get("storeName"));
        made.add("goodsType", goods.get("goodsType"));
        made.addProperty("browseDate", now());
        s.records(row.kind).add(made);
        return Store.ok(null);
    }

    // ---- cart ----

    /** Puts quality pieces of a goods into the user's cart (more of it when it is there). */
    static Store.Reply cartAdd(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        String error = addToCart(s, user, toLong(p.get("goodsId")), toLong(p.get("specId")), (int) toLong(p.get("quality")));
        return error == null ? Store.ok(null) : Store.fail(Store.FAILED, error);
    }

    /** The cart add shared by the goods page and the purchase plans; null when done. */
    private static String addToCart(Store s, JsonObject user, long goodsId, long specId, int quality) {
        JsonObject goods = s.byId("goods", goodsId);
        if (goods == null || (long) num(goods, "specid") != specId) {
            return "商品不存在";
        }
        if (quality < 1) {
            return "购买数量至少为1";
        }
        JsonObject line = null;
        for (JsonObject r : s.records("cartGoods")) {
            if (owned(r, user) && (long) num(r, "specid") == specId) {
                line = r;
            }
        }
        int count = quality + (line == null ? 0 : (int) num(line, "showAmount"));
        if (count > num(goods, "showAmount")) {
            return "库存不足";
        }
        if (line == null) {
            line = new JsonObject();
            line.add("id", goods.get("id"));
            line.addProperty("cartDtlId", nextId(s, "cartGoods", "cartDtlId"));
            line.add("memberId", user.get("id"));
            for (String f : Arrays.asList("name", "specTxt", "specid", "price", "showPrice", "showOldPrice", "showpicture",
                    "storeId", "storeName", "goodsType", "oECode", "sales", "notes", "status", "qty")) {
                line.add(f, goods.get(f));
            }
            line.add("storeInfo", storeOf(s, goods, user));
            line.addProperty("isChosed", 0);
            s.records("cartGoods").add(line);
        }
        // showAmount is the count in the cart, amount the stock it may come to
        line.addProperty("showAmount", count);
        line.add("amount", goods.get("showAmount"));
        return null;
    }

    /** Chooses (operateType 1) or unchooses (0) the user's cart lines cartDtlId or cartDtlIds. */
    static Store.Reply cartChoose(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        List<String> ids = Arrays.asList(p.getOrDefault("cartDtlIds", p.getOrDefault("cartDtlId", "")).split(","));
        int chosen = "1".equals(p.get("operateType")) ? 1 : 0;
        int changed = 0;
        for (JsonObject line : s.records(row.kind)) {
            if (owned(line, user) && ids.contains(Store.str(line, "cartDtlId"))) {
                line.addProperty("isChosed", chosen);
                changed++;
            }
        }
        return changed == 0 ? Store.fail(Store.FAILED, "购物车中没有该商品") : Store.ok(null);
    }

    /** Sets the count (quality) of the user's cart line of goodsId and specId. */
    static Store.Reply cartUpdate(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        int quality = (int) toLong(p.get("quality"));
        for (JsonObject line : s.records(row.kind)) {
            if (owned(line, user) && Store.str(line, "id").equals(p.get("goodsId"))
                    && Store.str(line, "specid").equals(p.get("specId"))) {
                JsonObject goods = s.byId("goods", (long) num(line, "id"));
                if (quality < 1) {
                    return Store.fail(Store.FAILED, "购买数量至少为1");
                }
                if (goods != null && quality > num(goods, "showAmount")) {
                    return Store.fail(Store.FAILED, "库存不足");
                }
                line.addProperty("showAmount", quality);
                return Store.ok(null);
            }
        }
        return Store.fail(Store.FAILED, "购物车中没有该商品");
    }

    // ---- checkout ----

    /** What the order page needs to buy buyNum pieces of one goods now (QuickBuyInfo). */
    static Store.Reply buyInfo(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject goods = s.byId(row.kind, toLong(p.get("goodsId")));
        int count = (int) toLong(p.get("buyNum"));
        if (goods == null || !Store.str(goods, "specid").equals(p.get("specId"))) {
            return Store.fail(Store.FAILED, "商品已下架或不存在");
        }
        if (count < 1 || count > num(goods, "showAmount")) {
            return Store.fail(Store.FAILED, count < 1 ? "购买数量至少为1" : "库存不足");
        }
        JsonObject item = item(goods, count);
        JsonObject out = group(s, user, goods, list(item));
        out.add("buyGoods", item);
        out.add("address", defaultAddress(s, user));
        return Store.ok(out);
    }

    /**
     * The shipping cost of the goods specIds (counts goodsNums) by the way tranType: the way's fee,
     * none when the goods come to its freeOver or more.
     */
    static Store.Reply transCost(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject way = find(s, row.kind, null, "value", p.getOrDefault("tranType", ""));
        if (way == null) {
            return Store.fail(Store.FAILED, "请选择配送方式");
        }
        if (num(way, "fee") > 0 && toLong(p.get("countyId")) <= 0) {
            return Store.fail(Store.FAILED, "请选择收货地址");
        }
        String[] specs = p.getOrDefault("specIds", "").split(",");
        String[] counts = p.getOrDefault("goodsNums", "").split(",");
        double total = 0;
        for (int i = 0; i < specs.length && i < counts.length; i++) {
            JsonObject goods = find(s, "goods", null, "specid", specs[i]);
            if (goods == null) {
                return Store.fail(Store.FAILED, "商品不存在");
            }
            total += num(goods, "showPrice") * toLong(counts[i]);
        }
        return Store.ok(new JsonPrimitive(shipping(way, total)));
    }

    /** The discount of promoCode when it is for one of the goods goodsIds. */
    static Store.Reply promo(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Double off = promoOff(s, p.get("promoCode"), Arrays.asList(p.getOrDefault("goodsIds", "").split(",")));
        return off == null ? Store.fail(Store.FAILED, "推广码无效") : Store.ok(new JsonPrimitive(off));
    }

    /** Makes one order from the order page (data: QuickBuyRequest); answers its id. */
    static Store.Reply quickBuy(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject data = json(p.get("data"));
        if (data == null || !data.has("buyGoods")) {
            return Store.fail(Store.FAILED, "订单信息不完整");
        }
        Object made = order(s, user, data, list(data.get("buyGoods")), p.get("usedPromoCode"));
        if (made instanceof String) {
            return Store.fail(Store.FAILED, (String) made);
        }
        return Store.ok(((JsonObject) made).get("id"));
    }

    /** The chosen goods of the user's cart by store (CheckOutInfo), with the default address. */
    static Store.Reply cartInfo(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonObject line : s.records(row.kind)) {
            if (owned(line, user) && num(line, "isChosed") == 1 && "正常".equals(Store.str(line, "status"))) {
                JsonObject goods = s.byId("goods", (long) num(line, "id"));
                if (goods != null) {
                    byStore.computeIfAbsent(Store.str(goods, "storeId"), k -> new JsonArray())
                            .add(item(goods, (int) num(line, "showAmount")));
                }
            }
        }
        if (byStore.isEmpty()) {
            return Store.fail(Store.FAILED, "请选择结算商品");
        }
        JsonArray groups = new JsonArray();
        for (JsonArray items : byStore.values()) {
            JsonObject goods = s.byId("goods", (long) num(items.get(0).getAsJsonObject(), "goodsId"));
            groups.add(group(s, user, goods, items));
        }
        JsonObject out = new JsonObject();
        out.add("address", defaultAddress(s, user));
        out.add("groupList", groups);
        return Store.ok(out);
    }

    /**
     * Makes one order per store group of submitInfo (CheckOutRequest) and takes those goods out of
     * the cart; answers [{orderId, orderType}].
     */
    static Store.Reply cartOrder(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject info = json(p.get("submitInfo"));
        if (info == null || arr(info, "orderList").size() == 0) {
            return Store.fail(Store.FAILED, "订单信息不完整");
        }
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : arr(info, "orderList")) {
            JsonObject request = e.getAsJsonObject();
            request.add("address", info.get("address"));
            Object order = order(s, user, request, arr(request, "buyGoods"), Store.str(request, "usedPromoCode"));
            if (order instanceof String) {
                s.records(row.kind).removeAll(made);
                return Store.fail(Store.FAILED, (String) order);
            }
            made.add((JsonObject) order);
        }
        JsonArray out = new JsonArray();
        for (JsonObject order : made) {
            for (JsonElement line : arr(order, "goodsList")) {
                String spec = Store.str(line.getAsJsonObject(), "specId");
                s.records("cartGoods").removeIf(r -> owned(r, user) && Store.str(r, "specid").equals(spec));
            }
            JsonObject type = new JsonObject();
            type.add("orderId", order.get("id"));
            type.add("orderType", order.get("orderType"));
            out.add(type);
        }
        return Store.ok(out);
    }

    /**
     * Checks and keeps one order of one store: the goods' prices come from the kept goods, the
     * shipping from the way chosen, less the red packet and the promo code; the red packet is
     * used up. Answers the order, or the text of what is wrong.
     */
    private static Object order(Store s, JsonObject user, JsonObject request, JsonArray items, String promoCode) {
        if (items.size() == 0) {
            return "订单中没有商品";
        }
        JsonArray lines = new JsonArray();
        double total = 0;
        JsonObject first = null;
        List<String> goodsIds = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = s.byId("goods", (long) num(item, "goodsId"));
            int count = (int) num(item, "buyNum");
            if (goods == null) {
                return "商品已下架或不存在";
            }
            if (count < 1 || count > num(goods, "showAmount")) {
                return goods.get("name").getAsString() + " 库存不足";
            }
            first = first == null ? goods : first;
            goodsIds.add(Store.str(goods, "id"));
            total += num(goods, "showPrice") * count;
            JsonObject line = new JsonObject();
            line.addProperty("orderLineId", String.valueOf(nextId(s, "goodsOrder", "id") * 100 + lines.size() + 1));
            line.addProperty("goodsId", Store.str(goods, "id"));
            line.addProperty("specId", Store.str(goods, "specid"));
            line.add("goodsName", goods.get("name"));
            line.add("specInfo", goods.get("specTxt"));
            line.add("price", goods.get("showPrice"));
            line.addProperty("goodsNum", count);
            line.add("imgUrl", goods.get("showpicture"));
            line.addProperty("returnNum", "0");
            if (num(goods, "goodsType") == 2) {
                line.add("originalPrice", goods.get("showOldPrice"));
                line.addProperty("appointmentId", -1);
                line.add("materialCost", goods.get("materialCost"));
                line.add("laborCost", goods.get("laborCost"));
            }
            lines.add(line);
        }
        boolean service = num(first, "goodsType") == 2;
        double shipping = 0;
        JsonObject address = null;
        JsonObject way = null;
        if (!service) {
            address = request.has("address") && request.get("address").isJsonObject()
                    ? request.getAsJsonObject("address") : null;
            if (address == null || num(address, "id") == 0) {
                return "请选择收货地址";
            }
            way = find(s, "sendType", null, "value", Store.str(request, "transType"));
            if (way == null) {
                return "请选择配送方式";
            }
            shipping = shipping(way, total);
        }
        double promoPrice = 0;
        if (promoCode != null && !promoCode.isEmpty()) {
            Double promo = promoOff(s, promoCode, goodsIds);
            if (promo == null) {
                return "推广码无效";
            }
            promoPrice = promo;
        }
        JsonObject red = null;
        if (num(request, "redPaperId") > 0) {
            red = find(s, "redPaper", user, "billId", Store.str(request, "redPaperId"));
            if (red == null || num(red, "hasUsed") != 0 || total < num(red, "lowerLimit")) {
                return "红包不可用";
            }
        }
        double redPrice = red == null ? 0 : num(red, "amount");
        if (red != null) {
            red.addProperty("hasUsed", 1);
            red.addProperty("isUse", 1);
        }
        long id = nextId(s, "goodsOrder", "id");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderId", String.valueOf(id));
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%06d", id));
        order.add("memberId", user.get("id"));
        order.addProperty("orderType", service ? 2 : 1);
        order.add("storeId", first.get("storeId"));
        order.add("storeName", first.get("storeName"));
        order.addProperty("orderStatus", 10);
        order.addProperty("goodsPrice", Math.round(total * 100) / 100.0);
        order.addProperty("expressPrice", shipping);
        order.addProperty("redPacketPrice", redPrice);
        order.addProperty("promoCodePrice", promoPrice);
        order.addProperty("discountPrice", 0);
        order.addProperty("orderPrice", Math.max(0, Math.round((total + shipping - redPrice - promoPrice) * 100) / 100.0));
        order.add("goodsList", lines);
        if (service) {
            order.add("contact", user.get("userName"));
            order.add("contactPhone", user.get("mobile"));
        } else {
            order.add("deliverType", way.get("name"));
            order.add("recipient", address.get("buyerName"));
            order.add("recipientPhone", address.get("mobile"));
            order.add("recipientAddress", address.get("addrInfo"));
        }
        order.addProperty("invoiceType", Store.str(request, "invoiceType"));
        order.add("invoiceInfo", request.has("invoiceInfo") ? request.get("invoiceInfo") : JsonNull.INSTANCE);
        order.addProperty("note", Store.str(request, "note"));
        order.addProperty("createTime", now());
        for (String zero : Arrays.asList("isDelivered", "commentStatus", "extraCommentStatus", "commentClosed")) {
            order.addProperty(zero, 0);
        }
        order.addProperty("hasReturnOrder", "0");
        s.records("goodsOrder").add(order);
        return order;
    }

    // ---- payment ----

    /**
     * The payment parameters of the user's unpaid orders orderIds: Alipay's order text, or
     * WeChat's prepay fields. Paying itself is the payment services' work, which never pays here.
     */
    static Store.Reply payParams(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        double total = 0;
        StringBuilder numbers = new StringBuilder();
        for (String id : p.getOrDefault("orderIds", "").split(",")) {
            JsonObject order = find(s, row.kind, user, "id", id);
            if (order == null || num(order, "orderStatus") != 10) {
                return Store.fail(Store.FAILED, "订单不存在或已支付");
            }
            total += num(order, "orderPrice");
            numbers.append(numbers.length() == 0 ? "" : ",").append(Store.str(order, "orderNo"));
        }
        String amount = String.format(Locale.US, "%.2f", total);
        if (row.path.contains("alipay")) {
            // The order text carries only out_trade_no, total_amount and subject, with no app id,
            // method, charset or signature. Alipay's app payment takes an order string that also
            // holds those fields and an RSA signature made with the merchant's key.
            return Store.ok(new JsonPrimitive("out_trade_no=" + numbers + "&total_amount=" + amount + "&subject=车掌柜订单"));
        }
        JsonObject wx = new JsonObject();
        // The prepayid is made up here by joining the order numbers. WeChat Pay issues a prepay id
        // only from its unified-order call, so WeChat has no record of this one.
        wx.addProperty("prepayid", "prepay" + numbers.toString().replace(",", ""));
        // The noncestr is derived from the order numbers and amount, so the same orders at the
        // same amount always give the same value. WeChat Pay expects a fresh random string on each
        // request.
        wx.addProperty("noncestr", Integer.toHexString((numbers + amount).hashCode()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the upper-case hex of String.hashCode over the order numbers and amount.
        // WeChat Pay checks an MD5 or HMAC-SHA256 signature instead, made over the sorted request
        // fields with the merchant's API key.
        wx.addProperty("sign", Integer.toHexString((numbers + "|" + amount).hashCode()).toUpperCase(Locale.US));
        return Store.ok(wx);
    }

    // ---- purchase plans ----

    /** type 0: the user's plans; 1: the plans the platform offers. With their goods and totals. */
    static Store.Reply programs(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        boolean app = "1".equals(p.get("type"));
        JsonArray out = new JsonArray();
        for (JsonObject plan : s.records(row.kind)) {
            if (app ? num(plan, "type") == 1 : num(plan, "type") == 0 && owned(plan, user)) {
                JsonObject shown = Store.shown(plan);
                JsonArray goods = planGoods(s, Store.str(plan, "billId"));
                double total = 0;
                for (JsonElement g : goods) {
                    total += num(g.getAsJsonObject(), "nowPrice") * num(g.getAsJsonObject(), "quality");
                }
                shown.addProperty("totalAmount", total);
                shown.add("pggList", goods);
                out.add(shown);
            }
        }
        return Store.ok(Store.page(out, p));
    }

    /** Puts the goods of plan billId into the user's cart. */
    static Store.Reply programToCart(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray goods = planGoods(s, p.getOrDefault("billId", ""));
        if (goods.size() == 0) {
            return Store.fail(Store.FAILED, "方案表中没有商品");
        }
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            String error = addToCart(s, user, (long) num(g, "goodsId"), (long) num(g, "specId"), (int) num(g, "quality"));
            if (error != null) {
                return Store.fail(Store.FAILED, Store.str(g, "name") + " " + error);
            }
        }
        return Store.ok(null);
    }

    /** Copies a plan the platform offers, with its goods, into the user's plans. */
    static Store.Reply programDownload(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject plan = find(s, row.kind, null, "billId", p.getOrDefault("billId", ""));
        if (plan == null || num(plan, "type") != 1) {
            return Store.fail(Store.FAILED, "方案表不存在");
        }
        JsonObject copy = newPlan(s, user, plan.get("name").getAsString());
        for (String f : Arrays.asList("storeID", "storeName", "sourceStoreID", "sourceStoreName")) {
            copy.add(f, plan.get(f));
        }
        for (JsonElement g : planGoods(s, Store.str(plan, "billId"))) {
            JsonObject line = g.getAsJsonObject();
            line.addProperty("id", nextId(s, "programGoods", "id"));
            line.add("billId", copy.get("billId"));
            s.records("programGoods").add(line);
        }
        plan.addProperty("downloadCount", num(plan, "downloadCount") + 1);
        return Store.ok(null);
    }

    /** A new empty plan of the user named programName. */
    static Store.Reply programAdd(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        String name = p.getOrDefault("programName", "").trim();
        if (name.isEmpty()) {
            return Store.fail(Store.FAILED, "请输入方案表名称");
        }
        JsonObject plan = newPlan(s, user, name);
        plan.addProperty("sourceStoreName", "自建");
        return Store.ok(plan.get("billId"));
    }

    /** Puts quality pieces of a goods into the user's plan billId. */
    static Store.Reply programAddGoods(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        String error = addToPlan(s, user, p.getOrDefault("billId", ""), toLong(p.get("goodsId")), (int) toLong(p.get("quality")));
        return error == null ? Store.ok(null) : Store.fail(Store.FAILED, error);
    }

    /**
     * With searchType 1, the goods that goodsName, storeName and typeID find, to put into plan
     * programID (BILLDTLID is the goods' spec); else the goods of that plan (BILLDTLID is the
     * plan's line).
     */
    static Store.Reply programGoodsList(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        if ("1".equals(p.get("searchType"))) {
            String name = p.getOrDefault("goodsName", "");
            String store = p.getOrDefault("storeName", "");
            String type = p.getOrDefault("typeID", "");
            for (JsonObject goods : s.records("goods")) {
                if (num(goods, "goodsType") == 1 && Store.str(goods, "name").contains(name)
                        && Store.str(goods, "storeName").contains(store)
                        && (type.isEmpty() || Store.str(goods, "typeId").matches(".*\\b" + type + "\\b.*"))) {
                    out.add(editorLine(goods, (long) num(goods, "specid"), 1, 0));
                }
            }
            return Store.ok(Store.page(out, p));
        }
        JsonObject plan = plan(s, user, p.getOrDefault("programID", ""));
        if (plan == null) {
            return Store.fail(Store.FAILED, "方案表不存在");
        }
        for (JsonElement e : planGoods(s, Store.str(plan, "billId"))) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = s.byId("goods", (long) num(line, "goodsId"));
            if (goods != null) {
                out.add(editorLine(goods, (long) num(line, "id"), (int) num(line, "quality"), (int) num(line, "ISSELECT")));
            }
        }
        return Store.ok(out);
    }

    /** Marks (selectType 3) or unmarks (4) the plan lines of specIDList (their BILLDTLID). */
    static Store.Reply programSelect(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject plan = plan(s, user, p.getOrDefault("programID", ""));
        JsonElement list = p.get("specIDList") == null ? null : new JsonParser().parse(p.get("specIDList"));
        if (plan == null || list == null || !list.isJsonArray()) {
            return Store.fail(Store.FAILED, "方案表不存在");
        }
        List<String> ids = new ArrayList<>();
        list.getAsJsonArray().forEach(e -> ids.add(Store.str(e.getAsJsonObject(), "BILLDTLID")));
        for (JsonObject line : s.records(row.kind)) {
            if (Store.str(line, "billId").equals(Store.str(plan, "billId")) && ids.contains(Store.str(line, "id"))) {
                line.addProperty("ISSELECT", "3".equals(p.get("selectType")) ? 1 : 0);
            }
        }
        return Store.ok(null);
    }

    /** Puts one piece of each goods of specIDs (the search's BILLDTLID) into plan programID. */
    static Store.Reply programSave(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        String specs = p.getOrDefault("specIDs", "");
        if (specs.isEmpty()) {
            return Store.fail(Store.FAILED, "请选择商品");
        }
        for (String spec : specs.split(",")) {
            JsonObject goods = find(s, "goods", null, "specid", spec);
            String error = goods == null ? "商品不存在"
                    : addToPlan(s, user, p.getOrDefault("programID", ""), (long) num(goods, "id"), 1);
            if (error != null) {
                return Store.fail(Store.FAILED, error);
            }
        }
        return Store.ok(null);
    }

    private static String addToPlan(Store s, JsonObject user, String billId, long goodsId, int quality) {
        JsonObject plan = plan(s, user, billId);
        JsonObject goods = s.byId("goods", goodsId);
        if (plan == null) {
            return "方案表不存在";
        }
        if (goods == null || num(goods, "goodsType") != 1) {
            return "商品不存在";
        }
        for (JsonObject line : s.records("programGoods")) {
            if (Store.str(line, "billId").equals(billId) && Store.str(line, "goodsId").equals(Store.str(goods, "id"))) {
                line.addProperty("quality", num(line, "quality") + quality);
                return null;
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", nextId(s, "programGoods", "id"));
        line.add("billId", plan.get("billId"));
        line.add("goodsId", goods.get("id"));
        line.add("name", goods.get("name"));
        line.add("showPicture", goods.get("showpicture"));
        line.add("specId", goods.get("specid"));
        line.add("specInfo", goods.get("specTxt"));
        line.add("oldPrice", goods.get("showOldPrice"));
        line.add("nowPrice", goods.get("showPrice"));
        line.addProperty("quality", quality);
        line.addProperty("isClosed", 0);
        line.addProperty("ISSELECT", 0);
        line.add("OECODE", goods.get("oECode"));
        line.add("platGoodsTypeID", arr(goods, "typeId").get(0));
        line.add("platGoodsTypeName", goods.get("platTypeName"));
        line.addProperty("brandId", 0);
        line.add("brandName", goods.get("brand"));
        s.records("programGoods").add(line);
        return null;
    }

    private static JsonObject newPlan(Store s, JsonObject user, String name) {
        long id = nextId(s, "program", "id");
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("billId", id);
        plan.addProperty("type", 0);
        plan.add("memberId", user.get("id"));
        plan.addProperty("name", name);
        plan.addProperty("storeID", 0);
        plan.addProperty("storeName", "");
        plan.addProperty("sourceStoreID", 0);
        plan.addProperty("sourceStoreName", "");
        plan.addProperty("isDownload", 0);
        plan.addProperty("downloadCount", 0);
        s.records("program").add(plan);
        return plan;
    }

    /** The user's own plan billId. */
    private static JsonObject plan(Store s, JsonObject user, String billId) {
        JsonObject plan = find(s, "program", user, "billId", billId);
        return plan != null && num(plan, "type") == 0 ? plan : null;
    }

    private static JsonArray planGoods(Store s, String billId) {
        JsonArray out = new JsonArray();
        for (JsonObject line : s.records("programGoods")) {
            if (Store.str(line, "billId").equals(billId)) {
                out.add(line.deepCopy());
            }
        }
        return out;
    }

    /** A row of the plan editor (EditorGoodsListVo). */
    private static JsonObject editorLine(JsonObject goods, long dtlId, int count, int selected) {
        JsonObject line = new JsonObject();
        line.addProperty("BILLDTLID", dtlId);
        line.add("GOODSID", goods.get("id"));
        line.add("GOODSNAME", goods.get("name"));
        line.add("GOODSBRAND", goods.get("brand"));
        line.add("OECODE", goods.get("oECode"));
        line.add("GOODSPICTURE", goods.get("showpicture"));
        line.add("GOODSPRICE", goods.get("showPrice"));
        line.addProperty("GOODSNUM", count);
        line.addProperty("ISSELECT", selected);
        return line;
    }

    // ---- shared ----

    /** One bought goods (GoodsItem). */
    private static JsonObject item(JsonObject goods, int count) {
        JsonObject item = new JsonObject();
        item.add("goodsId", goods.get("id"));
        item.add("specId", goods.get("specid"));
        item.add("goodsName", goods.get("name"));
        item.add("specList", goods.get("specTxt"));
        item.add("skuNo", goods.get("oECode"));
        item.add("showpicture", goods.get("showpicture"));
        item.add("price", goods.get("showOldPrice"));
        item.add("priceDeal", goods.get("showPrice"));
        item.add("priceManual", goods.get("laborCost"));
        item.add("priceMaterial", goods.get("materialCost"));
        item.addProperty("buyNum", count);
        item.addProperty("goodsType", num(goods, "goodsType") == 2 ? 2 : 0);
        return item;
    }

    /** One store's part of an order (OrderGroup): ways, invoices, red packets, total. */
    private static JsonObject group(Store s, JsonObject user, JsonObject goods, JsonArray items) {
        double total = 0;
        for (JsonElement e : items) {
            total += num(e.getAsJsonObject(), "priceDeal") * num(e.getAsJsonObject(), "buyNum");
        }
        JsonObject group = new JsonObject();
        group.add("storeId", goods.get("storeId"));
        group.add("storeName", goods.get("storeName"));
        group.add("buyGoods", items);
        JsonArray ways = new JsonArray();
        for (JsonObject way : s.records("sendType")) {
            JsonObject shown = new JsonObject();
            shown.add("value", way.get("value"));
            shown.add("name", way.get("name"));
            ways.add(shown);
        }
        group.add("sendType", ways);
        boolean invoice = num(goods, "isInvoice") == 1;
        group.addProperty("isInvoice", invoice ? 1 : 0);
        group.add("invoiceType", invoice ? strings("0", "1", "2") : new JsonArray());
        group.add("invoiceInfo", strings("明细", "汽车配件", "维修服务"));
        JsonArray reds = new JsonArray();
        for (JsonObject red : s.records("redPaper")) {
            if (owned(red, user) && num(red, "hasUsed") == 0 && total >= num(red, "lowerLimit")
                    && (num(red, "storeId") == 0 || Store.str(red, "storeId").equals(Store.str(goods, "storeId")))) {
                JsonObject shown = new JsonObject();
                shown.add("id", red.get("billId"));
                shown.add("name", red.get("title"));
                shown.add("discount", red.get("amount"));
                reds.add(shown);
            }
        }
        group.add("redPaper", reds);
        group.addProperty("groupTotal", Math.round(total * 100) / 100.0);
        return group;
    }

    /** The user's default shipping address as the order pages show it (Address), or null. */
    private static JsonElement defaultAddress(Store s, JsonObject user) {
        JsonObject kept = find(s, "address", user, "defaultAddress", "1");
        if (kept == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject address = new JsonObject();
        address.add("id", kept.get("addressId"));
        address.add("buyerName", kept.get("recipient"));
        address.add("mobile", kept.get("mobile"));
        address.add("countyId", kept.get("countyId"));
        address.addProperty("addrInfo", Store.str(kept, "province") + Store.str(kept, "city") + Store.str(kept, "county")
                + Store.str(kept, "address"));
        return address;
    }

    private static double shipping(JsonObject way, double total) {
        return num(way, "freeOver") > 0 && total >= num(way, "freeOver") ? 0 : num(way, "fee");
    }

    private static Double promoOff(Store s, String code, List<String> goodsIds) {
        for (JsonObject promo : s.records("extensionCode")) {
            if (Store.str(promo, "promoCode").equals(code) && goodsIds.contains(Store.str(promo, "storeGoodsId"))) {
                return num(promo, "perferAmount");
            }
        }
        return null;
    }

    /** The store of a goods (Store) as the user sees it. */
    private static JsonObject storeOf(Store s, JsonObject goods, JsonObject user) {
        JsonObject store = Store.shown(s.byId("store", (long) num(goods, "storeId")));
        marks(s, store, user);
        store.remove("id");
        return store;
    }

    /** The user's one record of a kind (null without a user). */
    private static JsonObject mine(Store s, String kind, JsonObject user) {
        for (JsonObject r : s.records(kind)) {
            if (owned(r, user)) {
                return r;
            }
        }
        return null;
    }

    /** The first record of a kind whose field is value; only the user's own when user is given. */
    private static JsonObject find(Store s, String kind, JsonObject user, String field, String value) {
        for (JsonObject r : s.records(kind)) {
            if ((user == null || owned(r, user)) && Store.str(r, field).equals(value)) {
                return r;
            }
        }
        return null;
    }

    private static boolean owned(JsonObject record, JsonObject user) {
        return user != null && Store.str(record, "memberId").equals(Store.str(user, "id"));
    }

    private static long nextId(Store s, String kind, String field) {
        long id = 0;
        for (JsonObject r : s.records(kind)) {
            id = Math.max(id, (long) num(r, field));
        }
        return id + 1;
    }

    private static double num(JsonObject record, String field) {
        try {
            return Double.parseDouble(Store.str(record, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long toLong(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray arr(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonArray list(JsonElement one) {
        JsonArray out = new JsonArray();
        out.add(one);
        return out;
    }

    private static JsonArray strings(String... values) {
        JsonArray out = new JsonArray();
        for (String v : values) {
            out.add(v);
        }
        return out;
    }

    private static JsonObject json(String text) {
        try {
            JsonElement e = text == null ? null : new JsonParser().parse(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
