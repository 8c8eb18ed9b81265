/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionResult (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). The answer of a suggestion search: the suggested keywords.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    private List<String> allSuggestions;

    /** Null when nothing was suggested. */
    public List<String> getAllSuggestions() {
        return allSuggestions;
    }
}
