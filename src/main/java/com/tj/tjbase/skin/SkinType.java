package com.tj.tjbase.skin;

/**
 * The app's colour skins; the name is what the skin manager loads.
 */
public enum SkinType {
    SKIN_RED("red"), SKIN_GREY("grey"), SKIN_BLUE("blue");

    private final String skinName;

    SkinType(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinName() {
        return skinName;
    }
}
