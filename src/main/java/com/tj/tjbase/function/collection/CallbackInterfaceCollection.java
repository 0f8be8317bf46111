package com.tj.tjbase.function.collection;

/**
 * Result of a collect toggle: CollectionHandler.IsCollectionAdd (1) or IsCollectionCancel (0).
 */
public interface CallbackInterfaceCollection {
    void onComplete(int status);
}
