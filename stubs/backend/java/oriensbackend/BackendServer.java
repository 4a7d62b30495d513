// Stand-in for the app's backend: a small HTTP server on this machine that answers the app's
// Volley requests (Contacts_URL) from the state kept in Store.
package oriensbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The backend replacement. Requests to {@code <base>/storeService/<name>} go to the endpoint
 * registered under that name; {@code <base>/images/<file>} serves the catalogue's pictures.
 * <p>
 * Endpoint groups: every class of this package whose name ends in "Api" and that has
 * {@code public static void install(BackendServer server)} is installed at start, so a new area
 * is a new file. An area registers its endpoints with {@link #on} / {@link #onPrefix} and keeps
 * its own state through {@link Store#area(Class)} if Store's users, sessions and carts don't
 * cover it.
 */
public class BackendServer {

    /** One endpoint: computes the answer (a JsonElement, or byte[] for files) of one request. */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    private static final String SERVICE = "/storeService/";
    private static final String IMAGES = "/images/";

    private static BackendServer shared;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Path dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> prefixEndpoints = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> rawHandlers = new ConcurrentHashMap<>();

    private BackendServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.store = new Store(dataDir);
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the data in stubs/backend/data. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, dataDir());
        installAreas(server);
        server.http.start();
        return server;
    }

    /**
     * The one server of the tests run in this class loader, started on a free port at the first
     * call, with "oriens.base_url" pointed at it. Call it before anything loads Contacts_URL
     * (e.g. in @BeforeClass): the app reads that setting once.
     */
    public static synchronized BackendServer startShared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("oriens.base_url", shared.baseUrl());
        }
        return shared;
    }

    /** The address to give the app as "oriens.base_url"; ends with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers the endpoint answering {@code storeService/<name>}. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Registers the endpoint answering every {@code storeService/<prefix>...} path. */
    public void onPrefix(String prefix, Endpoint endpoint) {
        prefixEndpoints.put(prefix, endpoint);
    }

    /**
     * Hands every request whose path starts with pathPrefix to the handler as it comes (e.g. the
     * socket.io path); the handler answers and closes the exchange itself.
     */
    public void onRaw(String pathPrefix, HttpHandler handler) {
        rawHandlers.put(pathPrefix, handler);
    }

    /** Starts on port 8080 (or args[0]) and keeps running. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("Backend replacement listening at " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    private static Path dataDir() {
        return Paths.get(System.getProperty("oriens.backend.data", "stubs/backend/data"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        for (Map.Entry<String, HttpHandler> raw : rawHandlers.entrySet()) {
            if (exchange.getRequestURI().getPath().startsWith(raw.getKey())) {
                raw.getValue().handle(exchange);
                return;
            }
        }
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(SERVICE)) {
                serve(exchange, path.substring(SERVICE.length()));
            } else if (path.startsWith(IMAGES)) {
                serveImage(exchange, path.substring(IMAGES.length()));
            } else {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void serve(HttpExchange exchange, String name) throws IOException {
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            String longest = "";
            for (String prefix : prefixEndpoints.keySet()) {
                if (name.startsWith(prefix) && prefix.length() > longest.length()) {
                    longest = prefix;
                }
            }
            endpoint = prefixEndpoints.get(longest);
        }
        if (endpoint == null) {
            send(exchange, 404, "text/plain", ("no such service: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object answer;
        Call call;
        try {
            call = new Call(exchange, name, baseUrl());
            // one request at a time works on the state
            synchronized (store) {
                answer = endpoint.answer(call);
            }
        } catch (Exception e) {
            System.err.println("backend: " + name + " failed: " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (answer instanceof byte[]) {
            send(exchange, 200, call.contentType(), (byte[]) answer);
        } else {
            String json = gson.toJson((JsonElement) answer);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveImage(HttpExchange exchange, String file) throws IOException {
        Path images = dataDir.resolve("images").normalize();
        Path image = images.resolve(file).normalize();
        if (!image.startsWith(images) || !Files.isRegularFile(image)) {
            send(exchange, 404, "text/plain", ("no such image: " + file).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, file.endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(image));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Finds the *Api classes of this package and calls their install(BackendServer). */
    private static void installAreas(BackendServer server) throws IOException {
        String pkg = BackendServer.class.getPackage().getName();
        Set<String> names = new TreeSet<>();
        Enumeration<URL> roots = BackendServer.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File[] files;
                try {
                    files = new File(root.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith("Api.class")) {
                        names.add(file.getName().substring(0, file.getName().length() - ".class".length()));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String entry = entries.nextElement().getName();
                    String dir = pkg.replace('.', '/') + "/";
                    if (entry.startsWith(dir) && entry.endsWith("Api.class") && entry.indexOf('/', dir.length()) < 0) {
                        names.add(entry.substring(dir.length(), entry.length() - ".class".length()));
                    }
                }
            }
        }
        for (String name : names) {
            try {
                Class.forName(pkg + "." + name).getMethod("install", BackendServer.class).invoke(null, server);
            } catch (ReflectiveOperationException e) {
                throw new IOException("cannot install " + name, e);
            }
        }
    }
}
