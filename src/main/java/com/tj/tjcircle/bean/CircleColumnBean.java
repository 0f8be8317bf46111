package com.tj.tjcircle.bean;

/**
 * A tab of the circle home: type 1 is the topic square, type 2 the circle.
 */
public class CircleColumnBean {

    private static final int TYPE_SQUARE = 1;
    private static final int TYPE_CIRCLE = 2;

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSquareType() {
        return type == TYPE_SQUARE;
    }

    public boolean isCircleType() {
        return type == TYPE_CIRCLE;
    }
}
