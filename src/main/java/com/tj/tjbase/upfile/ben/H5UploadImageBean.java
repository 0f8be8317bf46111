package com.tj.tjbase.upfile.ben;

/**
 * An answer of the BB host read with Gson (the image upload, the report): errCode 0 is success, else
 * errMsg says why; an uploaded image comes with its url and storage key.
 */
public class H5UploadImageBean {

    private int errCode;
    private String errMsg;
    private String url;
    private String objKey;

    public boolean isSuccess() {
        return errCode == 0;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getObjKey() {
        return objKey;
    }
}
