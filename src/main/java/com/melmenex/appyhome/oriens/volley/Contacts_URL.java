package com.melmenex.appyhome.oriens.volley;

import com.melmenex.appyhome.oriens.R;

/**
 * Addresses of the backend and the fixed lists that go with its answers.
 * Every address is built from one setting, the system property "oriens.base_url"
 * (default "http://localhost:8080/"), read once when this class loads.
 */
public class Contacts_URL {

    public static final String ORIENS_BASE_URL = readBaseUrl();

    private static final String SERVICE_URL = ORIENS_BASE_URL + "storeService/";

    // account, login and profile
    public static final String uservalidate = SERVICE_URL + "uservalidate";
    public static final String validateOtp = SERVICE_URL + "validateOtp";
    public static final String login = SERVICE_URL + "login";
    public static final String getuserstatus = SERVICE_URL + "getuserstatus";
    public static final String logout = SERVICE_URL + "logout";
    public static final String forgotpwd = SERVICE_URL + "forgotpwd";
    public static final String resetpwd = SERVICE_URL + "resetpwd";
    public static final String SIGNUP = SERVICE_URL + "SIGNUP";
    public static final String Valid_register_code = SERVICE_URL + "Valid_register_code";
    public static final String GET_STATE_LIST = SERVICE_URL + "GET_STATE_LIST";
    public static final String GET_DISTRICT_LIST = SERVICE_URL + "GET_DISTRICT_LIST";
    public static final String GET_DISTRIBUTOR_DESIGNATION = SERVICE_URL + "GET_DISTRIBUTOR_DESIGNATION";
    public static final String profileupdate = SERVICE_URL + "profileupdate";

    // catalogue and cart
    public static final String Get_All_trending_item = SERVICE_URL + "Get_All_trending_item";
    public static final String viewcart = SERVICE_URL + "viewcart";
    public static final String add = SERVICE_URL + "add";
    public static final String delete = SERVICE_URL + "delete";
    public static final String CLEARALLCART = SERVICE_URL + "CLEARALLCART";
    public static final String locationdetails = SERVICE_URL + "locationdetails";
    /** Prices and stock of the lines to buy, then the order itself (Product_to_Checkout). */
    public static final String checkout = SERVICE_URL + "checkout";
    public static final String placeorder = SERVICE_URL + "placeorder";

    // orders and invoices
    public static final String getmyorder = SERVICE_URL + "getmyorder";
    public static final String getDeepOrderDetails = SERVICE_URL + "getDeepOrderDetails";
    public static final String getmyorderstatus = SERVICE_URL + "getmyorderstatus";
    public static final String GET_ORDER_SHIPMENT_STATUS = SERVICE_URL + "GET_ORDER_SHIPMENT_STATUS";
    public static final String getZoneDetails = SERVICE_URL + "getZoneDetails";
    /** The Base64 invoice key is appended to this prefix. */
    public static final String DOWNLOAD_INVOICE = SERVICE_URL + "downloadInvoice/";
    public static final String sendPIN = SERVICE_URL + "sendPIN";
    public static final String ResendPIN = SERVICE_URL + "ResendPIN";

    // notifications, offers, rewards and wallet
    public static final String AllNotification = SERVICE_URL + "AllNotification";
    public static final String getmyoffers = SERVICE_URL + "getmyoffers";
    public static final String getSpecialOffers = SERVICE_URL + "getSpecialOffers";
    public static final String applyspecialoffers = SERVICE_URL + "applyspecialoffers";
    public static final String getAllOriensCouponsList = SERVICE_URL + "getAllOriensCouponsList";
    public static final String getRewards = SERVICE_URL + "getRewards";
    public static final String updateRewards = SERVICE_URL + "updateRewards";
    public static final String getLoyalty = SERVICE_URL + "getLoyalty";
    public static final String Get_Wallet = SERVICE_URL + "Get_Wallet";
    public static final String Get_Wallet_TXN_Total = SERVICE_URL + "Get_Wallet_TXN_Total";
    public static final String getMyEarning = SERVICE_URL + "getMyEarning";

    // referrals, customers, reports and calls
    public static final String getMyAchivements = SERVICE_URL + "getMyAchivements";
    public static final String getMyRefferral = SERVICE_URL + "getMyRefferral";
    public static final String inviteuser = SERVICE_URL + "inviteuser";
    public static final String getmycustomers = SERVICE_URL + "getmycustomers";
    public static final String deleteCustomer = SERVICE_URL + "deleteCustomer";
    public static final String getOrangeCap = SERVICE_URL + "getOrangeCap";
    public static final String getMVPList = SERVICE_URL + "getMVPList";
    public static final String getTopupBalance = SERVICE_URL + "getTopupBalance";
    public static final String getTopupProducts = SERVICE_URL + "getTopupProducts";
    public static final String getConference = SERVICE_URL + "getConference";
    public static final String addConference = SERVICE_URL + "addConference";
    /** The group-call (conferencing) service's calls, answered by the same server. */
    public static final String ScheduleCall = SERVICE_URL + "ScheduleCall";
    public static final String cancelSchceduleCall = SERVICE_URL + "cancelSchceduleCall";
    public static final String updateScheduleCall = SERVICE_URL + "updateScheduleCall";
    /** The shipping service's couriers and warehouses, answered by the same server. */
    public static final String couriers = SERVICE_URL + "couriers";
    public static final String warehouse = SERVICE_URL + "warehouse";

    /** Stages of an invoice: billed (no PIN yet), shipped (delivery PIN entered here), delivered. */
    public static final String[] INVOICE_STATUS = {"billed", "shipped", "delivered"};

    /** Step labels of the invoice chart; completed position n marks the first n + 1 labels. */
    public static final String[] INVOICE_STATUS_FOR_CHART = {"Ordered", "Billed", "Shipped", "Delivered"};

    /** [0] is the unpaid state. */
    public static final String[] PAYMENT_STATUS = {"unpaid", "paid"};

    /** Recipients of support tickets. */
    public static final String[] TICKET_SENDER_EMAIL = {"support@receiver.example"};

    /** Address of the socket server. */
    public static String GET_ORIENS_BASE_URL() {
        return ORIENS_BASE_URL;
    }

    /** Download link that carries the inviting member's number as the referrer. */
    public static String GET_REFERRER_URL(String contactNo) {
        return ORIENS_BASE_URL + "download?referrer=" + contactNo;
    }

    /**
     * Titles of the side menu. The order is fixed: NavigationRecyclerViewAdapter maps taps back
     * to these indexes (0 to 19) after dropping index 6 for distributors, or 7 to 12 for
     * everyone else.
     */
    public static String[] APP_MENU() {
        return new String[]{
                "Home",                 // 0
                "My Orders",            // 1
                "My Coupons",           // 2
                "Special Offers",       // 3
                "My Profile",           // 4
                "My Referrals",         // 5
                "My Earnings",          // 6
                "My Achievements",      // 7
                "My Wallet",            // 8
                "Group Call",           // 9
                "My Prospects",         // 10
                "My Customers",         // 11
                "Refer a Distributor",  // 12
                "Create Virtual Shop",  // 13
                "Rewards",              // 14
                "Videos",               // 15
                "Support",              // 16
                "About",                // 17
                "Channel",              // 18
                "Logout"                // 19
        };
    }

    /** Icons of the side menu, parallel to APP_MENU(). */
    public static int[] APP_MENU_ICON() {
        return new int[]{
                R.drawable.home_outline,
                R.drawable.cart_outline,
                R.drawable.ic_discount,
                R.drawable.ic_special_offer,
                R.drawable.account_outline,
                R.drawable.ic_referrals,
                R.drawable.walletearnings,
                R.drawable.ic_achivements,
                R.drawable.ic_wallet,
                R.drawable.phone_in_talk,
                R.drawable.addcustomer,
                R.drawable.ic_customers,
                R.drawable.ic_distributor,
                R.drawable.eshop,
                R.drawable.ic_rewards,
                R.drawable.play_icon,
                R.drawable.help_circle_outline,
                R.drawable.ic_info,
                R.drawable.ic_menu_slideshow,
                R.drawable.logout
        };
    }

    private static String readBaseUrl() {
        String url = System.getProperty("oriens.base_url", "http://localhost:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
