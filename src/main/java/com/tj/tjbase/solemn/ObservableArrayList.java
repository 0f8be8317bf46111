package com.tj.tjbase.solemn;

import java.util.ArrayList;

/**
 * An ArrayList that tells a listener about each element added through add(E). Bulk adds
 * (addAll) are not reported.
 */
public class ObservableArrayList<E> extends ArrayList<E> {

    private final OnListAddListener listener;

    public ObservableArrayList(OnListAddListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean add(E e) {
        boolean added = super.add(e);
        if (added && listener != null) {
            listener.add(this, size() - 1);
        }
        return added;
    }

    public interface OnListAddListener {
        /**
         * The list and the index of the element just added.
         */
        void add(ArrayList views, int index);
    }
}
