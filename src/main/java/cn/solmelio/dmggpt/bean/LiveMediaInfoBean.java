package cn.solmelio.dmggpt.bean;

import com.tj.tjbase.rainbow.bean.MediaBean;

import java.util.List;

/**
 * The media accounts of a live room (read by Gson): its own account and the matrix accounts.
 */
public class LiveMediaInfoBean {

    private MediaBean mpData;
    private List<MediaBean> matrixMps;

    public MediaBean getMpData() {
        return mpData;
    }

    public List<MediaBean> getMatrixMps() {
        return matrixMps;
    }
}
