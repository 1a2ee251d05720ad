package standin;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers (test code, not the app): the operations of the start and
 * account part that the table's can't make, named account.NAME in endpoints-account.txt: the home
 * menu's switches and the home banners' view counts. Each answer is made from the kept records and
 * the request's fields.
 */
final class AccountOps {

    private AccountOps() {
    }

    /**
     * Switches a home menu item (key 1) on or off: the app sends the openStatus the item shows, and
     * the item takes the other one.
     */
    static Store.Reply menuOpen(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject item = kept(s, row, p);
        if (item == null) {
            return Store.fail(Store.FAILED, "记录不存在");
        }
        item.addProperty("openstatus", "0".equals(p.get("openStatus")) ? 1 : 0);
        return Store.ok(null);
    }

    /** Counts one view of a banner (key 1) in its record's VIEWCOUNT. */
    static Store.Reply adView(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject banner = kept(s, row, p);
        if (banner == null) {
            return Store.fail(Store.FAILED, "记录不存在");
        }
        banner.addProperty("VIEWCOUNT", (banner.has("VIEWCOUNT") ? banner.get("VIEWCOUNT").getAsInt() : 0) + 1);
        return Store.ok(null);
    }

    /** The kept record of the row's kind whose key 1 field has the request's value. */
    private static JsonObject kept(Store s, Store.Row row, Map<String, String> p) {
        String[] key = row.keys.get(0);
        for (JsonObject r : s.records(row.kind)) {
            if (Store.str(r, key[1]).equals(p.get(key[0]))) {
                return r;
            }
        }
        return null;
    }
}
