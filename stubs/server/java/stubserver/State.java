// Stands in for the app's backend: the data it keeps (drivers, orders, money, cards, complaints, articles, adverts,
// messages), held in memory and loaded from seed.json. Public fields so that in-process tests can read and set them.
package stubserver;

import com.google.gson.*;

import java.io.*;
import java.math.*;
import java.nio.*;
import java.nio.charset.*;
import java.time.*;
import java.util.*;
import java.util.zip.*;

public class State {
    public int sms_code_length = 6;
    public List<Driver> drivers = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Money> money = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Complaint> complaints = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Referral> referrals = new ArrayList<>();
    public List<Place> places = new ArrayList<>();
    /** Solid placeholder pictures made at load: "bucket/key" → colour "#RRGGBB". */
    public Map<String, String> images = new LinkedHashMap<>();
    /** Last SMS code per "phone/sign" (sign "login" or "bank"). */
    public transient Map<String, String> smsCodes = new HashMap<>();
    /** Stored objects (OBS uploads, avatar uploads, pictures): "bucket/key" → bytes. */
    public transient Map<String, byte[]> blobs = new HashMap<>();
    transient Random random = new Random();

    public static class Driver {
        public int id, examine_status, compliance_status, car_business, num;
        public String phone, token, name = "", avatar = "", car_number = "", model = "", color = "", seat_num = "";
        public String drive_license = "", identity_card = "", namecity = "", province = "", city = "", remark = "";
        public String balance_money = "0.00";
        public double score = 5, lat, lng;
        public long business_start_time;
        public Map<String, String> images = new LinkedHashMap<>();
    }

    public static class Order {
        public int id, user_id, driver_id, status = 1, trip_mode = 2, trip_type = 1, is_car, expect_distance, expect_duration;
        public String order_sn, phone = "", private_number = "", start_address = "", end_address = "";
        public double start_lat, start_lng, end_lat, end_lng, driver_lat, driver_lng;
        public String expect_price, expect_driver_price, payable_price = "0.00", road_price = "0.00", clear_fee = "0.00",
                park_fee = "0.00";
        public long create_time, accept_time, arrival_start_time, finish_time;
        public List<Integer> driver_cancel_orders = new ArrayList<>(), driver_reject_orders = new ArrayList<>();
        /** What the driver's app told the passenger over the socket, oldest first. */
        public List<String> events = new ArrayList<>();
    }

    /** A money record; type_of 0 other, 1 fare, 2 withdrawal, 3 fine, 4 withdrawal refused, 5 referral commission.
     *  status 1 = arrived; a withdrawal is 0 submitted, 2 being handled, 1 paid out, -1 refused. */
    public static class Money {
        public int id, driver_id, type_of, status, year, month, day;
        public String money, order_sn = "", remark = "", bank_name, bank_account;
        public long create_time, handle_time, complete_time, fail_time;
    }

    public static class Card {
        public int driver_id;
        public String belong_bank_name, real_name, identity_card, bank_account, bank_name, bank_phone;
    }

    /** status 1 complained, 2 appealed, 3 handled. */
    public static class Complaint {
        public int id, user_id, driver_id, status = 1;
        public String order_sn, apply_msg = "", appeal_msg = "", handle_msg = "";
        public long apply_time, appeal_time, handle_time;
    }

    /** cate: agreement, notice, activity, question, normal; code names agreements. */
    public static class Article {
        public int id;
        public String code = "", cate, title, content;
        public long create_time;
    }

    public static class Ad {
        public int id;
        public String code, title, image_path = "", content = "";
    }

    /** driver_id 0 = every driver. */
    public static class Message {
        public int id, driver_id;
        public String content;
        public long create_time;
    }

    /** Someone the driver brought in; role "user" or "driver". */
    public static class Referral {
        public int driver_id;
        public String role;
        public long create_time;
    }

    public static class Place {
        public String name;
        public double lat, lng;
    }

    /** Reads seed.json (a negative number in a field ending in "_time" means that many days before now). */
    static State load() {
        try (InputStreamReader r = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            JsonElement tree = new Gson().fromJson(r, JsonElement.class);
            relativeTimes(tree);
            State s = new Gson().fromJson(tree, State.class);
            s.init();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }

    private static void relativeTimes(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(State::relativeTimes);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(k);
                if (k.endsWith("_time") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsDouble() < 0)
                    o.addProperty(k, now() + Math.round(v.getAsDouble() * 86400));
                else
                    relativeTimes(v);
            }
        }
    }

    /** Fills what the seed leaves to be worked out: trip figures, past fares' money records, pictures. */
    private void init() throws IOException {
        for (Order o : orders) {
            if (o.expect_price == null)
                price(o);
            if ((o.status == 9 || o.status == 10) && o.driver_id > 0) {
                if (o.finish_time == 0)
                    o.finish_time = o.create_time + o.expect_duration + 600;
                if (new BigDecimal(o.payable_price).signum() == 0)
                    o.payable_price = o.expect_driver_price;
                Money m = addMoney(o.driver_id, 1, new BigDecimal(o.payable_price), o.status == 9 ? 1 : 0, "基础车费", o.finish_time);
                m.order_sn = o.order_sn;
            }
        }
        for (Money m : money)
            stamp(m);
        for (Map.Entry<String, String> e : images.entrySet())
            blobs.put(e.getKey(), png(Integer.parseInt(e.getValue().substring(1), 16)));
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static LocalDate date(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static void stamp(Money m) {
        LocalDate d = date(m.create_time);
        m.year = d.getYear();
        m.month = d.getMonthValue();
        m.day = d.getDayOfMonth();
    }

    Money addMoney(int driverId, int type, BigDecimal amount, int status, String remark, long time) {
        Money m = new Money();
        m.id = money.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        m.driver_id = driverId;
        m.type_of = type;
        m.money = fmt(amount);
        m.status = status;
        m.remark = remark;
        m.create_time = time;
        stamp(m);
        money.add(m);
        return m;
    }

    void message(int driverId, String content) {
        Message m = new Message();
        m.id = messages.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        m.driver_id = driverId;
        m.content = content;
        m.create_time = now();
        messages.add(m);
    }

    /** Road distance (straight line × 1.3), time at 30 km/h, fare 10 + 2.4/km + 0.5/min, the driver gets 85%. */
    static void price(Order o) {
        o.expect_distance = (int) Math.round(distance(o.start_lat, o.start_lng, o.end_lat, o.end_lng) * 1.3);
        o.expect_duration = (int) Math.round(o.expect_distance / (30 / 3.6));
        BigDecimal fare = BigDecimal.valueOf(10 + 2.4 * o.expect_distance / 1000 + 0.5 * o.expect_duration / 60);
        o.expect_price = fmt(fare);
        o.expect_driver_price = fmt(fare.multiply(new BigDecimal("0.85")));
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    public static String fmt(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A 64×64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int i = 0; i < 64 * 193; i++)
                z.write(i % 193 == 0 ? 0 : rgb >> 8 * (2 - (i % 193 - 1) % 3));
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        for (Object[] c : new Object[][]{{"IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put((byte) 8).put((byte) 2).array()},
                {"IDAT", raw.toByteArray()}, {"IEND", new byte[0]}}) {
            byte[] type = ((String) c[0]).getBytes(StandardCharsets.US_ASCII), data = (byte[]) c[1];
            CRC32 crc = new CRC32();
            crc.update(type);
            crc.update(data);
            out.write(ByteBuffer.allocate(8 + data.length).putInt(data.length).put(type).put(data).array());
            out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
        return out.toByteArray();
    }
}
