package com.tj.tjbase.function.collection;

/**
 * Told by CollectionLayout whether the content is collected after a toggle.
 */
public interface CollectionListener {
    void collectionStatus(boolean isCollection);
}
