package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Operations of the car part of the stand-in (test code, not the app): car models by brand, series
 * and VIN, the scrap-part categories and goods, model details and comments, the
 * member's vehicles and car log. Records are kept flat (seed-cars.json and what the app sends);
 * each answer groups and joins them the way the app reads it.
 */
final class CarsOps {

    private CarsOps() {
    }

    // ---- car models ----------------------------------------------------------------------------

    /** Brands grouped by their initial letter. */
    static Store.Reply brands(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Map<String, JsonArray> byAleph = new java.util.TreeMap<>();
        for (JsonObject brand : s.records("carBrand")) {
            byAleph.computeIfAbsent(Store.str(brand, "aleph"), a -> new JsonArray()).add(Store.shown(brand));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> group : byAleph.entrySet()) {
            JsonObject vo = new JsonObject();
            vo.addProperty("aleph", group.getKey());
            vo.add("CarBrands", group.getValue());
            out.add(vo);
        }
        return Store.ok(out);
    }

    /** The series of each brand asked for (brandId "3,7"). */
    static Store.Reply classes(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        for (String brandId : ids(p.get("brandId"))) {
            JsonObject brand = first(s, "carBrand", "carBrandID", brandId);
            if (brand == null) {
                continue;
            }
            JsonArray classes = new JsonArray();
            for (JsonObject c : s.records("carClass")) {
                if (Store.str(c, "brandId").equals(brandId)) {
                    JsonObject item = new JsonObject();
                    item.add("carClassID", c.get("carClassID"));
                    item.add("carClassName", c.get("carClassName"));
                    classes.add(item);
                }
            }
            JsonObject vo = new JsonObject();
            vo.add("Brand", brand.get("carBrandName"));
            vo.add("BrandLogo", brand.get("carBrandLogo"));
            vo.add("ClassList", classes);
            out.add(vo);
        }
        return out.size() == 0 ? Store.fail(Store.FAILED, "品牌不存在") : Store.ok(out);
    }

    /** The models of each series asked for, by displacement and then gearbox. */
    static Store.Reply standards(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        for (String classId : ids(p.get("classId"))) {
            JsonObject series = first(s, "carClass", "carClassID", classId);
            if (series == null) {
                continue;
            }
            Map<String, Map<String, JsonArray>> byDisplacement = new LinkedHashMap<>();
            for (JsonObject m : models(s, "classId", classId)) {
                byDisplacement.computeIfAbsent(Store.str(m, "displacement"), d -> new LinkedHashMap<>())
                        .computeIfAbsent(Store.str(m, "gearbox"), g -> new JsonArray()).add(cModel(m));
            }
            JsonArray carmodels = new JsonArray();
            for (Map.Entry<String, Map<String, JsonArray>> d : byDisplacement.entrySet()) {
                JsonArray gears = new JsonArray();
                for (Map.Entry<String, JsonArray> g : d.getValue().entrySet()) {
                    JsonObject gear = new JsonObject();
                    gear.addProperty("gearbox", g.getKey());
                    gear.add("CModel", g.getValue());
                    gears.add(gear);
                }
                JsonObject carmodel = new JsonObject();
                carmodel.addProperty("displacement", d.getKey());
                carmodel.add("gearList", gears);
                carmodels.add(carmodel);
            }
            JsonObject vo = seriesHead(s, series);
            vo.add("Carmodel", carmodels);
            out.add(vo);
        }
        return out.size() == 0 ? Store.fail(Store.FAILED, "车系不存在") : Store.ok(out);
    }

    /** The models of each series asked for (classId "4,9"), by emission standard. */
    static Store.Reply series(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        for (String classId : ids(p.get("classId"))) {
            JsonObject series = first(s, "carClass", "carClassID", classId);
            if (series != null) {
                out.add(series(s, series, models(s, "classId", classId)));
            }
        }
        return out.size() == 0 ? Store.fail(Store.FAILED, "车系不存在") : Store.ok(out);
    }

    /** The models a VIN code stands for, by series; code 2006 when none is known. */
    static Store.Reply vin(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        String code = p.getOrDefault("vinCode", "").trim();
        JsonObject vin = null;
        for (JsonObject v : s.records(row.kind)) {
            if (Store.str(v, "vinCode").equalsIgnoreCase(code)) {
                vin = v;
            }
        }
        if (vin == null) {
            return Store.fail(2006, "没有找到该VIN码对应的车型");
        }
        Map<String, List<JsonObject>> byClass = new LinkedHashMap<>();
        int count = 0;
        for (JsonElement id : vin.getAsJsonArray("carTypeIds")) {
            JsonObject m = first(s, "carModel", "carTypeId", id.getAsString());
            if (m != null) {
                byClass.computeIfAbsent(Store.str(m, "classId"), c -> new ArrayList<>()).add(m);
                count++;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> c : byClass.entrySet()) {
            list.add(series(s, first(s, "carClass", "carClassID", c.getKey()), c.getValue()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("CARNUM", count);
        out.add("CARLIST", list);
        return Store.ok(out);
    }

    /** The VIN of the user's default vehicle, or nothing. */
    static Store.Reply defaultVin(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        for (JsonObject v : mine(s, row.kind, user)) {
            if (Store.str(v, "isDefault").equals("1") && !Store.str(v, "vin").isEmpty()) {
                return Store.ok(v.get("vin"));
            }
        }
        return Store.ok(null);
    }

    /** The user's recently looked-up models (newest first, each once) and the hot models. */
    static Store.Reply beforeList(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray history = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<JsonObject> logs = mine(s, row.kind, user);
        for (int i = logs.size() - 1; i >= 0; i--) {
            String carId = Store.str(logs.get(i), "carID");
            JsonObject m = first(s, "carModel", "carTypeId", carId);
            if (m != null && !seen.contains(carId)) {
                seen.add(carId);
                history.add(carmodel(m));
            }
        }
        JsonArray hot = new JsonArray();
        for (JsonObject m : s.records("carModel")) {
            if (Store.str(m, "hot").equals("true")) {
                hot.add(carmodel(m));
            }
        }
        JsonObject out = new JsonObject();
        out.add("HistoryList", history);
        out.add("HotList", hot);
        return Store.ok(out);
    }

    /** One model's details, with the number of comments on it. */
    static Store.Reply carInfo(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject m = first(s, row.kind, "carTypeId", p.get("carTypeId"));
        if (m == null) {
            return Store.fail(Store.FAILED, "车型不存在");
        }
        JsonObject out = Store.shown(m);
        out.addProperty("commentcount", topComments(s, Store.str(m, "carTypeId")).size());
        return Store.ok(out);
    }

    /** The models a goods item fits, by the brands' initial letter, brand and series. */
    static Store.Reply fits(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Map<String, Map<String, Map<String, JsonArray>>> tree = new java.util.TreeMap<>();
        for (JsonObject fit : s.records(row.kind)) {
            if (!Store.str(fit, "goodsId").equals(p.get("goodsId"))) {
                continue;
            }
            for (JsonElement id : fit.getAsJsonArray("carTypeIds")) {
                JsonObject m = first(s, "carModel", "carTypeId", id.getAsString());
                JsonObject brand = m == null ? null : first(s, "carBrand", "carBrandID", Store.str(m, "brandId"));
                if (brand != null) {
                    tree.computeIfAbsent(Store.str(brand, "aleph"), a -> new LinkedHashMap<>())
                            .computeIfAbsent(Store.str(m, "brandId"), b -> new LinkedHashMap<>())
                            .computeIfAbsent(Store.str(m, "classId"), c -> new JsonArray())
                            .add(Store.str(m, "carTypeName"));
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Map<String, Map<String, JsonArray>>> aleph : tree.entrySet()) {
            JsonArray brands = new JsonArray();
            for (Map.Entry<String, Map<String, JsonArray>> b : aleph.getValue().entrySet()) {
                JsonObject brand = first(s, "carBrand", "carBrandID", b.getKey());
                JsonArray classes = new JsonArray();
                for (Map.Entry<String, JsonArray> c : b.getValue().entrySet()) {
                    JsonObject vehicles = new JsonObject();
                    vehicles.add("BRANDNAME", brand.get("carBrandName"));
                    vehicles.addProperty("VEHICLESID", Integer.parseInt(c.getKey()));
                    vehicles.add("VEHICLESNAME", first(s, "carClass", "carClassID", c.getKey()).get("carClassName"));
                    vehicles.add("MODELLIST", c.getValue());
                    classes.add(vehicles);
                }
                JsonObject vo = new JsonObject();
                vo.add("BRANDNAME", brand.get("carBrandName"));
                vo.add("BRANDID", brand.get("carBrandID"));
                vo.add("BRANDLOGO", brand.get("carBrandLogo"));
                vo.add("CLASSLIST", classes);
                brands.add(vo);
            }
            JsonObject group = new JsonObject();
            group.addProperty("ALEPH", aleph.getKey());
            group.add("BRANDLIST", brands);
            out.add(group);
        }
        return Store.ok(out);
    }

    // ---- model comments ------------------------------------------------------------------------

    /** Keeps a comment on a model, or a reply to one (replyId). */
    static Store.Reply comment(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        String content = p.getOrDefault("CommentContent", "").trim();
        if (content.isEmpty()) {
            return Store.fail(Store.FAILED, "评论内容不能为空");
        }
        if (first(s, "carModel", "carTypeId", p.get("carID")) == null) {
            return Store.fail(Store.FAILED, "车型不存在");
        }
        String replyId = p.get("replyId");
        JsonObject target = replyId == null ? null : first(s, row.kind, "id", replyId);
        if (replyId != null && target == null) {
            return Store.fail(Store.FAILED, "回复的评论不存在");
        }
        // a reply to a reply is kept under the comment that starts the thread
        while (target != null && target.has("replyId")) {
            target = first(s, row.kind, "id", Store.str(target, "replyId"));
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(s, row.kind));
        c.add("memberId", user.get("id"));
        c.addProperty("carID", p.get("carID"));
        c.addProperty("CommentContent", content);
        if (target != null) {
            c.add("replyId", target.get("id"));
        }
        c.addProperty("TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        c.addProperty("PRAISENUM", 0);
        s.records(row.kind).add(c);
        return Store.ok(null);
    }

    /** One page of a model's comments (newest first), each with its replies. */
    static Store.Reply comments(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        List<JsonObject> top = topComments(s, p.get("carID"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "0"));
        JsonArray data = new JsonArray();
        for (int i = top.size() - 1 - pageNo * size, n = 0; i >= 0 && n < size; i--, n++) {
            JsonObject c = top.get(i);
            JsonObject author = s.byId("user", c.get("memberId").getAsLong());
            JsonArray replies = new JsonArray();
            for (JsonObject r : s.records(row.kind)) {
                if (Store.str(r, "replyId").equals(Store.str(c, "id"))) {
                    JsonObject reply = new JsonObject();
                    reply.add("BILLDTLID", r.get("id"));
                    reply.add("NAME", s.byId("user", r.get("memberId").getAsLong()).get("userNickname"));
                    reply.add("COMMENTCONTENT", r.get("CommentContent"));
                    reply.add("TIME", r.get("TIME"));
                    replies.add(reply);
                }
            }
            JsonObject vo = new JsonObject();
            vo.add("BILLDTLID", c.get("id"));
            vo.add("BNAME", author.get("userNickname"));
            vo.add("AVATARPICTURE", author.get("avatar"));
            vo.add("TIME", c.get("TIME"));
            vo.add("CCONTENT", c.get("CommentContent"));
            vo.add("PRAISENUM", c.get("PRAISENUM"));
            vo.addProperty("COUNT", replies.size());
            vo.add("CHILDLIST", replies);
            data.add(vo);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("pageNo", pageNo);
        out.addProperty("pageSize", size);
        out.addProperty("pageCount", (top.size() + size - 1) / size);
        out.addProperty("totalRecords", top.size());
        return Store.ok(out);
    }

    /** A like (praise absent) counts on the comment; praise -1 reports it. */
    static Store.Reply praise(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject c = first(s, row.kind, "id", p.get("commentid"));
        if (c == null) {
            return Store.fail(Store.FAILED, "评论不存在");
        }
        String field = "-1".equals(p.get("praise")) ? "REPORTNUM" : "PRAISENUM";
        c.addProperty(field, c.has(field) ? c.get(field).getAsInt() + 1 : 1);
        return Store.ok(null);
    }

    // ---- scrap-part categories and goods ---------------------------------------------------------

    /** The top categories. */
    static Store.Reply firstTypes(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        return Store.ok(children(s, row.kind, "0"));
    }

    /** The children of each top category asked for (typeId "1,2"). */
    static Store.Reply secondTypes(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        return childGroups(s, row.kind, p.get("typeId"), "firetName", "SecondTypeList");
    }

    /** The children of each second-level category asked for. */
    static Store.Reply thirdTypes(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        return childGroups(s, row.kind, p.get("typeId"), "secondName", "GoodsTypeList");
    }

    /** The third-level categories whose name holds the text, each with its parent's name. */
    static Store.Reply searchTypes(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        String text = p.getOrDefault("goodsName", "");
        JsonArray out = new JsonArray();
        for (JsonObject t : s.records(row.kind)) {
            JsonObject parent = first(s, row.kind, "typeId", Store.str(t, "parentId"));
            boolean third = parent != null && !Store.str(parent, "parentId").equals("0");
            if (third && !text.isEmpty() && Store.str(t, "typeName").contains(text)) {
                JsonArray one = new JsonArray();
                one.add(type(t));
                JsonObject vo = new JsonObject();
                vo.add("goodsId", t.get("typeId"));
                vo.add("goodsName", t.get("typeName"));
                vo.add("secondName", parent.get("typeName"));
                vo.add("GoodsTypeList", one);
                out.add(vo);
            }
        }
        return Store.ok(out);
    }

    /** The third-level categories asked for, in the tree of their parents. */
    static Store.Reply typeTree(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        List<String> wanted = ids(p.get("typeId"));
        JsonArray fList = new JsonArray();
        for (JsonObject first : s.records(row.kind)) {
            if (!Store.str(first, "parentId").equals("0")) {
                continue;
            }
            JsonArray sList = new JsonArray();
            int count = 0;
            for (JsonObject second : s.records(row.kind)) {
                if (!Store.str(second, "parentId").equals(Store.str(first, "typeId"))) {
                    continue;
                }
                JsonArray tList = new JsonArray();
                for (JsonObject third : s.records(row.kind)) {
                    if (Store.str(third, "parentId").equals(Store.str(second, "typeId"))
                            && wanted.contains(Store.str(third, "typeId"))) {
                        JsonObject t = new JsonObject();
                        t.add("ID", third.get("typeId"));
                        t.add("NAME", third.get("typeName"));
                        tList.add(t);
                    }
                }
                if (tList.size() > 0) {
                    JsonObject node = new JsonObject();
                    node.add("ID", second.get("typeId"));
                    node.add("Name", second.get("typeName"));
                    node.add("tList", tList);
                    sList.add(node);
                    count += tList.size();
                }
            }
            if (count > 0) {
                JsonObject node = new JsonObject();
                node.add("ID", first.get("typeId"));
                node.add("Name", first.get("typeName"));
                node.addProperty("Count", count);
                node.add("sList", sList);
                fList.add(node);
            }
        }
        JsonObject out = new JsonObject();
        out.add("fList", fList);
        return Store.ok(out);
    }

    /** The scrap goods of the categories (scrapIds) that fit each model (carModels), by category. */
    static Store.Reply goodsInfo(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        List<String> types = ids(p.get("scrapIds"));
        JsonArray out = new JsonArray();
        for (String carId : ids(p.get("carModels"))) {
            JsonObject m = first(s, "carModel", "carTypeId", carId);
            if (m == null) {
                continue;
            }
            Map<String, JsonArray> byType = new LinkedHashMap<>();
            for (JsonObject g : s.records(row.kind)) {
                if (types.contains(Store.str(g, "typeId")) && ids(Store.str(g, "carTypeIds")).contains(carId)) {
                    JsonObject info = Store.shown(g);
                    info.remove("carTypeIds");
                    byType.computeIfAbsent(Store.str(g, "typeId"), t -> new JsonArray()).add(info);
                }
            }
            JsonArray goodsList = new JsonArray();
            for (Map.Entry<String, JsonArray> t : byType.entrySet()) {
                JsonObject vo = new JsonObject();
                vo.add("GoodsType", first(s, "scrapType", "typeId", t.getKey()).get("typeName"));
                vo.add("GoodsInfos", t.getValue());
                goodsList.add(vo);
            }
            if (goodsList.size() > 0) {
                JsonObject vo = new JsonObject();
                vo.addProperty("CarModel", Store.str(m, "carBrand") + Store.str(m, "carClassify") + " " + Store.str(m, "carTypeName"));
                vo.add("GoodsList", goodsList);
                out.add(vo);
            }
        }
        return Store.ok(out);
    }

    /** Puts scrap goods (json: [{goodsId, specId, quality}]) into the user's cart. */
    static Store.Reply toCart(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray parts = new JsonParser().parse(p.getOrDefault("json", "[]")).getAsJsonArray();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : parts) {
            JsonObject part = e.getAsJsonObject();
            JsonObject g = first(s, row.kind, "goodsId", Store.str(part, "goodsId"));
            int qty = part.get("quality").getAsInt();
            if (g == null || qty <= 0 || qty > g.get("inventory").getAsInt()) {
                return Store.fail(Store.FAILED, g == null ? "商品不存在" : "库存不足");
            }
            JsonObject line = new JsonObject();
            line.add("id", g.get("goodsId"));
            line.add("memberId", user.get("id"));
            line.add("name", g.get("goodsName"));
            line.addProperty("status", "正常");
            line.addProperty("specTxt", "拆车件");
            line.add("specid", g.get("specId"));
            line.add("price", g.get("price"));
            line.add("showPrice", g.get("price"));
            line.add("showOldPrice", g.get("price"));
            // as the shop's cart lines: showAmount is the count in the cart, qty and amount the stock
            line.add("qty", new com.google.gson.JsonPrimitive(Store.str(g, "inventory")));
            line.add("amount", g.get("inventory"));
            line.addProperty("showAmount", qty);
            line.add("storeId", g.get("storeId"));
            line.add("storeName", g.get("storeName"));
            line.add("showpicture", g.get("showPicture"));
            line.addProperty("isChosed", 0);
            line.addProperty("goodsType", 1);
            lines.add(line);
        }
        for (JsonObject line : lines) {
            line.addProperty("cartDtlId", nextId(s, "cartGoods", "cartDtlId"));
            s.records("cartGoods").add(line);
        }
        return Store.ok(new JsonArray());
    }

    /** Adds scrap goods (json: [{billId, goodsId, specId, quality}]) to the user's purchase plans. */
    static Store.Reply toProgram(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray parts = new JsonParser().parse(p.getOrDefault("json", "[]")).getAsJsonArray();
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement e : parts) {
            JsonObject part = e.getAsJsonObject();
            JsonObject g = first(s, row.kind, "goodsId", Store.str(part, "goodsId"));
            JsonObject plan = first(s, "program", "billId", Store.str(part, "billId"));
            if (g == null || plan == null || !Store.str(plan, "memberId").equals(Store.str(user, "id"))) {
                return Store.fail(Store.FAILED, g == null ? "商品不存在" : "方案表不存在");
            }
            JsonObject goods = new JsonObject();
            goods.add("billId", plan.get("billId"));
            goods.add("memberId", user.get("id"));
            goods.add("goodsId", g.get("goodsId"));
            goods.add("name", g.get("goodsName"));
            goods.add("showPicture", g.get("showPicture"));
            goods.add("specId", g.get("specId"));
            goods.addProperty("specInfo", "拆车件");
            goods.add("oldPrice", g.get("price"));
            goods.add("nowPrice", g.get("price"));
            goods.add("quality", part.get("quality"));
            goods.addProperty("isClosed", 0);
            goods.add("platGoodsTypeID", g.get("typeId"));
            goods.add("platGoodsTypeName", first(s, "scrapType", "typeId", Store.str(g, "typeId")).get("typeName"));
            added.add(goods);
        }
        for (JsonObject goods : added) {
            goods.addProperty("id", nextId(s, "programGoods"));
            s.records("programGoods").add(goods);
            JsonObject plan = first(s, "program", "billId", Store.str(goods, "billId"));
            BigDecimal total = new BigDecimal(Store.str(plan, "totalAmount").isEmpty() ? "0" : Store.str(plan, "totalAmount"));
            plan.addProperty("totalAmount", total.add(goods.get("nowPrice").getAsBigDecimal()
                    .multiply(goods.get("quality").getAsBigDecimal())));
        }
        return Store.ok(new JsonArray());
    }

    // ---- the member's vehicles and car log ---------------------------------------------------------

    /** The user's vehicles, each with the names of its model. */
    static Store.Reply vehicles(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject v : mine(s, row.kind, user)) {
            out.add(vehicle(s, v));
        }
        return Store.ok(out);
    }

    /** One of the user's vehicles (carId). */
    static Store.Reply vehicle(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject v = myVehicle(s, row.kind, p.get("carId"), user);
        return v == null ? Store.fail(Store.FAILED, "车辆不存在") : Store.ok(vehicle(s, v));
    }

    /** Adds a vehicle of the user from the request's fields; the app reads the answer as a list. */
    static Store.Reply addVehicle(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject v = new JsonObject();
        v.addProperty("id", nextId(s, row.kind));
        v.add("memberId", user.get("id"));
        for (Map.Entry<String, String> f : p.entrySet()) {
            if (!f.getKey().equals("token")) {
                v.addProperty(f.getKey(), f.getValue());
            }
        }
        s.records(row.kind).add(v);
        return Store.ok(new JsonArray());
    }

    /** Makes one of the user's vehicles (carId) the default one. */
    static Store.Reply setDefault(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        if (myVehicle(s, row.kind, p.get("carId"), user) == null) {
            return Store.fail(Store.FAILED, "车辆不存在");
        }
        for (JsonObject v : mine(s, row.kind, user)) {
            v.addProperty("isDefault", Store.str(v, "id").equals(p.get("carId")) ? 1 : 0);
        }
        return Store.ok(new JsonArray());
    }

    /**
     * A vehicle's fuel log between fromDate and toDate (either may be empty), newest first, with
     * its totals: spent, present mileage, and the cost per kilometre over the fills that follow an
     * earlier one.
     */
    static Store.Reply carLogs(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject v = myVehicle(s, "memberVehicle", p.get("carId"), user);
        if (v == null) {
            return Store.fail(Store.FAILED, "车辆不存在");
        }
        Date from = date(p.get("fromDate")), to = date(p.get("toDate"));
        JsonArray dtl = new JsonArray();
        BigDecimal total = BigDecimal.ZERO, present = BigDecimal.ZERO, spent = BigDecimal.ZERO, driven = BigDecimal.ZERO;
        List<JsonObject> logs = logs(s, row.kind, p.get("carId"), user);
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject log = logs.get(i);
            Date added = date(Store.str(log, "addTime"));
            if ((from != null && added.before(from)) || (to != null && added.after(to))) {
                continue;
            }
            BigDecimal mileage = number(log, "mileage"), amount = number(log, "oilAmount");
            BigDecimal last = number(log, "lastMileage");
            JsonObject d = new JsonObject();
            d.add("billdtlId", log.get("id"));
            d.add("addTime", log.get("addTime"));
            d.add("oilType", log.get("oilType"));
            d.addProperty("mileage", mileage);
            d.addProperty("oilAmount", amount);
            d.addProperty("lastMileage", last);
            d.addProperty("lastOilAmount", number(log, "lastOilAmount"));
            if (last.signum() > 0) {
                d.addProperty("moneyPerKM", amount.divide(mileage.subtract(last), 2, RoundingMode.HALF_UP));
                spent = spent.add(amount);
                driven = driven.add(mileage.subtract(last));
            }
            dtl.add(d);
            total = total.add(amount);
            present = present.max(mileage);
        }
        JsonObject out = new JsonObject();
        JsonObject shown = vehicle(s, v);
        out.add("brandName", shown.get("brandName"));
        out.add("vin", v.get("vin"));
        out.add("engineNO", v.get("engineNo"));
        out.add("buyYear", v.get("buyYear"));
        out.addProperty("count", dtl.size());
        out.addProperty("totalamount", total);
        out.addProperty("presentKM", present);
        out.add("oilFee", driven.signum() > 0 ? new JsonPrimitive(spent.divide(driven, 2, RoundingMode.HALF_UP)) : JsonNull.INSTANCE);
        out.add("oilRecordDtl", dtl);
        return Store.ok(out);
    }

    /** The last fill of a vehicle: its mileage and amount, which the next fill starts from. */
    static Store.Reply lastCarLog(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        List<JsonObject> logs = logs(s, row.kind, p.get("carId"), user);
        if (logs.isEmpty()) {
            return Store.ok(null);
        }
        JsonObject last = logs.get(logs.size() - 1);
        JsonObject out = new JsonObject();
        out.addProperty("carId", Long.parseLong(p.get("carId")));
        out.addProperty("lastMileage", number(last, "mileage"));
        out.addProperty("lastOilAmount", number(last, "oilAmount"));
        return Store.ok(out);
    }

    // ---- helpers ---------------------------------------------------------------------------------------

    /** Ids sent as "3,5,8", "3,5,8," or "[3, 5, 8]". */
    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String id : String.valueOf(list).replaceAll("[\\[\\] \"]", "").split(",")) {
            if (!id.isEmpty() && !id.equals("null")) {
                out.add(id);
            }
        }
        return out;
    }

    private static JsonObject first(Store s, String kind, String field, String value) {
        for (JsonObject r : s.records(kind)) {
            if (value != null && Store.str(r, field).equals(value)) {
                return r;
            }
        }
        return null;
    }

    private static List<JsonObject> models(Store s, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.records("carModel")) {
            if (Store.str(m, field).equals(value)) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<JsonObject> mine(Store s, String kind, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.records(kind)) {
            if (Store.str(r, "memberId").equals(Store.str(user, "id"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static long nextId(Store s, String kind) {
        return nextId(s, kind, "id");
    }

    private static long nextId(Store s, String kind, String field) {
        long id = 0;
        for (JsonObject r : s.records(kind)) {
            id = Math.max(id, r.has(field) ? r.get(field).getAsLong() : 0);
        }
        return id + 1;
    }

    /** A model as a series' list shows it (CModel). */
    private static JsonObject cModel(JsonObject m) {
        JsonObject c = new JsonObject();
        c.add("ID", m.get("carTypeId"));
        c.add("NAME", m.get("carTypeName"));
        c.add("SCRAPCODE", m.get("scrap"));
        c.add("GEARBOX", m.get("gearbox"));
        c.add("DISPLACEMENT", m.get("displacement"));
        c.add("YEAR", m.get("year"));
        c.add("CLASSIFY", m.get("carClassify"));
        return c;
    }

    /** A model as the history and hot lists show it (Carmodel). */
    private static JsonObject carmodel(JsonObject m) {
        JsonObject c = new JsonObject();
        c.add("carId", m.get("carTypeId"));
        c.add("carBrand", m.get("carBrand"));
        c.add("carClassify", m.get("carClassify"));
        c.add("carType", m.get("carTypeName"));
        c.add("gearBox", m.get("gearbox"));
        c.add("engine", m.get("engine"));
        c.add("scrapCode", m.get("scrap"));
        c.add("year", m.get("year"));
        c.add("disPlaceMent", m.get("displacement"));
        return c;
    }

    private static JsonObject seriesHead(Store s, JsonObject series) {
        JsonObject brand = first(s, "carBrand", "carBrandID", Store.str(series, "brandId"));
        JsonObject vo = new JsonObject();
        vo.add("brandName", brand.get("carBrandName"));
        vo.add("BrandLogo", brand.get("carBrandLogo"));
        vo.add("seriesName", series.get("carClassName"));
        return vo;
    }

    /** A series with the given models, by emission standard (CarModelList, SearchVinVo). */
    private static JsonObject series(Store s, JsonObject series, List<JsonObject> models) {
        Map<String, JsonArray> byScrap = new LinkedHashMap<>();
        for (JsonObject m : models) {
            byScrap.computeIfAbsent(Store.str(m, "scrap"), c -> new JsonArray()).add(cModel(m));
        }
        JsonArray carmodels = new JsonArray();
        for (Map.Entry<String, JsonArray> scrap : byScrap.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("Scrap", scrap.getKey());
            c.addProperty("Scraps", scrap.getKey());
            c.add("CModel", scrap.getValue());
            carmodels.add(c);
        }
        JsonObject vo = seriesHead(s, series);
        vo.add("Carmodel", carmodels);
        return vo;
    }

    private static List<JsonObject> topComments(Store s, String carId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.records("carComment")) {
            if (Store.str(c, "carID").equals(carId) && !c.has("replyId")) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject type(JsonObject t) {
        JsonObject out = new JsonObject();
        out.add("typeId", t.get("typeId"));
        out.add("typeName", t.get("typeName"));
        return out;
    }

    private static JsonArray children(Store s, String kind, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : s.records(kind)) {
            if (Store.str(t, "parentId").equals(parentId)) {
                out.add(type(t));
            }
        }
        return out;
    }

    private static Store.Reply childGroups(Store s, String kind, String typeIds, String nameField, String listField) {
        JsonArray out = new JsonArray();
        for (String id : ids(typeIds)) {
            JsonObject parent = first(s, kind, "typeId", id);
            if (parent != null) {
                JsonObject vo = new JsonObject();
                vo.add(nameField, parent.get("typeName"));
                vo.add(listField, children(s, kind, id));
                out.add(vo);
            }
        }
        return out.size() == 0 ? Store.fail(Store.FAILED, "类目不存在") : Store.ok(out);
    }

    private static JsonObject myVehicle(Store s, String kind, String carId, JsonObject user) {
        for (JsonObject v : mine(s, kind, user)) {
            if (Store.str(v, "id").equals(carId)) {
                return v;
            }
        }
        return null;
    }

    /** A vehicle as the app reads it: carId and its model's names besides its own fields. */
    private static JsonObject vehicle(Store s, JsonObject v) {
        JsonObject out = Store.shown(v);
        JsonObject m = first(s, "carModel", "carTypeId", Store.str(v, "carType"));
        out.add("carId", v.get("id"));
        if (m != null) {
            out.add("brandName", m.get("carBrand"));
            out.add("carSeriesName", m.get("carClassify"));
            out.add("carTypeName", m.get("carTypeName"));
        }
        return out;
    }

    /** The user's fuel log of one vehicle, oldest first. */
    private static List<JsonObject> logs(Store s, String kind, String carId, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : mine(s, kind, user)) {
            if (Store.str(log, "carId").equals(carId)) {
                out.add(log);
            }
        }
        return out;
    }

    private static BigDecimal number(JsonObject r, String field) {
        String v = Store.str(r, field);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** A date sent as yyyy-M-d (or with a time after it); null when empty. */
    private static Date date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(text.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("date " + text, e);
        }
    }
}
