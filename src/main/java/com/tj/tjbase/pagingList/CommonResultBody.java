package com.tj.tjbase.pagingList;

/**
 * Description:列表请求返回的数据体 {"suc":..,"message":..,"data":..}
 */
public class CommonResultBody<T> {

    /**
     * "1" means success. Read from JSON by Gson, so the names follow the server keys.
     */
    private String suc;
    private String message;
    private T data;

    public void setSuc(String suc) {
        this.suc = suc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
