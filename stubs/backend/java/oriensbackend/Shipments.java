// Stand-in for the app's backend: the shipping side of the replacement server. It hands billed
// invoices to a courier (the invoice becomes "shipped", the customer gets the delivery PIN by SMS)
// and keeps each shipment's tracking history. Get it with store.area(Shipments.class).
package oriensbackend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Shipments {

    /** The warehouse every parcel leaves from. */
    public static final int WAREHOUSE_ID = 1;

    /** One tracking event of a parcel. */
    public static class Event {
        public String statusCode;
        public String location;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String time;
        public String message;
    }

    /** One invoice's parcel on its way to the customer. */
    public static class Shipment {
        public int diKey;
        public String awbNumber;
        /** Index into the catalogue's couriers, from 1. */
        public int courierId;
        public String courierName;
        public int warehouseId = WAREHOUSE_ID;
        /** "yyyy-MM-dd" the parcel left. */
        public String shippedOn;
        /** The tracking events, oldest first. */
        public List<Event> history = new ArrayList<>();

        /** The parcel's present state: the last event's status code. */
        public String status() {
            return history.isEmpty() ? "" : history.get(history.size() - 1).statusCode;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    private final Map<Integer, Shipment> shipments = new LinkedHashMap<>();
    private int nextAwb = 770001;

    public Shipments(Store store) {
        this.store = store;
    }

    /** The shipment of this invoice, or null while it is not shipped. */
    public synchronized Shipment of(int diKey) {
        return shipments.get(diKey);
    }

    /**
     * Gives a billed invoice to a delivery partner of the courier: the invoice becomes shipped,
     * the parcel gets its AWB number and first events, and the customer gets the delivery PIN.
     */
    public synchronized Shipment ship(Orders.Invoice invoice, int courierId, String partnerName,
                                      String partnerPhone, String partnerLocation) {
        Orders.Order order = store.area(Orders.class).orderOf(invoice);
        Shipment shipment = new Shipment();
        shipment.diKey = invoice.diKey;
        shipment.awbNumber = "AWB" + nextAwb++;
        shipment.courierId = courierId;
        shipment.courierName = store.catalogue().couriers().get(courierId - 1).getAsJsonObject().get("courier_name").getAsString();
        shipment.shippedOn = LocalDateTime.now().toLocalDate().toString();
        String warehouseCity = store.catalogue().store().get("storecity").getAsString();
        addEvent(shipment, "PICKED", warehouseCity, "Shipment picked up from the warehouse");
        addEvent(shipment, "IN TRANSIT", warehouseCity, "Shipment in transit to " + order.city);
        shipments.put(invoice.diKey, shipment);

        invoice.status = Orders.SHIPPED;
        invoice.deliveryPartnerName = partnerName;
        invoice.deliveryPartnerPhone = partnerPhone;
        invoice.deliveryPartnerLocation = partnerLocation;
        sendPin(order, invoice);
        return shipment;
    }

    /** Sends the invoice's delivery PIN to the customer by SMS. */
    public synchronized void sendPin(Orders.Order order, Orders.Invoice invoice) {
        store.sendSms(order.mobile, "Your ORIENS order " + order.orderNo + " (invoice " + invoice.invoiceNo
                + ") is on its way. Give the delivery PIN " + invoice.deliveryPin + " to "
                + invoice.deliveryPartnerName + " on delivery.");
    }

    /** The customer gave the right PIN: the invoice is delivered and its parcel's history says so. */
    public synchronized void delivered(Orders.Order order, Orders.Invoice invoice) {
        invoice.status = Orders.DELIVERED;
        Shipment shipment = shipments.get(invoice.diKey);
        if (shipment != null) {
            addEvent(shipment, "DELIVERED", order.city, "Delivered to " + order.customerName);
        }
    }

    private static void addEvent(Shipment shipment, String code, String location, String message) {
        Event event = new Event();
        event.statusCode = code;
        event.location = location;
        event.time = LocalDateTime.now().format(TIME);
        event.message = message;
        shipment.history.add(event);
    }
}
