/*
 * Stand-in backend for tests and the start command (not the product's server): a small HTTP server on
 * 127.0.0.1 that answers the app's own API hosts (pointed here by TJBase's with*Host settings) on a free
 * port, and, for the hosts written into the code (stubs/server/hosts, read through jdk.net.hosts.file),
 * the same routes over HTTPS on port 443 with a certificate it makes for those names.
 * Each area of the backend is a Service that registers its routes; its data lies in stubs/server/data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** One area of the backend. */
    public interface Service {
        void register(StubServer server);
    }

    /** Answers one path; the returned object is written as JSON (a String as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** The areas served; each new area is added here. */
    private static final Service[] SERVICES = {
            new AdService(),
            new UserService(),
            new VideoService(),
            new IntegralShopService(),
            new BaseService(),
            new CircleService(),
            new FusionService(),
            new BarrageService(),
            new HuodongService(),
            new SurveyService(),
            new WebService(),
            new PushLiveService(),
            new UploadService(),
            new StartService(),
            new LiveService(),
            new SearchService(),
            new ContentService(),
            new BusService(),
            new CisService(),
            new RewardService(),
            new AudioService(),
            new RaffleService(),
            new VoteService(),
            new MediaSubService(),
            new HomeService(),
            new WeatherService(),
            new MmsService(),
            new StreamPageService(),
    };

    private static final String CLIENT = "amc/client/";

    private static StubServer instance;
    /** JVM-wide key (System properties) of the HttpsServer that holds port 443 now. */
    private static final String HTTPS_OWNER = "stubserver.https.owner";

    private final HttpServer http;
    private HttpsServer https;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        for (Service service : SERVICES) {
            service.register(this);
        }
    }

    /** Starts the server once per JVM (HTTP on a free port, HTTPS on 443 for the written-in hosts). */
    public static synchronized StubServer start() {
        try {
            if (instance == null) {
                StubServer server = new StubServer(Integer.getInteger("stub.port", 0));
                server.http.start();
                server.startHttps();
                instance = server;
            } else if (instance.https != null && System.getProperties().get(HTTPS_OWNER) != instance.https) {
                // another Robolectric sandbox (its own copy of this class) took port 443 meanwhile
                instance.startHttps();
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        return instance;
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Also answers plain HTTP on this fixed port (for a host written in the code with its port). Another
     * JVM may hold the port for a while: wait for it, then go on without.
     */
    public void listenHttp(int port) {
        for (int tries = 0; ; tries++) {
            try {
                HttpServer extra = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                extra.createContext("/", this::serve);
                extra.setExecutor(Executors.newCachedThreadPool());
                extra.start();
                return;
            } catch (IOException e) {
                if (tries == 60) {
                    System.err.println("stub server: port " + port + " is taken, its hosts are not answered here");
                    return;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Reads stubs/server/data/NAME as JSON (from the test class path, else from the source folder). */
    public static JsonElement data(String name) {
        try (InputStream in = open(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubserver/" + name);
        return in != null ? in : new FileInputStream(new File(dir(), "data/" + name));
    }

    private static File dir() {
        return new File(System.getProperty("stub.dir", "stubs/server"));
    }

    private void startHttps() throws Exception {
        File hosts = new File(dir(), "hosts");
        if (!hosts.isFile()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length > 1 && !parts[0].startsWith("#")) {
                names.addAll(Arrays.asList(parts).subList(1, parts.length));
            }
        }
        // one certificate per JVM: every Robolectric sandbox starts its own copy of this class, and
        // the clients already made trust the store made first
        File store = new File(System.getProperty("stubserver.tls.store", ""));
        if (!store.isFile()) {
            store = File.createTempFile("stub-tls", ".p12");
            store.delete();
            store.deleteOnExit();
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String name : names) {
                san.append(",dns:").append(name);
            }
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", "stubpass", "-keypass", "stubpass")
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            System.setProperty("stubserver.tls.store", store.getPath());
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "stubpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "stubpass".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // the clients in this JVM trust the certificate made here
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // the server of an earlier sandbox gives port 443 up to this one
        Object previous = System.getProperties().get(HTTPS_OWNER);
        if (previous instanceof HttpServer) {
            ((HttpServer) previous).stop(0);
        }
        // another JVM on this machine may hold the port for a while: wait for it, then go on with HTTP only
        https = null;
        for (int tries = 0; https == null; tries++) {
            try {
                https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                        Integer.getInteger("stub.https.port", 443)), 0);
            } catch (java.net.BindException e) {
                if (tries == 60) {
                    System.err.println("stub server: port 443 is taken, the written-in hosts are not answered here");
                    return;
                }
                Thread.sleep(500);
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        System.getProperties().put(HTTPS_OWNER, https);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        // the own API hosts end in amc/client/: routes are the suffixes after any host
        Handler handler = routes.get(request.path.startsWith(CLIENT) ? request.path.substring(CLIENT.length()) : request.path);
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Object result = handler == null ? null : handler.handle(request);
            if (handler == null) {
                status = 404;
                out = ("no route " + request.path).getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof String && ((String) result).startsWith("<!DOCTYPE html>")) {
                // a page (the stream host's detail page)
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "application/octet-stream";
            } else {
                out = (result instanceof String ? (String) result : gson.toJson(result))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // the comment pages (assets/comment/) ask for comments themselves, from a file:// page
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** One call: method, path without the leading host part, and its query, form and multipart fields merged. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> params = new LinkedHashMap<>();
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String raw = exchange.getRequestURI().getPath();
            // repeated slashes count as one, as web servers merge them
            String merged = raw.replaceAll("/{2,}", "/");
            path = merged.startsWith("/") ? merged.substring(1) : merged;
            parseForm(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(bytes);
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            body = bytes.toString(StandardCharsets.UTF_8);
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            } else if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String text, String boundary) {
            for (String part : text.split("--" + boundary.replace("\"", ""))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                params.put(key, part.substring(0, head).contains("filename=\"") ? "file:" + value.length() : value);
            }
        }
    }
}
