/*
 * Stand-in for the Baidu map SDK (no registry serves it): the place list its searches answer from,
 * read once from places.tsv beside this file (city, name, address, latitude, longitude). A place
 * is found when its name or address holds the keyword; its uid is its row in the list.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {

    private static List<String[]> rows;

    private PlaceList() {
    }

    /** The places of the city (with or without its 市) that hold the keyword, in the list's order. */
    public static List<PoiInfo> inCity(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        String name = city == null ? "" : city.trim().endsWith("市") ? city.trim() : city.trim() + "市";
        List<String[]> all = rows();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i)[0].equals(name) && holds(all.get(i), keyword)) {
                found.add(place(i));
            }
        }
        return found;
    }

    /** The places within radius metres of the point that hold the keyword, nearest first. */
    public static List<PoiInfo> nearby(final LatLng point, int radius, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (int i = 0; point != null && i < rows().size(); i++) {
            PoiInfo place = place(i);
            if (holds(rows().get(i), keyword) && DistanceUtil.getDistance(point, place.location) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location));
            }
        });
        return found;
    }

    /** The place of that uid, or null. */
    public static PoiInfo byUid(String uid) {
        for (int i = 0; i < rows().size(); i++) {
            if (String.valueOf(i).equals(uid)) {
                return place(i);
            }
        }
        return null;
    }

    /** The place nearest the point, or null for no point. */
    public static PoiInfo nearest(LatLng point) {
        PoiInfo nearest = null;
        for (int i = 0; point != null && i < rows().size(); i++) {
            PoiInfo place = place(i);
            if (nearest == null || DistanceUtil.getDistance(point, place.location)
                    < DistanceUtil.getDistance(point, nearest.location)) {
                nearest = place;
            }
        }
        return nearest;
    }

    /** Page pageNum (from 0) of pageCapacity places (10 when unset); empty past the last. */
    public static List<PoiInfo> page(List<PoiInfo> found, int pageNum, int pageCapacity) {
        int size = pageCapacity > 0 ? pageCapacity : 10;
        int from = Math.min(found.size(), Math.max(0, pageNum) * size);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
    }

    /** An empty keyword finds nothing. */
    private static boolean holds(String[] row, String keyword) {
        String word = keyword == null ? "" : keyword.trim();
        return !word.isEmpty() && (row[1].contains(word) || row[2].contains(word));
    }

    private static PoiInfo place(int index) {
        String[] row = rows().get(index);
        PoiInfo place = new PoiInfo();
        place.uid = String.valueOf(index);
        place.name = row[1];
        place.address = row[2];
        place.location = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
        return place;
    }

    private static synchronized List<String[]> rows() {
        if (rows == null) {
            List<String[]> read = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PlaceList.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.startsWith("#") && !line.trim().isEmpty()) {
                        read.add(line.split("\t"));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv", e);
            }
            rows = read;
        }
        return rows;
    }
}
