// Stand-in for the app's backend: the sale orders the replacement server keeps (lines, totals,
// order and payment status, invoices), made at checkout by OrderApi and read by the order screens'
// endpoints. Get it with store.area(Orders.class).
package oriensbackend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Orders {

    /** Order status: placed, waiting for its online payment, failed (the app maps C, W/P and F). */
    public static final String PLACED = "C";
    public static final String AWAITING_PAYMENT = "W";
    public static final String FAILED = "F";

    /** Payment status, as Contacts_URL.PAYMENT_STATUS: [0] unpaid, [1] paid. */
    public static final String UNPAID = "unpaid";
    public static final String PAID = "paid";

    /** Invoice stages, as Contacts_URL.INVOICE_STATUS. */
    public static final String BILLED = "billed";
    public static final String SHIPPED = "shipped";
    public static final String DELIVERED = "delivered";

    /** One line of an order or an invoice; prices include GST. */
    public static class Line {
        public String itemcode;
        public String name;
        public int qty;
        /** Unit price the member pays: dp for distributors, price for the others. */
        public double rate;
        public double mrp;
        public double gstPercent;
        /** Share of the order's special offers taken off this line. */
        public double offerAmount;
        /** qty x rate - offerAmount. */
        public double total;
        /** The GST inside total. */
        public double gstValue;
        /** Point value of the line (indian_pv x qty). */
        public double pv;

        public Line copy() {
            Line line = new Line();
            line.itemcode = itemcode;
            line.name = name;
            line.qty = qty;
            line.rate = rate;
            line.mrp = mrp;
            line.gstPercent = gstPercent;
            line.offerAmount = offerAmount;
            line.total = total;
            line.gstValue = gstValue;
            line.pv = pv;
            return line;
        }
    }

    /** An invoice (the app's "di") billed for an order. */
    public static class Invoice {
        public int diKey;
        public String invoiceNo;
        /** "yyyyMMdd". */
        public String date;
        /** "HH:mm:ss". */
        public String time;
        /** BILLED, SHIPPED or DELIVERED. */
        public String status = BILLED;
        public String paymentStatus = UNPAID;
        /** The 6-digit PIN the customer gives the delivery partner. */
        public String deliveryPin;
        public String deliveryPartnerName = "";
        public String deliveryPartnerPhone = "";
        public String deliveryPartnerLocation = "";
        public double subTotal;
        public double gstAmount;
        public double offerAmount;
        public double total;
        public double totalPv;
        public double totalSavings;
        public List<Line> lines = new ArrayList<>();
    }

    /** One sale order of a member. */
    public static class Order {
        public int soKey;
        /** The order id the app shows and sends back ("external_order_no", "orderID"). */
        public String orderNo;
        /** The payment's transaction id (payment_transaction_ref_no). */
        public String txnId = "";
        public String mobile;
        public String customerName = "";
        public String customerEmail = "";
        /** "yyyyMMdd" and "HH:mm:ss" of placing. */
        public String date;
        public String time;
        /** PLACED, AWAITING_PAYMENT or FAILED. */
        public String status;
        /** UNPAID or PAID. */
        public String paymentStatus = UNPAID;
        /** "COD", "online", "WALLET", ... as the app sends it. */
        public String paymentMode = "";
        /** "delivery" or "pickup". */
        public String deliveryType = "delivery";
        public String pickupLocation = "";
        public String addr1 = "";
        public String addr2 = "";
        public String addr3 = "";
        public String city = "";
        public String state = "";
        public String pincode = "";
        public List<Line> lines = new ArrayList<>();
        /** Special offer codes applied to this order. */
        public List<String> offerCodes = new ArrayList<>();
        /** Total without GST, after offers. */
        public double subTotal;
        public double taxAmount;
        public double offerAmount;
        /** What the member pays. */
        public double billTotal;
        /** MRP of the lines less the bill total. */
        public double totalSavings;
        public double totalPv;
        public List<Invoice> invoices = new ArrayList<>();

        /** "yyyy-MM-dd HH:mm:ss", the order list's date. */
        public String placedAt() {
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " " + time;
        }

        /** The order's lines and totals worked out again from its lines' rates and offers. */
        public void total() {
            subTotal = 0;
            taxAmount = 0;
            offerAmount = 0;
            billTotal = 0;
            totalPv = 0;
            double mrpTotal = 0;
            for (Line line : lines) {
                line.total = round(line.qty * line.rate - line.offerAmount);
                line.gstValue = round(line.total - line.total / (1 + line.gstPercent / 100));
                subTotal += line.total - line.gstValue;
                taxAmount += line.gstValue;
                offerAmount += line.offerAmount;
                billTotal += line.total;
                totalPv += line.pv;
                mrpTotal += line.qty * Math.max(line.mrp, line.rate);
            }
            subTotal = round(subTotal);
            taxAmount = round(taxAmount);
            offerAmount = round(offerAmount);
            billTotal = round(billTotal);
            totalSavings = round(Math.max(0, mrpTotal - billTotal));
        }
    }

    /** Orders placed, oldest first. */
    public final List<Order> orders = new ArrayList<>();
    /** Checkouts not placed yet (priced at "checkout", placed by "placeorder"), by order number. */
    public final Map<String, Order> drafts = new LinkedHashMap<>();

    private final Random random = new Random();
    private int nextSoKey = 5001;
    private int nextDiKey = 9001;

    /** A new order (not yet stored) for this member, numbered and dated now. */
    public synchronized Order newOrder(String mobile) {
        Order order = new Order();
        order.soKey = nextSoKey++;
        order.orderNo = "ORD" + order.soKey;
        order.mobile = mobile;
        LocalDateTime now = LocalDateTime.now();
        order.date = now.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        order.time = now.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        return order;
    }

    /** The placed order with this order number (or so_key, or payment txnid), or null. */
    public synchronized Order order(String orderNo) {
        for (Order order : orders) {
            if (order.orderNo.equals(orderNo) || String.valueOf(order.soKey).equals(orderNo) || order.txnId.equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    /** The member's placed orders, newest first. */
    public synchronized List<Order> ordersOf(String mobile) {
        List<Order> mine = new ArrayList<>();
        for (Order order : orders) {
            if (order.mobile.equals(mobile)) {
                mine.add(0, order);
            }
        }
        return mine;
    }

    /** The invoice with this di_key, or null. */
    public synchronized Invoice invoice(int diKey) {
        for (Order order : orders) {
            for (Invoice invoice : order.invoices) {
                if (invoice.diKey == diKey) {
                    return invoice;
                }
            }
        }
        return null;
    }

    /** The order an invoice belongs to, or null. */
    public synchronized Order orderOf(Invoice invoice) {
        for (Order order : orders) {
            if (order.invoices.contains(invoice)) {
                return order;
            }
        }
        return null;
    }

    /** Bills all the lines of an order in one invoice (stage BILLED, the order's payment status). */
    public synchronized Invoice bill(Order order) {
        Invoice invoice = new Invoice();
        invoice.diKey = nextDiKey++;
        invoice.invoiceNo = "INV" + invoice.diKey;
        LocalDateTime now = LocalDateTime.now();
        invoice.date = now.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        invoice.time = now.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        invoice.paymentStatus = order.paymentStatus;
        invoice.deliveryPin = String.valueOf(100000 + random.nextInt(900000));
        for (Line line : order.lines) {
            invoice.lines.add(line.copy());
        }
        invoice.subTotal = order.subTotal;
        invoice.gstAmount = order.taxAmount;
        invoice.offerAmount = order.offerAmount;
        invoice.total = order.billTotal;
        invoice.totalPv = order.totalPv;
        invoice.totalSavings = order.totalSavings;
        order.invoices.add(invoice);
        return invoice;
    }

    public static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
