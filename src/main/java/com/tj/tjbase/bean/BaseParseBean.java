package com.tj.tjbase.bean;

/**
 * A response read with Gson whose payload sits under "data".
 */
public class BaseParseBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
