/* Stand-in for the Baidu map SDK (no registry serves it): hears the answers of a suggestion search. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
