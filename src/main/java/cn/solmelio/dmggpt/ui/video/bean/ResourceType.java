package cn.solmelio.dmggpt.ui.video.bean;

/**
 * The kind of resource an ad carries.
 */
public enum ResourceType {
    IMG(1), VIDEO(2);

    private final int value;

    ResourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
