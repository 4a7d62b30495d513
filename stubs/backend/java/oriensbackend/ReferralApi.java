// Stand-in for the app's backend: the referral endpoints (invite a person, my referrals, delete
// an invitation; my customers and prospects are CallsApi's getmycustomers), answered from the
// members the Store keeps: an invited person is a member whose referrer is the inviting member.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class ReferralApi {

    public static void install(BackendServer server) {
        ReferralApi api = new ReferralApi(server.store());
        server.on("inviteuser", api::inviteUser);
        server.on("getMyRefferral", api::myReferrals);
        server.on("deleteCustomer", api::deleteCustomer);
    }

    /** What an invitation carried besides the member it made. */
    public static class Invitation {
        public String countryCode = "";
        /** "L" or "R" for a distributor placed in the inviter's left or right series; "" else. */
        public String series = "";
        public String date = "";
    }

    /** The invitations, by invited mobile number. */
    public static class State {
        public final Map<String, Invitation> invitations = new HashMap<>();
    }

    private final Store store;

    private ReferralApi(Store store) {
        this.store = store;
    }

    /**
     * body: customer_phone, first_name, senderphone, customer_type, spseries, country_code.
     * Headers: the sender's session, or (without session_id) user_id = the sender's mobile.
     */
    private JsonObject inviteUser(Call call) {
        User sender = store.user(call.str("senderphone").replace(" ", ""));
        if (sender == null) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        if (sender.status != User.Status.ACTIVE) {
            return Call.failure(Call.NOT_ACTIVE);
        }
        if (call.header("session_id").isEmpty()
                ? !call.header("user_id").equals(sender.mobile)
                : store.sessionUser(call) != sender) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        String phone = call.str("customer_phone").replaceAll("\\s+", "");
        String name = call.str("first_name").trim();
        if (!phone.matches("\\d{10}")) {
            return Call.failure("Invalid mobile number");
        }
        if (name.isEmpty()) {
            return Call.failure("Invalid name");
        }
        User invited = store.user(phone);
        if (invited != null) {
            JsonObject answer = Call.failure(invited.status == User.Status.INVITED
                    ? "User invited already." : "User already registered");
            // who brought this number in; the app offers its share link when that is the sender
            answer.addProperty("invited_user", invited.referrer.isEmpty() ? invited.mobile : invited.referrer);
            return answer;
        }
        String type = User.DISTRIBUTOR.equalsIgnoreCase(call.str("customer_type")) ? User.DISTRIBUTOR : User.CUSTOMER;
        store.invite(phone, name, type, sender.mobile);
        Invitation invitation = new Invitation();
        invitation.countryCode = call.str("country_code");
        invitation.series = User.DISTRIBUTOR.equals(type) ? call.str("spseries") : "";
        invitation.date = LocalDate.now().toString();
        store.area(State.class).invitations.put(phone, invitation);
        store.sendSms(phone, "Hi " + name + ", " + (sender.firstName + " " + sender.lastName).trim()
                + " invited you to the AppyHome app from Oriens: " + call.url("download?referrer=" + sender.mobile));
        JsonObject answer = Call.success("User invited successfully");
        answer.addProperty("invited_user", phone);
        return answer;
    }

    /** body: contactnumber, storeId. The people the session member invited, both roles. */
    private JsonObject myReferrals(Call call) {
        User member = store.sessionUser(call);
        if (member == null) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        JsonArray data = invitees(member);
        if (data.isEmpty()) {
            return Call.failure("No record found");
        }
        JsonObject answer = Call.success("Success");
        answer.add("data", data);
        return answer;
    }

    /**
     * body: userId, phoneNumber, storeId. An invitation not taken up yet is withdrawn (the number
     * is forgotten); a member who joined is only taken off the sender's list.
     */
    private JsonObject deleteCustomer(Call call) {
        User member = store.sessionUser(call);
        if (member == null || !String.valueOf(member.id).equals(call.str("userId"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        User invited = store.user(call.str("phoneNumber"));
        if (invited == null || !invited.referrer.equals(member.mobile)) {
            return Call.failure("No record found");
        }
        if (invited.status == User.Status.INVITED) {
            store.removeUser(invited.mobile);
            store.area(State.class).invitations.remove(invited.mobile);
        } else {
            invited.referrer = "";
        }
        return Call.success("Customer deleted");
    }

    private JsonArray invitees(User member) {
        JsonArray data = new JsonArray();
        for (User user : store.users()) {
            if (!user.referrer.equals(member.mobile)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("first_name", user.firstName);
            row.addProperty("last_name", user.lastName);
            // "R": invited or signed up, the app not used yet; "A": a member who logged in
            row.addProperty("status", user.status == User.Status.ACTIVE ? "A"
                    : user.status == User.Status.INACTIVE ? "I" : "R");
            row.addProperty("role", user.type);
            row.addProperty("invited_user", member.mobile);
            row.addProperty("invited_first_name", member.firstName);
            row.addProperty("invited_last_name", member.lastName);
            row.addProperty("invite_number", user.mobile);
            row.addProperty("is_new_user", user.newUser ? 1 : 0);
            data.add(row);
        }
        return data;
    }
}
