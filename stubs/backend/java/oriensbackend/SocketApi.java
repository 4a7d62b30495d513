// Stand-in for the app's socket.io server: a netty-socketio server on a local port, reached at the
// backend's own address (the app connects to Contacts_URL.GET_ORIENS_BASE_URL()) through the
// /socket.io/ path, which is passed on to it. It pushes the events the app listens to:
// "outOfStockItems" (the catalogue's items without stock) and "offerPush" (a scratch card).
package oriensbackend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketApi {

    private static final String PATH = "/socket.io/";

    public static void install(BackendServer server) {
        SocketApi api = server.store().area(SocketApi.class);
        server.onRaw(PATH, api::pass);
    }

    private final Store store;
    private final SocketIOServer io;
    private final int port;
    /** Long polls wait here, not on the backend's own threads. */
    private final ExecutorService passers = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "socket.io-pass");
        thread.setDaemon(true);
        return thread;
    });

    public SocketApi(Store store) throws IOException {
        this.store = store;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        // Only long polling: each request goes through the backend's HTTP server.
        config.setTransports(Transport.POLLING);
        io = new SocketIOServer(config) {
            // Netty's own threads would keep the JVM (and the test run) alive after the last test.
            @Override
            protected void initGroups() {
                setGroup(this, "bossGroup", new NioEventLoopGroup(1, new DefaultThreadFactory("socket.io-boss", true)));
                setGroup(this, "workerGroup", new NioEventLoopGroup(2, new DefaultThreadFactory("socket.io-worker", true)));
            }
        };
        io.start();
    }

    private static void setGroup(SocketIOServer server, String field, EventLoopGroup group) {
        try {
            Field slot = SocketIOServer.class.getDeclaredField(field);
            slot.setAccessible(true);
            slot.set(server, group);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- pushes

    /**
     * Tells every connected app which items have no stock left (catalogue "stock" of 0 or less);
     * the app marks them sold out and the others available. Returns the item codes sent.
     */
    public List<String> stockChanged() {
        List<String> soldOut = new ArrayList<>();
        synchronized (store) {
            for (JsonObject item : store.catalogue().items()) {
                if (item.has("stock") && item.get("stock").getAsInt() <= 0) {
                    soldOut.add(item.get("itemcode").getAsString());
                }
            }
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("outOfStockItems", soldOut);
        io.getBroadcastOperations().sendEvent("outOfStockItems", payload);
        return soldOut;
    }

    /**
     * Sends a scratch card to the member's connected apps: status 1 for a winning card, 0 for a
     * losing one, with the message and the card pictures. Returns the number of apps reached.
     */
    public int offerPush(String mobile, int status, String message, String winnerCard, String loserCard) {
        User user = store.user(mobile);
        if (user == null) {
            return 0;
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("status", status);
        payload.put("message", message);
        payload.put("winner_scratchcard", winnerCard);
        payload.put("losser_scratchcard", loserCard);
        int reached = 0;
        for (SocketIOClient client : clientsOf(user)) {
            client.sendEvent("offerPush", payload);
            reached++;
        }
        return reached;
    }

    /** The apps connected for this member (the "userId" of their connection query). */
    public List<SocketIOClient> clientsOf(User user) {
        List<SocketIOClient> clients = new ArrayList<>();
        for (SocketIOClient client : io.getAllClients()) {
            if (String.valueOf(user.id).equals(client.getHandshakeData().getSingleUrlParam("userId"))) {
                clients.add(client);
            }
        }
        return clients;
    }

    // ---- the /socket.io/ path of the backend

    private void pass(HttpExchange exchange) {
        passers.execute(() -> {
            try {
                passNow(exchange);
            } catch (IOException e) {
                System.err.println("backend: socket.io request failed: " + e);
            } finally {
                exchange.close();
            }
        });
    }

    private void passNow(HttpExchange exchange) throws IOException {
        URL url = new URL("http://127.0.0.1:" + port + exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(exchange.getRequestMethod());
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            String name = header.getKey();
            if (!name.equalsIgnoreCase("Host") && !name.equalsIgnoreCase("Content-Length")
                    && !name.equalsIgnoreCase("Connection") && !name.equalsIgnoreCase("Transfer-Encoding")) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(name, value);
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] answer = in == null ? new byte[0] : readAll(in);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            String name = header.getKey();
            if (name != null && !name.equalsIgnoreCase("Content-Length") && !name.equalsIgnoreCase("Connection")
                    && !name.equalsIgnoreCase("Transfer-Encoding")) {
                exchange.getResponseHeaders().put(name, new ArrayList<>(header.getValue()));
            }
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        if (answer.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
