/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.SearchResult (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). The outcome of a search: error is NO_ERROR when it found something.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, AMBIGUOUS_ROURE_ADDR, NOT_SUPPORT_BUS, ST_EN_TOO_NEAR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
