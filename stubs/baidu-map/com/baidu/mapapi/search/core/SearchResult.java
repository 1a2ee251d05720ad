/* Stand-in for the Baidu map SDK (no registry serves it): the base of every search result. */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }
}
