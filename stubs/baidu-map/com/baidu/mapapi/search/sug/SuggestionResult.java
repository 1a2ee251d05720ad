/* Stand-in for the Baidu map SDK (no registry serves it): the place names suggested for a prefix. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    private List<Object> allSuggestions;

    public List<Object> getAllSuggestions() {
        return allSuggestions;
    }
}
