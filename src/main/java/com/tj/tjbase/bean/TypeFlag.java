package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * Where a content item comes from (the server's fromFlag): a normal column, a special (专题), whose
 * requests add its cId, or a media account, whose items are addressed by their own id.
 */
public enum TypeFlag implements Serializable {
    NORMAL(0), SPECIAL(1), MEDIA(2);

    private final int mFromFlag;

    TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public int getmFromFlag() {
        return mFromFlag;
    }

    /**
     * Null for a flag no type has.
     */
    public static TypeFlag valueOf(int fromFlag) {
        for (TypeFlag flag : values()) {
            if (flag.mFromFlag == fromFlag) {
                return flag;
            }
        }
        return null;
    }
}
