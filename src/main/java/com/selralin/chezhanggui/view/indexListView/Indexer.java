/*
 * Declares one lookup from a section string to an integer start position.
 */
package com.selralin.chezhanggui.view.indexListView;

public interface Indexer {
    int getStartPositionOfSection(String c);
}
