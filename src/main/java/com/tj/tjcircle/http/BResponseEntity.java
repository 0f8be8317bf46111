package com.tj.tjcircle.http;

/**
 * Answer of the BB host read by Gson: the payload sits under "data".
 */
public class BResponseEntity<T> {

    private T data;

    public T getData() {
        return data;
    }
}
