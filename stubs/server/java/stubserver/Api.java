// Stands in for the app's backend: the HTTP API of network/IBaseApi (the paths the app calls), the passenger's side
// (/passenger/...). Every reply is worked out from the State and the request.
package stubserver;

import com.google.gson.*;

import org.java_websocket.*;

import java.math.*;
import java.time.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

import stubserver.State.*;

import static stubserver.State.fmt;
import static stubserver.State.now;

/**
 * Every reply is computed from the in-memory State, with no outside service behind it: codes are
 * printed rather than texted, fares are paid without any payment, cards and withdrawals never
 * reach a bank, distances come from a fixed formula and uploads are kept in State.
 */
class Api {
    /** Orders farther than this (metres) from the driver are not offered. */
    static final double RADIUS = 30000;
    static final int PAGE = 10;

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Upload {
        String filename;
        byte[] bytes;
    }

    private final StubServer server;
    private final State s;
    private final Gson gson = new Gson();
    private String msg;

    Api(StubServer server, State s) {
        this.server = server;
        this.s = s;
    }

    /** The reply envelope {code, msg, data}; code 200 is success. */
    JsonObject handle(String path, Map<String, String> p, Upload image, String token) {
        JsonObject env = new JsonObject();
        msg = "操作成功";
        try {
            Object data = call(path.trim(), p, image, token);
            env.addProperty("code", 200);
            env.addProperty("msg", msg);
            env.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.add("data", JsonNull.INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return env;
    }

    private Object call(String path, Map<String, String> p, Upload image, String token) throws ReflectiveOperationException {
        switch (path) {
            case "v1/sms/send": return sendSms(p);
            case "v1/login/login": return login(p);
            case "passenger/order": return newOrder(p);
            case "passenger/info": return order(p);
            case "passenger/board": return passenger(p, 4, 8, "乘客已到上车点");
            case "passenger/cancel": return passengerCancel(p);
            case "passenger/pay": return pay(p);
        }
        Driver d = first(s.drivers, x -> token != null && token.equals(x.token));
        if (d == null)
            throw new Fail(401, "登录已失效，请重新登录");
        switch (path) {
            case "v1/user/information": return user(d);
            case "v1/user/latlng": d.lat = num(p, "lat"); d.lng = num(p, "lng"); return null;
            case "v1/user/nameAvatar": d.avatar = need(p, "avatar"); msg = "修改成功"; return null;
            case "v1/user/car_business": return business(d, p);
            case "v1/user/dispatch": return dispatch(d);
            case "v1/user/examine_info": return obj("status", d.examine_status, "remark", d.remark);
            case "v1/user/seeting": return certify(d, p);
            case "v1/user/compliance": return compliance(d, p);
            case "v1/upload/image": return upload(p, image);
            case "v1/ad/getAdv": return ads(p);
            case "v1/article/listByCate": return lists(sorted(s.articles, a -> a.cate.equals(p.get("code")), a -> a.create_time));
            case "v1/user/notice": return lists(page(sorted(s.articles, a -> a.cate.equals("notice"), a -> a.create_time), p));
            case "v1/user/message": return lists(page(messages(d), p));
            case "v1/user/handlermessage": return lists(messages(d));
            case "v1/order/lists": return orderList(d, p);
            case "v1/order/info": return order(p);
            case "v1/order/handle_order": return accept(d, p);
            case "v1/order/reject": return reject(d, p);
            case "v1/order/cancel": return cancel(d, p);
            case "v1/order/terminal_type": return naviChoice(d, p);
            case "v1/order/navigation_type": return order(p).is_car;
            case "v1/order/arrive_riding_point": return move(d, p, 3, 4, "已到达上车点");
            case "v1/order/passengers_on_board": return move(d, p, 8, 5, "乘客已上车");
            case "v1/order/reac": return move(d, p, 5, 6, "已到达目的地");
            case "v1/order/initiate_collect": return collect(d, p);
            case "v1/order/complete": return page(sorted(s.orders, o -> o.driver_id == d.id && (o.status == 9 || o.status == 10),
                    o -> o.finish_time), p);
            case "v1/user/measuring": return measure(p);
            case "v1/private/binding": return bind(need(p, "user_phone"), need(p, "driver_phone"));
            case "v1/order/complaintLists": return page(sorted(s.complaints, c -> c.driver_id == d.id, c -> c.apply_time), p)
                    .stream().map(this::complaint).collect(Collectors.toList());
            case "v1/order/complaintInfo": return complaint(myComplaint(d, p));
            case "v1/order/complaint": return appeal(d, p);
            case "v1/user/moneyLog": return moneyLog(d, p);
            case "v1/user/m_analysis": return analysis(d, p);
            case "v1/user/bankCardInfo": return all(s.cards, c -> c.driver_id == d.id);
            case "v1/user/addBankCard": return addCard(d, p);
            case "v1/user/withdrawal": return withdraw(d, p);
            case "v1/user/withdrawalstatus": return withdrawalStatus(d);
        }
        throw new Fail(404, "接口不存在");
    }

    // ---- account ----

    private Object sendSms(Map<String, String> p) {
        String phone = need(p, "send_phone"), sign = p.getOrDefault("sms_sign", "login");
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < s.sms_code_length; i++)
            code.append(s.random.nextInt(10));
        s.smsCodes.put(phone + "/" + sign, code.toString());
        // No SMS is sent; the code appears only on the server's console, and login or addCard must
        // be given it by hand.
        System.out.println("[stub sms] " + phone + " (" + sign + ") code: " + code);
        msg = "验证码已发送";
        return null;
    }

    /** A phone not in the data becomes a new driver who has not applied for certification (examine_status 0). */
    private Object login(Map<String, String> p) {
        String phone = need(p, "phone");
        check("2".equals(p.get("login_way")), "请使用短信验证码登录");
        check(need(p, "password").equals(s.smsCodes.get(phone + "/login")), "验证码错误");
        s.smsCodes.remove(phone + "/login");
        Driver d = first(s.drivers, x -> x.phone.equals(phone));
        if (d == null) {
            d = new Driver();
            d.id = s.drivers.stream().mapToInt(x -> x.id).max().orElse(500) + 1;
            d.phone = phone;
            s.drivers.add(d);
        }
        d.token = "tk" + Long.toHexString(s.random.nextLong()) + Long.toHexString(System.nanoTime());
        msg = "登录成功";
        return user(d);
    }

    private JsonObject user(Driver d) {
        JsonObject j = gson.toJsonTree(d).getAsJsonObject();
        j.addProperty("avatar", d.avatar.isEmpty() || d.avatar.startsWith("http") ? d.avatar : server.httpUrl() + d.avatar);
        return j;
    }

    /** car_business 1 opens for business, 0 closes; without it the state flips. */
    private Object business(Driver d, Map<String, String> p) {
        check(d.examine_status == 2, "您还未通过认证，不能出车");
        String v = p.getOrDefault("car_business", "");
        int open = v.isEmpty() ? 1 - d.car_business : "1".equals(v.trim()) ? 1 : 0;
        if (open == 1 && d.car_business != 1)
            d.business_start_time = now();
        d.car_business = open;
        msg = open == 1 ? "已出车" : "已收车";
        server.offerTo(d);
        return obj("car_business", open);
    }

    /** Today's figures: time open for business, income, finished orders; action_score = % of taken orders finished. */
    private Object dispatch(Driver d) {
        long mins = d.car_business == 1 && d.business_start_time > 0 ? (now() - d.business_start_time) / 60 : 0;
        LocalDate today = LocalDate.now();
        BigDecimal income = total(all(s.money, m -> m.driver_id == d.id && State.date(m.create_time).equals(today)), 1, 5);
        List<Order> done = all(s.orders, o -> o.driver_id == d.id && (o.status == 9 || o.status == 10));
        long dropped = s.orders.stream().filter(o -> o.driver_cancel_orders.contains(d.id)).count();
        return obj("business_time", mins < 60 ? mins + "分钟" : String.format("%.1f小时", mins / 60.0),
                "money", income.doubleValue(), "car_business", d.car_business,
                "complete_order_num", done.stream().filter(o -> State.date(o.finish_time).equals(today)).count(),
                "action_score", done.size() + dropped == 0 ? 100 : done.size() * 100 / (done.size() + dropped));
    }

    /** The certification form (image and avatar values are OBS object keys); the driver goes into review. */
    private Object certify(Driver d, Map<String, String> p) throws ReflectiveOperationException {
        for (String k : new String[]{"name", "car_number", "identity_card", "drive_license"})
            need(p, k);
        for (String k : new String[]{"name", "car_number", "model", "color", "seat_num", "drive_license", "identity_card",
                "namecity", "province", "city"})
            Driver.class.getField(k).set(d, p.getOrDefault(k, "").trim());
        p.forEach((k, v) -> {
            if (k.endsWith("_image"))
                d.images.put(k, v);
        });
        if (!p.getOrDefault("avatar", "").isEmpty())
            d.avatar = "etsptravel/" + p.get("avatar");
        d.examine_status = 1;
        d.remark = "";
        s.message(d.id, "您的认证资料已提交，请耐心等待审核");
        msg = "提交成功";
        return null;
    }

    private Object compliance(Driver d, Map<String, String> p) {
        for (String k : new String[]{"com_insur_image", "net_taxi_license_image", "net_taxi_tran_image"})
            d.images.put(k, need(p, k));
        d.compliance_status = 1;
        msg = "提交成功";
        return null;
    }

    private Object upload(Map<String, String> p, Upload image) {
        check(image != null && image.bytes.length > 0, "请选择图片");
        String name = image.filename == null ? "" : image.filename;
        LocalDate t = LocalDate.now();
        // No object storage is used: the bytes stay in State's blobs under a storage-style key,
        // and the returned link points at this server.
        String key = "etsptravel/" + p.getOrDefault("type", "image") + "/" + t.getYear() + t.getMonthValue() + t.getDayOfMonth()
                + "/" + System.currentTimeMillis() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        s.blobs.put(key, image.bytes);
        msg = "上传成功";
        return obj("path", server.httpUrl() + key);
    }

    // ---- orders ----

    private static boolean active(Order o) {
        return o.status == 3 || o.status == 4 || o.status == 5 || o.status == 6 || o.status == 8;
    }

    Order activeOrder(Driver d) {
        return first(s.orders, o -> o.driver_id == d.id && active(o));
    }

    /** Pending orders this driver may be offered, oldest first (the app offers the list's head, so a newer order must not
     *  displace an offer being shown); those the driver turned down go last. */
    List<Order> offers(Driver d, double lat, double lng, int tripType) {
        if (d.examine_status != 2 || d.car_business != 1 || activeOrder(d) != null)
            return new ArrayList<>();
        boolean located = lat != 0 || lng != 0;
        return s.orders.stream().filter(o -> o.status == 1 && (tripType == 0 || o.trip_type == tripType)
                && (!located || State.distance(lat, lng, o.start_lat, o.start_lng) <= RADIUS))
                .sorted(Comparator.comparing((Order o) -> o.driver_cancel_orders.contains(d.id) || o.driver_reject_orders.contains(d.id))
                        .thenComparingLong(o -> o.create_time))
                .collect(Collectors.toList());
    }

    /** The driver's order under way (if any), then the offers near the given (or last known) position. */
    private Object orderList(Driver d, Map<String, String> p) {
        double lat = num(p, "lat"), lng = num(p, "lng");
        boolean given = lat != 0 || lng != 0;
        List<Order> list = new ArrayList<>();
        if (activeOrder(d) != null)
            list.add(activeOrder(d));
        list.addAll(offers(d, given ? lat : d.lat, given ? lng : d.lng, intp(p, "trip_type", 0)));
        int mode = intp(p, "trip_mode", 0);
        return page(all(list, o -> mode == 0 || o.trip_mode == mode), p);
    }

    Order order(Map<String, String> p) {
        String sn = need(p, "order_sn");
        Order o = first(s.orders, x -> x.order_sn.equals(sn));
        check(o != null, "订单不存在");
        return o;
    }

    private Order mine(Driver d, Map<String, String> p) {
        Order o = order(p);
        check(o.driver_id == d.id, "该订单不属于您");
        return o;
    }

    private Object accept(Driver d, Map<String, String> p) {
        Order o = order(p);
        if (o.status == 3 && o.driver_id == d.id)
            return null;
        check(o.status == 1, o.status == -1 ? "乘客已取消该订单" : "订单已被其他司机接单");
        check(d.examine_status == 2, "您还未通过认证");
        check(activeOrder(d) == null, "您有进行中的订单");
        o.status = 3;
        o.driver_id = d.id;
        o.accept_time = now();
        o.driver_lat = d.lat;
        o.driver_lng = d.lng;
        o.driver_reject_orders.remove((Integer) d.id);
        o.private_number = bind(o.phone, d.phone).get("priver_number").getAsString();
        msg = "接单成功";
        return null;
    }

    private Object reject(Driver d, Map<String, String> p) {
        Order o = order(p);
        if (o.status == 1 && !o.driver_reject_orders.contains(d.id))
            o.driver_reject_orders.add(d.id);
        return null;
    }

    /** cancel_type 0 = no fault (only after 5 minutes' wait at the pickup), else at fault (a 5 yuan fine). The order is
     *  offered to other drivers again. */
    private Object cancel(Driver d, Map<String, String> p) {
        Order o = mine(d, p);
        check(o.status == 3 || o.status == 4 || o.status == 8, "乘客已上车，不能取消订单");
        if ("0".equals(p.get("cancel_type"))) {
            check(o.arrival_start_time > 0 && now() - o.arrival_start_time >= 300, "等待乘客未满5分钟，不能无责取消");
        } else {
            d.balance_money = fmt(new BigDecimal(d.balance_money).subtract(BigDecimal.valueOf(5)));
            s.addMoney(d.id, 3, BigDecimal.valueOf(5), 1, "有责取消罚款", now()).order_sn = o.order_sn;
        }
        o.status = 1;
        o.driver_id = o.is_car = 0;
        o.accept_time = o.arrival_start_time = 0;
        o.private_number = "";
        o.driver_cancel_orders.add(d.id);
        server.offer(o);
        msg = "订单已取消";
        return null;
    }

    /** is_car 1 = the car's own navigation, 2 = the phone's (0 = not chosen yet); navigation_type reads it back. */
    private Object naviChoice(Driver d, Map<String, String> p) {
        Order o = mine(d, p);
        String v = need(p, "is_car");
        check(v.equals("1") || v.equals("2"), "导航方式不正确");
        o.is_car = Integer.parseInt(v);
        return null;
    }

    /** 3 → 4 arrived at the pickup (the waiting clock starts), 8 (or 4) → 5 on board, 5 → 6 at the destination. */
    private Object move(Driver d, Map<String, String> p, int from, int to, String done) {
        Order o = mine(d, p);
        check(o.status == from || o.status == to || from == 8 && o.status == 4, "订单状态已变更");
        if (o.status != to && to == 4)
            o.arrival_start_time = now();
        o.status = to;
        msg = done;
        return null;
    }

    /** The fare: the driver's price plus tolls, cleaning and parking (6 → 10); the passenger pays it later. */
    private Object collect(Driver d, Map<String, String> p) {
        Order o = mine(d, p);
        check(o.status == 6 || o.status == 10, "尚未到达目的地");
        BigDecimal road = amount(p.get("road_price")), clear = amount(p.get("clear_fee")), park = amount(p.get("park_fee"));
        o.road_price = fmt(road);
        o.clear_fee = fmt(clear);
        o.park_fee = fmt(park);
        o.payable_price = fmt(new BigDecimal(o.expect_driver_price).add(road).add(clear).add(park));
        Money m = first(s.money, x -> x.type_of == 1 && o.order_sn.equals(x.order_sn));
        if (m != null) {
            m.money = o.payable_price;
        } else {
            o.status = 10;
            o.finish_time = now();
            d.num++;
            s.addMoney(d.id, 1, new BigDecimal(o.payable_price), 0, "基础车费", now()).order_sn = o.order_sn;
        }
        msg = "已发起收款";
        return o;
    }

    private Object measure(Map<String, String> p) {
        double uLat = num(p, "user_lat"), uLng = num(p, "user_lng");
        long du = Math.round(State.distance(num(p, "driver_lat"), num(p, "driver_lng"), uLat, uLng) * 1.3);
        long ue = Math.round(State.distance(uLat, uLng, num(p, "end_lat"), num(p, "end_lng")) * 1.3);
        // No map routing is consulted: each distance is the straight-line distance times 1.3, and
        // each duration assumes 30 km/h (8.33 m/s), so a 1000 m straight line reports 1300 m and
        // 156 s.
        return obj("du_distance", "" + du, "du_duration", "" + Math.round(du / (30 / 3.6)),
                "ue_distance", "" + ue, "ue_duration", "" + Math.round(ue / (30 / 3.6)));
    }

    /** A virtual number joining passenger and driver for two hours (the same pair always gets the same number). */
    private JsonObject bind(String userPhone, String driverPhone) {
        // No number service is called: the four-digit suffix comes from the hash of the two
        // phones, and the two-hour duration is only reported, since nothing ever unbinds the pair.
        String sub = String.format("%04d", Math.floorMod((userPhone + "|" + driverPhone).hashCode(), 10000));
        Driver d = first(s.drivers, x -> x.phone.equals(driverPhone));
        Order o = first(s.orders, x -> x.phone.equals(userPhone));
        return obj("driver_id", d == null ? 0 : d.id, "user_id", o == null ? 0 : o.user_id, "user_phone", userPhone,
                "driver_phone", driverPhone, "sub_number", sub, "priver_number", "1709000" + sub,
                "duration_time", 7200, "create_time", now(), "unbound_time", now() + 7200);
    }

    // ---- passenger's side ----

    /** A passenger calls a car near lat/lng (default: a certified driver, online ones first); any order field may be
     *  given (phone, user_id, trip_type, start_/end_ lat, lng, address), the rest is made up. */
    private Object newOrder(Map<String, String> p) {
        double lat = num(p, "lat"), lng = num(p, "lng");
        if (lat == 0 && lng == 0) {
            Driver ref = s.drivers.stream().filter(x -> x.examine_status == 2 && (x.lat != 0 || x.lng != 0))
                    .max(Comparator.comparing(server::online)).orElse(null);
            lat = ref != null ? ref.lat : s.places.get(0).lat;
            lng = ref != null ? ref.lng : s.places.get(0).lng;
        }
        Order o = new Order();
        o.id = s.orders.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        o.order_sn = sn();
        o.user_id = intp(p, "user_id", 100 + s.random.nextInt(900));
        o.phone = p.getOrDefault("phone", "139" + String.format("%08d", s.random.nextInt(100000000)));
        o.trip_type = intp(p, "trip_type", 1);
        o.start_lat = p.containsKey("start_lat") ? num(p, "start_lat") : lat + (s.random.nextDouble() - 0.5) * 0.016;
        o.start_lng = p.containsKey("start_lng") ? num(p, "start_lng") : lng + (s.random.nextDouble() - 0.5) * 0.018;
        Place near = s.places.stream().min(Comparator.comparingDouble(x -> State.distance(o.start_lat, o.start_lng, x.lat, x.lng))).get();
        o.start_address = p.getOrDefault("start_address", near.name + "附近");
        List<Place> far = all(s.places, x -> State.distance(x.lat, x.lng, o.start_lat, o.start_lng) > 2000);
        Place end = far.isEmpty() ? near : far.get(s.random.nextInt(far.size()));
        o.end_lat = p.containsKey("end_lat") ? num(p, "end_lat") : end.lat;
        o.end_lng = p.containsKey("end_lng") ? num(p, "end_lng") : end.lng;
        o.end_address = p.getOrDefault("end_address", end.name);
        o.create_time = now();
        State.price(o);
        s.orders.add(o);
        server.offer(o);
        msg = "下单成功";
        return o;
    }

    private Order passenger(Map<String, String> p, int from, int to, String done) {
        Order o = order(p);
        check(o.status == from, "订单状态已变更");
        o.status = to;
        msg = done;
        return o;
    }

    private Object passengerCancel(Map<String, String> p) {
        Order o = order(p);
        check(o.status == 1 || o.status == 3 || o.status == 4 || o.status == 8, "订单当前不能取消");
        List<WebSocket> to = server.watchers(o);
        o.status = -1;
        server.cancelled(o, to);
        msg = "订单已取消";
        return o;
    }

    /** 10 → 9: the fare reaches the driver's balance. */
    private Object pay(Map<String, String> p) {
        // No payment is taken; calling passenger/pay on an order in status 10 is enough to mark
        // its fare records paid and credit the driver.
        Order o = passenger(p, 10, 9, "支付成功");
        Driver d = first(s.drivers, x -> x.id == o.driver_id);
        for (Money m : all(s.money, m -> m.type_of == 1 && o.order_sn.equals(m.order_sn))) {
            m.status = 1;
            d.balance_money = fmt(new BigDecimal(d.balance_money).add(new BigDecimal(m.money)));
        }
        return o;
    }

    // ---- complaints ----

    private JsonObject complaint(Complaint c) {
        JsonObject j = gson.toJsonTree(c).getAsJsonObject();
        Order o = first(s.orders, x -> x.order_sn.equals(c.order_sn));
        if (o != null) {
            j.addProperty("order_id", o.id);
            j.add("order", gson.toJsonTree(o));
        }
        return j;
    }

    private Complaint myComplaint(Driver d, Map<String, String> p) {
        int id = intp(p, "complaint_id", 0);
        Complaint c = first(s.complaints, x -> x.id == id && x.driver_id == d.id);
        check(c != null, "投诉不存在");
        return c;
    }

    /** The driver's appeal: 1 → 2. */
    private Object appeal(Driver d, Map<String, String> p) {
        Complaint c = myComplaint(d, p);
        check(c.status != 3, "该投诉已处理");
        c.appeal_msg = need(p, "message");
        c.appeal_time = now();
        c.status = 2;
        msg = "申诉已提交";
        return null;
    }

    // ---- money ----

    /** Sum of the records of these types, refused withdrawals left out. */
    private static BigDecimal total(List<Money> list, int... types) {
        return list.stream().filter(m -> m.status != -1 && Arrays.stream(types).anyMatch(t -> t == m.type_of))
                .map(m -> new BigDecimal(m.money)).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private List<Money> month(Driver d, Map<String, String> p) {
        int y = intp(p, "year", LocalDate.now().getYear()), mo = intp(p, "month", LocalDate.now().getMonthValue());
        int day = intp(p, "day", 0);
        return sorted(s.money, m -> m.driver_id == d.id && m.year == y && m.month == mo && (day == 0 || m.day == day),
                m -> m.create_time);
    }

    /** With day: that day's records; without: the month's, a page at a time. The app reads prom_rewards as int. */
    private Object moneyLog(Driver d, Map<String, String> p) {
        List<Money> list = month(d, p);
        BigDecimal got = total(all(list, m -> m.status == 1), 0, 1, 5), owed = total(all(list, m -> m.status != 1), 0, 1, 5);
        JsonObject j = obj("income_total_money", fmt(got.add(owed)), "sum", fmt(got), "car_fee", fmt(total(list, 1)),
                "expend_total_money", fmt(total(list, 2, 3)), "nreceived", fmt(owed), "other", fmt(total(list, 0)),
                "fine", fmt(total(list, 3)), "withdraw", fmt(total(list, 2)), "prom_rewards", whole(total(list, 5)));
        j.add("lists", gson.toJsonTree(p.containsKey("day") ? list : page(list, p)));
        return j;
    }

    /** A month: fares, referral commissions and fines (sum = the three), daily income, people referred. */
    private Object analysis(Driver d, Map<String, String> p) {
        List<Money> list = month(d, p);
        BigDecimal car = total(list, 1), prom = total(list, 5), fine = total(list, 3);
        TreeMap<Integer, BigDecimal> days = new TreeMap<>();
        all(list, m -> m.type_of == 1 || m.type_of == 5).forEach(m -> days.merge(m.day, new BigDecimal(m.money), BigDecimal::add));
        JsonArray perDay = new JsonArray();
        days.forEach((day, v) -> perDay.add(obj("day", day, "total_money", fmt(v))));
        int y = intp(p, "year", 0), mo = intp(p, "month", 0);
        List<Referral> refs = all(s.referrals, r -> r.driver_id == d.id
                && State.date(r.create_time).getYear() == y && State.date(r.create_time).getMonthValue() == mo);
        long users = refs.stream().filter(r -> r.role.equals("user")).count();
        JsonObject j = obj("sum", fmt(car.add(prom).add(fine)), "record_count", all(list, m -> m.type_of == 1).size(),
                "car_fee", fmt(car), "prom_rewards", fmt(prom), "fine", fmt(fine),
                "total_count", refs.size(), "user_count", users, "driver_count", refs.size() - users);
        j.add("daymoney_list", perDay);
        return j;
    }

    /** Needs the code sent with sms_sign "bank" to bank_phone. */
    private Object addCard(Driver d, Map<String, String> p) {
        for (String k : new String[]{"belong_bank_name", "real_name", "identity_card", "bank_account", "bank_name", "bank_phone"})
            need(p, k);
        String account = p.get("bank_account").replace(" ", "");
        // The card is never checked with a bank; only its 12 to 19 digit format, its uniqueness
        // for this driver and the SMS code sent to bank_phone are checked.
        check(account.matches("\\d{12,19}"), "银行卡号格式不正确");
        check(first(s.cards, c -> c.driver_id == d.id && c.bank_account.equals(account)) == null, "该银行卡已添加");
        check(need(p, "sms_code").equals(s.smsCodes.get(p.get("bank_phone") + "/bank")), "验证码错误");
        s.smsCodes.remove(p.get("bank_phone") + "/bank");
        Card c = gson.fromJson(gson.toJsonTree(p), Card.class);
        c.driver_id = d.id;
        c.bank_account = account;
        s.cards.add(c);
        msg = "添加成功";
        return null;
    }

    /** To one of the driver's cards; the balance drops at once, the record waits for the back office (status 0). */
    private Object withdraw(Driver d, Map<String, String> p) {
        BigDecimal amount = amount(need(p, "money")), balance = new BigDecimal(d.balance_money);
        check(amount.signum() > 0, "请输入提现金额");
        check(amount.compareTo(balance) <= 0, "可提现金额不足");
        Card card = first(s.cards, c -> c.driver_id == d.id && c.bank_account.equals(p.get("bank_account")));
        check(card != null, "请选择银行卡");
        // No transfer happens; the balance drops at once and the record stays at status 0 until
        // something in State changes it.
        d.balance_money = fmt(balance.subtract(amount));
        String tail = card.bank_account.substring(card.bank_account.length() - 4);
        Money m = s.addMoney(d.id, 2, amount, 0, "提现至" + card.belong_bank_name + "(尾号" + tail + ")", now());
        m.bank_name = card.belong_bank_name;
        m.bank_account = card.bank_account;
        msg = "提现申请已提交";
        return obj("driver_blance", d.balance_money);
    }

    /** The latest withdrawal record ({} when there is none). */
    private Object withdrawalStatus(Driver d) {
        return s.money.stream().filter(m -> m.driver_id == d.id && m.type_of == 2).max(Comparator.comparingLong(m -> m.create_time))
                .map(m -> (Object) m).orElse(new JsonObject());
    }

    // ---- contents ----

    /** Adverts of the comma-separated codes, in that order; each links to its page /web/ad/N. */
    private Object ads(Map<String, String> p) {
        List<String> codes = Arrays.asList(need(p, "code").split(","));
        JsonArray list = new JsonArray();
        s.ads.stream().filter(a -> codes.contains(a.code)).sorted(Comparator.comparingInt(a -> codes.indexOf(a.code)))
                .forEach(a -> list.add(obj("id", a.id, "code", a.code, "title", a.title, "image_path", a.image_path,
                        "url", server.httpUrl() + "web/ad/" + a.id)));
        JsonObject j = obj("domain", server.httpUrl());
        j.add("lists", list);
        return j;
    }

    private List<Message> messages(Driver d) {
        return sorted(s.messages, m -> m.driver_id == 0 || m.driver_id == d.id, m -> m.create_time);
    }

    // ---- helpers ----

    private String sn() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++)
            b.append(chars.charAt(s.random.nextInt(chars.length())));
        return b.toString();
    }

    static <T> T first(List<T> list, Predicate<T> keep) {
        return list.stream().filter(keep).findFirst().orElse(null);
    }

    static <T> List<T> all(List<T> list, Predicate<T> keep) {
        return list.stream().filter(keep).collect(Collectors.toList());
    }

    /** Newest first. */
    private static <T> List<T> sorted(List<T> list, Predicate<T> keep, ToLongFunction<T> time) {
        return list.stream().filter(keep).sorted(Comparator.comparingLong(time).reversed()).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int page = Math.max(1, intp(p, "page", 1));
        return list.subList(Math.min(list.size(), (page - 1) * PAGE), Math.min(list.size(), page * PAGE));
    }

    private JsonObject lists(List<?> list) {
        JsonObject j = new JsonObject();
        j.add("lists", gson.toJsonTree(list));
        return j;
    }

    private JsonObject obj(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return j;
    }

    private static long whole(BigDecimal b) {
        return b.setScale(0, java.math.RoundingMode.HALF_UP).longValue();
    }

    private static void check(boolean ok, String failure) {
        if (!ok)
            throw new Fail(400, failure);
    }

    private static String need(Map<String, String> p, String k) {
        String v = p.get(k);
        check(v != null && !v.trim().isEmpty(), "缺少参数：" + k);
        return v.trim();
    }

    private static double num(Map<String, String> p, String k) {
        String v = p.getOrDefault(k, "").trim();
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数格式不正确：" + k);
        }
    }

    private static int intp(Map<String, String> p, String k, int def) {
        double v = num(p, k);
        return p.getOrDefault(k, "").trim().isEmpty() ? def : (int) v;
    }

    private static BigDecimal amount(String v) {
        try {
            BigDecimal b = v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
            check(b.signum() >= 0, "金额格式不正确");
            return b;
        } catch (NumberFormatException e) {
            throw new Fail(400, "金额格式不正确");
        }
    }
}
