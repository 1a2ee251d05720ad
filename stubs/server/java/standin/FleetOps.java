package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static standin.Store.fail;
import static standin.Store.first;
import static standin.Store.km;
import static standin.Store.ok;
import static standin.Store.shown;
import static standin.Store.str;

/**
 * Stand-in for the app's servers (test code, not the app): the operations "fleet.NAME" of the fleet
 * and logistics part (endpoints-fleet.txt) whose answers the generic operations can't make: the
 * platform's sign-in and the fleet credentials it keeps, a bus's live stops, the ride and cargo
 * boards' filters and distances, a new fleet's number, and applications with what the inbox reads.
 * Each answer is made from the kept records and the request.
 */
final class FleetOps {

    private FleetOps() {
    }

    /**
     * The platform's sign-in: a known platform account is let in, and the password it was sent is
     * kept (kind fleetCredential) as that account's fleet credential.
     */
    static Store.Reply login(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject account = first(s.records("platformUser"), "user_name", p.get("user_name"));
        if (account == null) {
            return fail(Store.NEED_LOGIN, "用户名或密码错误");
        }
        if (account(s, p.get("user_name"), p.get("password")) == null) {
            JsonObject credential = new JsonObject();
            credential.addProperty("user_name", p.get("user_name"));
            credential.addProperty("password", p.get("password"));
            s.records("fleetCredential").add(credential);
        }
        return ok(shown(account));
    }

    /**
     * The account whose kept fleet credential the user name and password are: its shop account, or
     * its platform record where it has none; null where they match no kept credential.
     */
    static JsonObject account(Store s, String name, String password) {
        for (JsonObject kept : s.records("fleetCredential")) {
            if (str(kept, "user_name").equals(name) && str(kept, "password").equals(password)) {
                JsonObject shop = first(s.records("user"), "account", name);
                return shop != null ? shop : first(s.records("platformUser"), "user_name", name);
            }
        }
        return null;
    }

    /**
     * A bus's stops: its departure, its via points and its destination, numbered from 1. While it
     * runs (today within its dates, its car located) the answer has state 0, the stop nearest the
     * car and today's departure and arrival times; otherwise state 1 (not under way).
     */
    static Store.Reply position(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        JsonObject bus = first(s.records("bus"), "bus_id", p.get("bus_id"));
        if (bus == null) {
            return fail(Store.FAILED, "记录不存在");
        }
        JsonArray stops = new JsonArray();
        stops.add(stop(str(bus, "departure_place")));
        JsonElement via = bus.get("bus_approach");
        if (via != null && via.isJsonPrimitive() && str(bus, "bus_approach").startsWith("[")) {
            via = new JsonParser().parse(str(bus, "bus_approach"));
        }
        for (JsonElement e : via != null && via.isJsonArray() ? via.getAsJsonArray() : new JsonArray()) {
            stops.add(e.getAsJsonObject().deepCopy());
        }
        stops.add(stop(str(bus, "destination_place")));
        for (int i = 0; i < stops.size(); i++) {
            stops.get(i).getAsJsonObject().addProperty("id", i + 1);
            stops.get(i).getAsJsonObject().addProperty("arrival_time", "");
        }
        JsonObject out = new JsonObject();
        out.addProperty("bus_id", str(bus, "bus_id"));
        out.add("bus_approach_list", stops);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonObject car = first(s.records("vehiclePosition"), "vehicle_id", str(bus, "vehicle_id"));
        boolean runs = today.compareTo(day(str(bus, "departure_date"))) >= 0
                && today.compareTo(day(str(bus, "closing_date"))) <= 0
                && number(str(car, "gprs_x")) != null && number(str(car, "gprs_y")) != null;
        out.addProperty("state", runs ? 0 : 1);
        if (runs) {
            int nearest = 0;
            double best = Double.MAX_VALUE;
            for (JsonElement e : stops) {
                Double lat = number(str(e.getAsJsonObject(), "latitude"));
                Double lng = number(str(e.getAsJsonObject(), "longitude"));
                if (lat != null && lng != null) {
                    double d = km(number(str(car, "gprs_x")), number(str(car, "gprs_y")), lat, lng);
                    if (d < best) {
                        best = d;
                        nearest = e.getAsJsonObject().get("id").getAsInt();
                    }
                }
            }
            out.addProperty("bus_approach_id", nearest);
            out.addProperty("departure_time", today + " " + clock(str(bus, "departure_time")) + ".000");
            out.addProperty("arrival_time", today + " " + clock(str(bus, "arrival_time")) + ".000");
        }
        return ok(out);
    }

    /**
     * The ride and cargo boards: the records the row selects released within the time sent
     * (timeaddr 3 half an hour, 2 one hour, 1 two hours, 0 any), within distance_range metres of
     * lat,lng, and within the seat, weight and volume bounds sent (-1 none); each with its distance
     * from the caller (field juli of a car's offer, distance of a request), one page of them.
     */
    static Store.Reply board(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Map<String, String> all = new HashMap<>(p);
        all.remove("pageSize");
        Store.Reply found = s.run(row.as("list"), all);
        if (!found.ok) {
            return found;
        }
        String field = row.kind.equals("ownerOffer") ? "juli" : "distance";
        int minutes = "3".equals(p.get("timeaddr")) ? 30 : "2".equals(p.get("timeaddr")) ? 60 : "1".equals(p.get("timeaddr")) ? 120 : 0;
        Double lat = number(p.get("lat")), lng = number(p.get("lng")), range = number(p.get("distance_range"));
        JsonArray out = new JsonArray();
        for (JsonElement e : found.data.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            Date released = date(str(r, "release_time"));
            if (minutes > 0 && (released == null || System.currentTimeMillis() - released.getTime() > minutes * 60000L)) {
                continue;
            }
            if (!within(r, "seat", p.get("minseat"), p.get("maxseat")) || !within(r, "tonnage", p.get("mindun"), p.get("maxdun"))
                    || !within(r, "cubic_meter", p.get("minmeter"), p.get("maxmeter"))) {
                continue;
            }
            r.addProperty(field, "");
            Double there = number(str(r, "latitude")), thereLng = number(str(r, "longitude"));
            if (lat != null && lng != null && there != null && thereLng != null) {
                double d = km(lat, lng, there, thereLng);
                if (range != null && d * 1000 > range) {
                    continue;
                }
                r.addProperty(field, String.format(Locale.ROOT, "%.1fKM", d));
            }
            out.add(r);
        }
        return ok(Store.page(out, p));
    }

    /** A new temporary fleet, numbered T and its id in four digits. */
    static Store.Reply build(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Store.Reply id = s.run(row.as("add"), p);
        if (id.ok) {
            JsonObject fleet = s.byId(row.kind, id.data.getAsLong());
            fleet.addProperty("fleet_number", String.format(Locale.ROOT, "T%04d", id.data.getAsLong()));
        }
        return id;
    }

    /**
     * An application to change the car in, or to quit, a fleet: with the applicant's name, the
     * fleet's nature and (quitting) the car the applicant drives in it, as the inbox reads them.
     */
    static Store.Reply apply(Store s, Store.Row row, Map<String, String> p, JsonObject user) {
        Store.Reply id = s.run(row.as("add"), p);
        if (id.ok) {
            JsonObject application = s.byId(row.kind, id.data.getAsLong());
            JsonObject fleet = first(s.records("fleet"), "fleet_id", p.get("fleet_id"));
            application.addProperty("name", str(user, "userName").isEmpty() ? str(user, "full_name") : str(user, "userName"));
            application.addProperty("application_nature", str(fleet, "fleet_nature"));
            if (!application.has("application_vehicle_id")) {
                for (JsonObject member : s.records("fleetMember")) {
                    if (str(member, "fleet_id").equals(p.get("fleet_id")) && str(member, "memberId").equals(str(user, "id"))) {
                        application.addProperty("application_vehicle_id", str(member, "vehicle_id"));
                    }
                }
            }
        }
        return id;
    }

    private static JsonObject stop(String place) {
        JsonObject stop = new JsonObject();
        stop.addProperty("location_1", place);
        stop.addProperty("location_2", place);
        return stop;
    }

    /** Whether the record's field lies within the bounds (-1 or none: no bound). */
    private static boolean within(JsonObject r, String field, String min, String max) {
        Double v = number(str(r, field)), low = number(min), high = number(max);
        return v == null || (low == null || low < 0 || v >= low) && (high == null || high < 0 || v <= high);
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }

    /** The day of "yyyy-MM-dd HH:mm:ss". */
    private static String day(String time) {
        return time.split(" ")[0];
    }

    /** The time of day of "yyyy-MM-dd HH:mm[:ss]", to the second. */
    private static String clock(String time) {
        String t = time.contains(" ") ? time.split(" ")[1] : time;
        return t.length() == 5 ? t + ":00" : t;
    }

    private static Date date(String time) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException other) {
                // the next pattern
            }
        }
        return null;
    }
}
