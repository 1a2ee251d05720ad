/*
 * Collects string request parameters in a HashMap and can render them as one line of text; putting
 * an existing key replaces its value.
 */
package com.selralin.chezhanggui.obdmk.utils;

import java.util.HashMap;
import java.util.Iterator;

public class AjaxParams {
    private HashMap<String,String> mMaps = new HashMap<String, String>();

    /**
     * Returns the map itself, not a copy, so entries added through it also appear in toString.
     */
    public HashMap<String, String> getmMaps() {
        return mMaps;
    }

    public void put(String key, String val){
        mMaps.put(key,val);
    }

    @Override
    public String toString() {
        StringBuffer params = new StringBuffer();
        Iterator it = mMaps.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Each entry becomes key:value; in HashMap iteration order, not insertion order. For
            // example, a→1 gives "a:1;", and an empty map gives "".
            params.append(key+":"+mMaps.get(key)+";");
        }
        return params.toString();
    }
}
