// Stand-in for the live rooms' barrage (弹幕) socket server (not the real service): a WebSocket relay per room.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The barrage server of the live rooms on ws://127.0.0.1:PORT/barrage (url()). A client joins the
 * room of its query's liveroomId and sends nodes {"needExamine":bool,"content":{...}}; a node that
 * needs no review is relayed to every client of the room (the sender too) as {"content":{...}},
 * one that needs review is held (held()).
 */
public final class BarrageService implements StubServer.Service {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static volatile ServerSocket socket;
    private static final Map<String, List<OutputStream>> ROOMS = new ConcurrentHashMap<>();
    private static final List<JsonObject> HELD = Collections.synchronizedList(new ArrayList<>());

    /** ws://127.0.0.1:PORT/barrage, the barrageServerUrl of the live rooms. */
    public static String url() {
        return "ws://127.0.0.1:" + socket.getLocalPort() + "/barrage";
    }

    /** The nodes held for review, oldest first. */
    public static List<JsonObject> held() {
        synchronized (HELD) {
            return new ArrayList<>(HELD);
        }
    }

    @Override
    public void register(StubServer server) {
        synchronized (BarrageService.class) {
            if (socket != null) {
                return;
            }
            try {
                socket = new ServerSocket(Integer.getInteger("stub.barrage.port", 0), 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException("barrage server did not start", e);
            }
        }
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread serve = new Thread(() -> serve(client), "barrage-client");
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "barrage-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(Socket client) {
        String room = null;
        OutputStream out = null;
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = s.getOutputStream();
            String request = readHead(in);
            String path = request.split(" ")[1];
            room = path.contains("liveroomId=") ? path.substring(path.indexOf("liveroomId=") + 11).split("&")[0] : "";
            String key = "";
            for (String line : request.split("\r\n")) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            ROOMS.computeIfAbsent(room, r -> new CopyOnWriteArrayList<>()).add(out);
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long length = b1 & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // The FIN bit is never read, and continuation (0) and binary (2) frames are
                // dropped, so a text message split over several frames is not relayed as a
                // WebSocket server would reassemble it.
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    send(out, 8, new byte[0]);
                    return;
                } else if (opcode == 9) {
                    send(out, 10, payload);
                } else if (opcode == 1) {
                    receive(room, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            if (room != null && ROOMS.containsKey(room)) {
                ROOMS.get(room).remove(out);
            }
        }
    }

    private static void receive(String room, String text) throws IOException {
        JsonObject node = JsonParser.parseString(text).getAsJsonObject();
        if (node.has("needExamine") && node.get("needExamine").getAsBoolean()) {
            HELD.add(node);
            return;
        }
        JsonObject relayed = new JsonObject();
        relayed.add("content", node.get("content"));
        byte[] bytes = relayed.toString().getBytes(StandardCharsets.UTF_8);
        for (OutputStream member : ROOMS.getOrDefault(room, Collections.emptyList())) {
            try {
                send(member, 1, bytes);
            } catch (IOException e) {
                ROOMS.get(room).remove(member);
            }
        }
    }

    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length < 65536) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        } else {
            frame.write(127);
            for (int i = 7; i >= 0; i--) {
                frame.write((int) ((long) payload.length >> (8 * i)) & 0xff);
            }
        }
        frame.write(payload);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int c = in.read();
            if (c < 0) {
                throw new IOException("closed");
            }
            head.write(c);
            matched = (c == '\r' && (matched == 0 || matched == 2)) || (c == '\n' && (matched == 1 || matched == 3)) ? matched + 1 : 0;
        }
        return head.toString(StandardCharsets.US_ASCII.name());
    }
}
