// Stand-in for the app's backend and for the conferencing service it calls: the voice balance,
// the member's customers, the conference log (addConference, getConference), and the group-call
// service (ScheduleCall, cancelSchceduleCall, updateScheduleCall), which keeps the conferences it
// schedules. Answered from the state below with the keys the app reads.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CallsApi {

    public static void install(BackendServer server) {
        CallsApi api = new CallsApi(server.store());
        server.on("getTopupBalance", api::topupBalance);
        server.on("getmycustomers", api::myCustomers);
        server.on("addConference", api::addConference);
        server.on("getConference", api::getConference);
        server.on("ScheduleCall", api::scheduleCall);
        server.on("cancelSchceduleCall", api::cancelScheduleCall);
        server.on("updateScheduleCall", api::updateScheduleCall);
    }

    /** One conference booked with the group-call service. */
    public static class Conference {
        public final String confId;
        public final String roomNo;
        /** "I" (instant) or "S" (scheduled). */
        public final String confType;
        public String moderator;
        public String name;
        /** dd/MM/yyyy, hour and minute of a scheduled call. */
        public String date = "";
        public int hour;
        public int minute;
        public JsonArray members;
        public boolean cancelled;

        Conference(String confId, String roomNo, String confType) {
            this.confId = confId;
            this.roomNo = roomNo;
            this.confType = confType;
        }
    }

    /** The calls area of the store: voice balances, the conferences booked and their log. */
    public static class State {
        private final Map<String, Integer> voiceTopup = new HashMap<>();
        private final Map<String, Conference> conferences = new LinkedHashMap<>();
        /** Log rows (conf_id, type, url, request_body, response, ...) by conf_id. */
        private final Map<Integer, JsonObject> log = new LinkedHashMap<>();
        private int nextConfRef = 7001;
        private int nextLogId = 1;

        /** Credits voice minutes bought for the member with this mobile number. */
        public synchronized void addVoiceTopup(String mobile, int amount) {
            voiceTopup.merge(mobile, amount, Integer::sum);
        }

        public synchronized int voiceBalance(String mobile) {
            // the calls booked here are never connected, so no minutes are spent
            return voiceTopup.getOrDefault(mobile, 0);
        }

        public synchronized Conference conference(String confId) {
            return conferences.get(confId);
        }

        /**
         * Books a scheduled call of a member with the group-call service and logs it, as the app
         * does after ScheduleCall (for seeding). members: name, number, name, number ...
         */
        public synchronized Conference book(User moderator, String name, String date, int hour, int minute,
                                            String... members) {
            Conference conference = new Conference(String.valueOf(nextConfRef++),
                    String.valueOf(100000 + conferences.size() + 1), "S");
            conference.moderator = moderator.mobile;
            conference.name = name;
            conference.date = date;
            conference.hour = hour;
            conference.minute = minute;
            conference.members = new JsonArray();
            for (int i = 0; i + 1 < members.length; i += 2) {
                JsonObject member = new JsonObject();
                member.addProperty("membername", members[i]);
                member.addProperty("membernumber", members[i + 1]);
                member.addProperty("membercountryid", "91");
                member.addProperty("mute", false);
                conference.members.add(member);
            }
            conferences.put(conference.confId, conference);
            JsonObject request = new JsonObject();
            request.addProperty("ConfType", "S");
            request.addProperty("ConfDate", date);
            request.addProperty("ConfHour", hour);
            request.addProperty("ConfMinute", minute);
            request.addProperty("confName", name);
            request.addProperty("modname", moderator.firstName);
            request.addProperty("modnumber", moderator.mobile);
            request.add("members", conference.members);
            request.addProperty("ConfId", conference.confId);
            request.addProperty("RoomNo", conference.roomNo);
            JsonObject response = new JsonObject();
            response.addProperty("Status", "Success");
            response.addProperty("ConfId", conference.confId);
            response.addProperty("RoomNo", conference.roomNo);
            JsonObject row = new JsonObject();
            row.addProperty("conf_id", nextLogId++);
            row.addProperty("user_id", String.valueOf(moderator.id));
            row.addProperty("contact_number", moderator.mobile);
            row.addProperty("conf_ref_id", conference.confId);
            row.addProperty("room_no", conference.roomNo);
            row.addProperty("type", "schedule");
            row.addProperty("url", "ScheduleCall");
            row.addProperty("request_body", request.toString());
            row.addProperty("response", response.toString());
            row.addProperty("entered_on", timestamp());
            row.addProperty("modified_on", timestamp());
            log.put(row.get("conf_id").getAsInt(), row);
            return conference;
        }

        /** The log rows of a member (by user_id), oldest first. */
        public synchronized List<JsonObject> log(String userId) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : log.values()) {
                if (row.get("user_id").getAsString().equals(userId)) {
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    private final Store store;

    private CallsApi(Store store) {
        this.store = store;
    }

    private State state() {
        return store.area(State.class);
    }

    /** body: store_id, user_id. The member's voice top-ups, costs and what is left. */
    private JsonObject topupBalance(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !String.valueOf(user.id).equals(call.str("user_id"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        State state = state();
        JsonObject answer = Call.success("Voice balance");
        answer.addProperty("total_voice_topup", state.voiceTopup.getOrDefault(user.mobile, 0));
        answer.addProperty("total_voice_cost", 0);
        answer.addProperty("total_voice_balance", state.voiceBalance(user.mobile));
        return answer;
    }

    /** body: contactnumber. cusDetail: the members this member brought in. */
    private JsonObject myCustomers(Call call) {
        User user = store.sessionUser(call);
        if (user == null || !user.mobile.equals(call.str("contactnumber"))) {
            return Call.failure(Call.SESSION_EXPIRED);
        }
        JsonArray customers = new JsonArray();
        for (User customer : store.users()) {
            if (!user.mobile.equals(customer.referrer)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("first_name", customer.firstName);
            row.addProperty("last_name", customer.lastName);
            // "R": invited or signed up, the app not yet used
            row.addProperty("status", customer.status == User.Status.ACTIVE ? "A"
                    : customer.status == User.Status.INACTIVE ? "I" : "R");
            row.addProperty("role", customer.type);
            row.addProperty("invited_user", user.mobile);
            row.addProperty("invited_first_name", user.firstName);
            row.addProperty("invited_last_name", user.lastName);
            row.addProperty("invite_number", customer.mobile);
            row.addProperty("is_new_user", customer.newUser ? 1 : 0);
            customers.add(row);
        }
        if (customers.size() == 0) {
            return Call.failure("No record found");
        }
        JsonObject answer = Call.success("Customer details");
        answer.add("cusDetail", customers);
        return answer;
    }

    /**
     * body: conf_id (absent for a new call), conf_ref_id, room_no, store_id, user_id,
     * contact_number, type, url, request_body, response. A new call adds a log row; a conf_id
     * rewrites that row (cancelled, modified).
     */
    private JsonObject addConference(Call call) {
        User user = store.userById(call.str("user_id"));
        if (user == null || !user.mobile.equals(call.header("user_id"))) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        State state = state();
        String now = timestamp();
        JsonObject row;
        if (call.has("conf_id")) {
            row = state.log.get(Integer.parseInt(call.str("conf_id")));
            if (row == null || !row.get("user_id").getAsString().equals(call.str("user_id"))) {
                return Call.failure("No Conference detail found");
            }
        } else {
            row = new JsonObject();
            row.addProperty("conf_id", state.nextLogId++);
            row.addProperty("user_id", call.str("user_id"));
            row.addProperty("store_id", call.str("store_id"));
            row.addProperty("contact_number", call.str("contact_number"));
            row.addProperty("entered_on", now);
            state.log.put(row.get("conf_id").getAsInt(), row);
        }
        row.addProperty("conf_ref_id", call.str("conf_ref_id"));
        row.addProperty("room_no", call.str("room_no"));
        row.addProperty("type", call.str("type"));
        row.addProperty("url", call.str("url"));
        row.addProperty("request_body", call.str("request_body"));
        row.addProperty("response", call.str("response"));
        row.addProperty("modified_on", now);
        JsonObject answer = Call.success("Conference saved");
        answer.addProperty("conf_id", row.get("conf_id").getAsInt());
        return answer;
    }

    /**
     * body: store_id, user_id, order ("descending": conf_id below last_id, 0 = from the newest;
     * "ascending": above last_id), limit, last_id. data: the log rows of that page.
     */
    private JsonObject getConference(Call call) {
        String userId = call.str("user_id");
        User user = store.userById(userId);
        if (user == null || !user.mobile.equals(call.header("user_id"))) {
            return Call.failure(Call.NO_SUCH_USER);
        }
        boolean ascending = "ascending".equalsIgnoreCase(call.str("order"));
        int lastId = call.has("last_id") ? Integer.parseInt(call.str("last_id")) : 0;
        int limit = call.has("limit") ? Integer.parseInt(call.str("limit")) : Integer.MAX_VALUE;
        List<JsonObject> rows = state().log(userId);
        if (!ascending) {
            java.util.Collections.reverse(rows);
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            int id = row.get("conf_id").getAsInt();
            boolean inPage = ascending ? id > lastId : lastId == 0 || id < lastId;
            if (inPage && data.size() < limit) {
                data.add(row.deepCopy());
            }
        }
        if (data.size() == 0) {
            return Call.failure("No Conference detail found");
        }
        JsonObject answer = Call.success("Conference details");
        answer.add("data", data);
        return answer;
    }

    // ---- the group-call service; each answer is a JSON array of one object

    /**
     * body: ConfType "I"/"S", ConfDate, ConfHour, ConfMinute, confName, modname, modnumber,
     * members[{membername, membernumber, ...}], ... Books the call: Status, ConfId, RoomNo.
     */
    private JsonArray scheduleCall(Call call) {
        JsonObject answer = new JsonObject();
        String confType = call.str("ConfType");
        JsonArray members = call.array("members");
        if (call.str("modnumber").isEmpty() || members.size() == 0) {
            answer.addProperty("Status", "Moderator and members are required");
            return single(answer);
        }
        State state = state();
        Conference conference = new Conference(String.valueOf(state.nextConfRef++),
                String.valueOf(100000 + state.conferences.size() + 1), confType);
        if ("S".equals(confType)) {
            Date at = scheduledAt(call.str("ConfDate"), call.str("ConfHour"), call.str("ConfMinute"));
            if (at == null || at.before(new Date())) {
                answer.addProperty("Status", "Invalid schedule time");
                return single(answer);
            }
            conference.date = call.str("ConfDate");
            conference.hour = Integer.parseInt(call.str("ConfHour"));
            conference.minute = Integer.parseInt(call.str("ConfMinute"));
        }
        conference.moderator = call.str("modnumber");
        conference.name = call.str("confName");
        conference.members = members;
        state.conferences.put(conference.confId, conference);
        answer.addProperty("Status", "Success");
        answer.addProperty("ConfId", conference.confId);
        answer.addProperty("RoomNo", conference.roomNo);
        return single(answer);
    }

    /** body: moderatorid, confId, apiid. status 1 when the moderator's scheduled call is cancelled. */
    private JsonArray cancelScheduleCall(Call call) {
        JsonObject answer = new JsonObject();
        Conference conference = state().conference(call.str("confId"));
        if (conference == null || conference.cancelled || !"S".equals(conference.confType)
                || !conference.moderator.equals(call.str("moderatorid"))) {
            answer.addProperty("status", 0);
            answer.addProperty("message", "No such scheduled call");
            return single(answer);
        }
        conference.cancelled = true;
        answer.addProperty("status", 1);
        answer.addProperty("message", "Scheduled call cancelled");
        return single(answer);
    }

    /**
     * body: StartDate, StartHour, StartMinute, Duration, moderatorid, ConfId, apiid, confName,
     * modname, members, RoomNo. DID "success" when the moderator's scheduled call is moved.
     */
    private JsonArray updateScheduleCall(Call call) {
        JsonObject answer = new JsonObject();
        Conference conference = state().conference(call.str("ConfId"));
        Date at = scheduledAt(call.str("StartDate"), call.str("StartHour"), call.str("StartMinute"));
        if (conference == null || conference.cancelled || !"S".equals(conference.confType)
                || !conference.moderator.equals(call.str("moderatorid")) || at == null || at.before(new Date())) {
            answer.addProperty("DID", "failed");
            return single(answer);
        }
        conference.date = call.str("StartDate");
        conference.hour = Integer.parseInt(call.str("StartHour"));
        conference.minute = Integer.parseInt(call.str("StartMinute"));
        if (call.has("confName")) conference.name = call.str("confName");
        if (call.array("members").size() > 0) conference.members = call.array("members");
        answer.addProperty("DID", "success");
        answer.addProperty("ConfId", conference.confId);
        return single(answer);
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static Date scheduledAt(String date, String hour, String minute) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy H:m");
            format.setLenient(false);
            return format.parse(date + " " + hour + ":" + minute);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String timestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
