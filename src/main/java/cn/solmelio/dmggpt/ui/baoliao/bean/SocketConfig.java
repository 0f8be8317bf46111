package cn.solmelio.dmggpt.ui.baoliao.bean;

/**
 * Where files of one kind are uploaded (JsonParser.getFileUploadInfo): the upload server's ip and
 * port, and the kind of upload.
 */
public class SocketConfig {
    private String serverIp;
    private int port;
    private int type;

    public SocketConfig(String serverIp, int port, int type) {
        this.serverIp = serverIp;
        this.port = port;
        this.type = type;
    }
}
