// Stand-in for the app's backend: one member account kept by the replacement server.
package oriensbackend;

public class User {

    /** Where the account stands: invited by a member, signed up without a PIN, usable, or blocked. */
    public enum Status { INVITED, REGISTERED, ACTIVE, INACTIVE }

    public static final String CUSTOMER = "customer";
    public static final String DISTRIBUTOR = "distributor";

    public final int id;
    public final String mobile;
    public String pin = "";
    /** "customer" or "distributor", as the app compares user_type. */
    public String type;
    public Status status;
    /** New members see the welcome kit (customers) or the starter combo (distributors). */
    public boolean newUser;

    public String firstName = "";
    public String lastName = "";
    public String email = "";
    public String whatsapp = "";
    public String address = "";
    public String address2 = "";
    public String address3 = "";
    public String city = "";
    public String state = "";
    public String pincode = "";
    public String country = "India";
    public String dateOfBirth = "";
    public String bankName = "";
    public String accountNo = "";
    public String branch = "";
    public String ifscCode = "";
    public String panCard = "";

    /** Distributor rank, e.g. "1 Diamond"; "" for none. */
    public String designation = "";
    /** Mobile number of the member who brought this one in; "" for none. */
    public String referrer = "";
    /** Product code shared with this member, opened after the first login; "" for none. */
    public String sharedProductCode = "";
    public String vpa = "";
    public int points;

    User(int id, String mobile, String type, Status status) {
        this.id = id;
        this.mobile = mobile;
        this.type = type;
        this.status = status;
    }

    public boolean isDistributor() {
        return DISTRIBUTOR.equalsIgnoreCase(type);
    }
}
