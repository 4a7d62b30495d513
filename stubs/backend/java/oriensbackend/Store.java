// Stand-in for the app's backend: the replacement server's state, built from the requests it
// receives (members, PINs, OTPs and the SMS that carry them, sessions, carts) plus the catalogue
// and regions read from stubs/backend/data.
package oriensbackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** Sender of the server's SMS; the app's IncomingSms only reads senders containing "ORIENS". */
    public static final String SMS_SENDER = "VM-ORIENS";

    /** One SMS the server "sent". */
    public record Sms(String mobile, String sender, String text) {
    }

    /** One login: the user_id and session_id the app sends back in its session headers. */
    public record Session(String sessionId, int userId, String deviceId, String model, String os) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private final Catalogue catalogue;
    private final JsonObject regions;
    private int nextUserId = 1001;

    Store(Path dataDir) throws IOException {
        catalogue = new Catalogue(read(dataDir.resolve("catalogue.json")));
        regions = read(dataDir.resolve("regions.json"));
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    /** Country code ("91") to state name to its districts. */
    public synchronized JsonObject regions() {
        return regions;
    }

    // ---- members

    /** Adds a member who can log in at once with this PIN (not a new user). */
    public synchronized User addUser(String mobile, String pin, String name, String type) {
        User user = newUser(mobile, type, User.Status.ACTIVE);
        user.pin = pin;
        user.firstName = name;
        user.newUser = false;
        return user;
    }

    /** Adds a number invited by a member: it signs up (SIGNUP) before it gets a PIN. */
    public synchronized User invite(String mobile, String firstName, String type, String referrerMobile) {
        User user = newUser(mobile, type, User.Status.INVITED);
        user.firstName = firstName;
        user.referrer = referrerMobile == null ? "" : referrerMobile;
        user.newUser = true;
        return user;
    }

    /** Adds a member who signed up by himself; he gets his PIN through an OTP. */
    public synchronized User register(String mobile) {
        User user = newUser(mobile, User.CUSTOMER, User.Status.REGISTERED);
        user.newUser = true;
        return user;
    }

    private User newUser(String mobile, String type, User.Status status) {
        User user = new User(nextUserId++, mobile, type, status);
        users.put(mobile, user);
        return user;
    }

    /** The member with this mobile number, or null. */
    public synchronized User user(String mobile) {
        return users.get(mobile);
    }

    /** The member with this user_id, or null. */
    public synchronized User userById(String userId) {
        for (User user : users.values()) {
            if (String.valueOf(user.id).equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** Forgets a member (e.g. an invitation withdrawn before it was taken up). */
    public synchronized void removeUser(String mobile) {
        users.remove(mobile);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    // ---- OTP and SMS

    /** Makes a new 4-digit OTP for this number and sends it by SMS; returns it. */
    public synchronized String sendOtp(String mobile) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        sendSms(mobile, "Your ORIENS verification code is " + otp + ". Do not share it with anyone.");
        return otp;
    }

    /** True when otp is the last one sent to this number; it can be used once. */
    public synchronized boolean useOtp(String mobile, String otp) {
        if (otp != null && !otp.isEmpty() && otp.equals(otps.get(mobile))) {
            otps.remove(mobile);
            return true;
        }
        return false;
    }

    public synchronized void sendSms(String mobile, String text) {
        outbox.add(new Sms(mobile, SMS_SENDER, text));
    }

    /** Text of the last SMS sent to this number, or null. */
    public synchronized String lastSms(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).mobile().equals(mobile)) {
                return outbox.get(i).text();
            }
        }
        return null;
    }

    /** Every SMS sent so far, oldest first. */
    public synchronized List<Sms> outbox() {
        return Collections.unmodifiableList(new ArrayList<>(outbox));
    }

    // ---- sessions

    /** Logs the member in: a new session that replaces his earlier one. */
    public synchronized Session openSession(User user, String deviceId, String model, String os) {
        sessions.values().removeIf(session -> session.userId() == user.id);
        Session session = new Session(UUID.randomUUID().toString(), user.id, deviceId, model, os);
        sessions.put(session.sessionId(), session);
        return session;
    }

    /** The member of a live session whose user_id matches, or null. */
    public synchronized User sessionUser(String userId, String sessionId) {
        Session session = sessions.get(sessionId);
        if (session == null || !String.valueOf(session.userId()).equals(userId)) {
            return null;
        }
        return userById(userId);
    }

    /** The member of the session the request's headers (user_id, session_id) name, or null. */
    public synchronized User sessionUser(Call call) {
        return sessionUser(call.header("user_id"), call.header("session_id"));
    }

    public synchronized void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    // ---- carts

    /** The member's cart: itemcode to quantity, in the order added. */
    public synchronized Map<String, Integer> cart(String mobile) {
        return carts.computeIfAbsent(mobile, key -> new LinkedHashMap<>());
    }

    public synchronized int cartQty(String mobile, String itemcode) {
        return cart(mobile).getOrDefault(itemcode, 0);
    }

    /** Sets a cart line; 0 or less removes it. */
    public synchronized void setCartQty(String mobile, String itemcode, int qty) {
        if (qty > 0) {
            cart(mobile).put(itemcode, qty);
        } else {
            cart(mobile).remove(itemcode);
        }
    }

    public synchronized void clearCart(String mobile) {
        cart(mobile).clear();
    }

    // ---- other areas

    /**
     * The state object of another area (orders, wallet, ...), made on first use with a
     * constructor taking the Store, or else a no-argument one.
     */
    public synchronized <T> T area(Class<T> type) {
        Object state = areas.get(type);
        if (state == null) {
            try {
                try {
                    state = type.getDeclaredConstructor(Store.class).newInstance(this);
                } catch (NoSuchMethodException e) {
                    state = type.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make the state of " + type, e);
            }
            areas.put(type, state);
        }
        return type.cast(state);
    }
}
