package cn.solmelio.dmggpt.ui.liveroom.bullet;

import org.json.JSONException;
import org.json.JSONObject;

import cn.solmelio.dmggpt.ui.liveroom.bean.Flower;

/**
 * What a barrage (弹幕) gift message carries about the gift.
 */
public class BulletInfo {

    /**
     * The gift as sent with addFlowersLog, in the keys of the room's flowersOption entries (read
     * back from the flower log's flowerJson): type, name, picUrl, amount.
     */
    public static String getFlowerJson(Flower flower) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", flower.getType());
            json.put("name", flower.getTitle());
            json.put("picUrl", flower.getImageUrl());
            json.put("amount", flower.getAmount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
