// Server stand-in (the app's server can't be had): orders (created from the request's items,
// coupon, bundle discount and address; unpaid until paid, free ones paid at once), payment
// requests, instalment plans, order coupons, favourites list, comments on orders, messages,
// articles and the customer-service config.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.State.Article;
import server.State.Book;
import server.State.Collect;
import server.State.Comment;
import server.State.CouponTpl;
import server.State.InfoClassify;
import server.State.Message;
import server.State.Order;
import server.State.OrderItem;
import server.State.Product;
import server.State.User;
import server.State.UserCoupon;
import server.StubServer.Fail;
import server.StubServer.Req;

import static server.State.mapOf;
import static server.State.page;
import static server.State.round;

final class OrderHandlers {
    private OrderHandlers() {
    }

    static void register(StubServer s) {
        s.route("app/coupon/order/couponList", OrderHandlers::orderCoupons);
        s.route("app/pay/pcredit/{realPrice}", OrderHandlers::stages);
        s.route("app/pay/aliPay", OrderHandlers::createOrder);
        s.route("app/pay/unpaid", OrderHandlers::payUnpaid);
        s.route("app/pay/notify", OrderHandlers::payNotify);
        s.route("app/shop/order/save", OrderHandlers::shopOrder);
        s.route("app/pay/cancel", r -> {
            Order o = r.state.order(r.user(), r.str("orderId"));
            if (o.status != 0) throw new Fail(1, "订单不可取消");
            r.state.cancel(o, r.str("cancelMem"));
            return mapOf();
        });
        s.route("app/order/list", OrderHandlers::listOrders);
        s.route("app/order/info", r -> mapOf("orderVo", orderDetail(r.state, r.state.order(r.user(), r.str("orderId")))));
        s.route("app/comment/save", OrderHandlers::saveComment);
        s.route("app/student/collect/list", OrderHandlers::collects);
        s.route("app/student/collect", r -> {
            User u = r.user();
            int id = r.integer("collectId", -1);
            if (!u.collects.removeIf(c -> c.collectId == id)) throw new Fail(1, "收藏不存在");
            return mapOf();
        });
        s.route("app/message/list", OrderHandlers::messages);
        s.route("app/config", r -> mapOf("config", r.state.seed.config));
        s.route("app/info/classify", r -> classifies(r.state.seed.infoClassifies, new ArrayList<InfoClassify>()));
        s.route("app/info/classify/{parentId}", r -> {
            for (InfoClassify c : r.state.seed.infoClassifies) {
                if (String.valueOf(c.infoClassifyId).equals(r.param("parentId"))) {
                    return classifies(new ArrayList<InfoClassify>(), c.children);
                }
            }
            throw new Fail(1, "分类不存在");
        });
        s.route("app/info/list", OrderHandlers::articles);
        s.route("app/info/detail/{infoId}", r -> {
            for (Article a : r.state.seed.articles) {
                if (String.valueOf(a.infoId).equals(r.param("infoId"))) return mapOf("info", a);
            }
            throw new Fail(1, "资讯不存在");
        });
    }

    // ---- building orders ----

    /** The main reference plus the request's courseList [{cid, type, referenceName}], without repeats. */
    private static List<OrderItem> items(Req r) {
        State st = r.state;
        List<OrderItem> items = new ArrayList<OrderItem>();
        Product main = st.product(r.str("referenceId"), r.integer("referenceType", 0));
        items.add(st.item(main));
        for (JsonElement e : r.array("courseList")) {
            JsonObject o = e.getAsJsonObject();
            String cid = o.has("cid") && !o.get("cid").isJsonNull() ? o.get("cid").getAsString() : "";
            int type = o.has("type") && !o.get("type").isJsonNull() ? (int) Double.parseDouble(o.get("type").getAsString()) : 0;
            if (cid.isEmpty()) continue;
            boolean dup = false;
            for (OrderItem it : items) dup |= it.cid.equals(cid) && it.type == type;
            if (!dup) items.add(st.item(st.product(cid, type)));
        }
        return items;
    }

    /** The bundle discount the items reach, led by the main reference, at most their total. */
    private static float activity(State st, List<OrderItem> items, float total) {
        return Math.min(total, State.activityDiscount(st.product(items.get(0).cid, items.get(0).type), items.size()));
    }

    private static Object orderCoupons(Req r) {
        State st = r.state;
        User u = r.user();
        List<OrderItem> items = items(r);
        float total = State.sum(items);
        float activity = activity(st, items, total);
        List<Object> list = new ArrayList<Object>();
        for (UserCoupon uc : u.coupons) {
            if (st.couponStatus(uc) != 0) continue;
            CouponTpl t = st.couponTpl(uc.couponId);
            boolean usable = st.couponUsable(uc, items, total, activity);
            Map<String, Object> m = UserHandlers.coupon(st, uc);
            m.remove("couponid");
            m.put("couponId", uc.couponStudentId);
            m.put("use", usable ? 1 : 0);
            m.put("stacked", t.stacked);
            m.put("preferential", usable ? State.couponSaving(t, total - activity) : 0f);
            m.put("couponList", new ArrayList<Object>());
            if (usable) list.add(0, m); else list.add(m);
        }
        return mapOf("couponList", list);
    }

    /** Huabei plans for the price in the path: 3, 6 and 12 instalments with their fee rates. */
    private static Object stages(Req r) {
        float price;
        try {
            price = Float.parseFloat(r.param("realPrice"));
        } catch (NumberFormatException e) {
            throw new Fail(1, "金额错误");
        }
        return mapOf("pcreditThree", plan(price, 3, 0.023), "pcreditSix", plan(price, 6, 0.045),
                "pcreditTwelve", plan(price, 12, 0.075));
    }

    /** prinAndFee: what one period pays, its fee included; eachFee: one period's fee. */
    private static Map<String, Object> plan(float price, int num, double rate) {
        float fee = round(price * rate);
        float all = round(price + fee);
        return mapOf("prinAndFee", round(all / num), "num", num, "eachFee", round(fee / num),
                "feeRate", String.format("%.1f%%", rate * 100), "totalFee", fee);
    }

    private static Order newOrder(State st, User u) {
        Order o = new Order();
        o.orderId = String.valueOf(st.newId());
        o.outTradeNo = "T" + System.currentTimeMillis() + o.orderId;
        o.userId = u.id;
        o.createTime = System.currentTimeMillis();
        return o;
    }

    /** app/pay/aliPay: payType 1 Alipay (hbFqNum for instalments), 0 WeChat. */
    private static Object createOrder(Req r) {
        State st = r.state;
        User u = r.user();
        List<OrderItem> items = items(r);
        Product main = st.product(items.get(0).cid, items.get(0).type);
        for (OrderItem it : items) {
            if (st.owns(u, st.product(it.cid, it.type))) throw new Fail(1, "您已购买过《" + it.name + "》");
        }
        Order o = newOrder(st, u);
        o.items = items;
        o.referenceId = main.cid;
        o.referenceType = main.ctype;
        o.referenceName = r.has("referenceName") ? r.str("referenceName") : main.name;
        o.totalPrice = State.sum(items);
        o.activityValue = activity(st, items, o.totalPrice);
        if (r.has("couponId")) {
            UserCoupon uc = null;
            for (UserCoupon c : u.coupons) if (c.couponStudentId == r.integer("couponId", -1)) uc = c;
            if (uc == null || !st.couponUsable(uc, items, o.totalPrice, o.activityValue)) throw new Fail(1, "优惠券不可用");
            // As the checkout does: the coupon applies to the price after the bundle discount.
            o.couponValue = State.couponSaving(st.couponTpl(uc.couponId), o.totalPrice - o.activityValue);
            uc.used = true;
            uc.orderId = o.orderId;
            o.couponStudentId = uc.couponStudentId;
        }
        o.realPrice = round(Math.max(0, o.totalPrice - o.activityValue - o.couponValue));
        o.payType = r.integer("payType", 1);
        o.hbFqNum = r.integer("hbFqNum", 0);
        if (r.has("addressVal") || r.integer("addressId", -1) > 0) {
            o.address = (r.str("addressName") + " " + r.str("addressPhone") + " " + r.str("addressVal")).trim();
        }
        st.orders.add(o);
        if (o.realPrice == 0) {
            st.payOrder(o);
            return payModel(st, o, null);
        }
        return payModel(st, o, o.payType);
    }

    /** Alipay's order string in response, or WeChat's fields in result. */
    private static Map<String, Object> payModel(State st, Order o, Integer payType) {
        Map<String, Object> m = mapOf("orderId", o.orderId, "outTradeNo", o.outTradeNo, "realPrice", o.realPrice,
                "response", null, "result", null);
        if (payType == null) return m;
        if (payType == 0) {
            m.put("result", st.weChatPayFields(o));
        } else {
            m.put("response", st.alipayOrderString(o));
        }
        return m;
    }

    private static Object payUnpaid(Req r) {
        Order o = r.state.order(r.user(), r.str("orderId"));
        if (o.status != 0) throw new Fail(1, o.status == 6 ? "订单已取消" : "订单已支付");
        return payModel(r.state, o, o.payType == null ? 1 : o.payType);
    }

    /** The payment provider's callback: out_trade_no with trade_status TRADE_SUCCESS pays the order. */
    private static Object payNotify(Req r) {
        Order o = r.state.orderByIdOrTradeNo(r.str("out_trade_no"));
        if (o == null) throw new Fail(1, "订单不存在");
        String status = r.has("trade_status") ? r.str("trade_status") : "TRADE_SUCCESS";
        if (o.status == 0 && ("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status))) r.state.payOrder(o);
        return mapOf("status", o.status);
    }

    /** Book order: bookRequestList [{bookId, num}] plus express cost, to the chosen address. */
    private static Object shopOrder(Req r) {
        State st = r.state;
        User u = r.user();
        Order o = newOrder(st, u);
        for (JsonElement e : r.array("bookRequestList")) {
            JsonObject b = e.getAsJsonObject();
            int bookId = (int) b.get("bookId").getAsDouble();
            Book book = null;
            for (Book x : st.seed.books) if (x.bookId == bookId) book = x;
            if (book == null) throw new Fail(1, "图书不存在");
            OrderItem it = new OrderItem();
            it.cid = String.valueOf(book.bookId);
            it.type = 3;
            it.name = book.name;
            it.imageUrl = book.imageUrl;
            it.price = book.price;
            it.realPrice = book.price;
            it.num = b.has("num") ? Math.max(1, (int) b.get("num").getAsDouble()) : 1;
            o.items.add(it);
        }
        if (o.items.isEmpty()) throw new Fail(1, "请选择图书");
        for (State.Address a : u.addresses) {
            if (String.valueOf(a.addressId).equals(r.str("addressId").replace(".0", ""))) {
                o.address = a.name + " " + a.phone + " " + a.address + a.addtional;
            }
        }
        if (o.address == null) throw new Fail(1, "请选择收货地址");
        o.referenceType = 3;
        o.referenceId = o.items.get(0).cid;
        o.referenceName = o.items.get(0).name;
        o.distributionFee = (float) r.number("expressCost", 0);
        // Goods only: the order detail adds the postage to show what was paid.
        o.realPrice = State.sum(o.items);
        o.totalPrice = round(o.realPrice + o.distributionFee);
        o.remark = r.str("remark");
        o.payType = r.integer("payType", 1);
        o.hbFqNum = r.integer("hbFqNum", 0);
        st.orders.add(o);
        return payModel(st, o, o.payType);
    }

    // ---- reading orders ----

    private static int counts(Order o) {
        int n = 0;
        for (OrderItem it : o.items) n += it.type == 3 ? it.num : it.lessons;
        return n;
    }

    /** status "5" (or none) lists all orders; otherwise one status. */
    private static Object listOrders(Req r) {
        State st = r.state;
        String status = r.has("status") ? r.str("status") : "5";
        List<Object> list = new ArrayList<Object>();
        for (Order o : st.ordersOf(r.user())) {
            if (!"5".equals(status) && !String.valueOf(o.status).equals(status)) continue;
            OrderItem first = o.items.get(0);
            list.add(mapOf("orderId", o.orderId, "referenceName", o.referenceName, "referenceId", o.referenceId,
                    "referenceType", o.referenceType, "totalPrice", o.totalPrice, "realPrice", o.realPrice,
                    "status", o.status, "createTime", o.createTime, "imageUrl", first.imageUrl,
                    "counts", o.items.size(), "sumCount", counts(o), "hasComment", o.hasComment,
                    "payTimeBucket", o.createTime + State.PAY_WINDOW_MS, "effectTime", effectTime(st, o)));
        }
        return mapOf("orders", page(list, r.integer("page", 0), r.integer("size", 10)));
    }

    private static String effectTime(State st, Order o) {
        if (o.referenceType == 3 || o.status == 0 || o.status == 6) return null;
        State.Bought b = st.boughtOf(st.userById(o.userId), o.referenceId, o.referenceType);
        return b == null ? null : b.effectTime;
    }

    private static Map<String, Object> orderDetail(State st, Order o) {
        List<Object> courses = new ArrayList<Object>();
        User u = st.userById(o.userId);
        for (OrderItem it : o.items) {
            int done = 0;
            if (it.type != 3 && o.status != 0 && o.status != 6) {
                done = st.watchedPercent(u, st.product(it.cid, it.type)) * it.lessons / 100;
            }
            courses.add(mapOf("orderId", o.orderId, "cid", it.cid, "type", it.type, "referenceName", it.name,
                    "price", it.price, "realPrice", it.realPrice, "imageUrl", it.imageUrl,
                    "sumCount", it.type == 3 ? it.num : it.lessons, "num", it.type == 3 ? it.num : done));
        }
        return mapOf("orderId", o.orderId, "referenceName", o.referenceName, "referenceType", o.referenceType,
                "referenceId", o.referenceId, "status", o.status, "totalPrice", o.totalPrice,
                "distributionFee", o.distributionFee, "realPrice", o.realPrice, "payTime", o.payTime,
                "createTime", State.fmt(o.createTime), "payType", o.status == 0 || o.status == 6 ? null : o.payType,
                "imageUrl", o.items.get(0).imageUrl, "outTradeNo", o.outTradeNo, "address", o.address, "remark", o.remark,
                "deliveryCompany", o.deliveryCompany, "deliveryNum", o.deliveryNum, "cpCode", o.cpCode, "num", o.items.size(),
                "activityValue", o.activityValue, "couponValue", o.couponValue, "courseList", courses);
    }

    /** {content, starts, cid, orderId, ctype}: one review per order, on a finished order. */
    private static Object saveComment(Req r) {
        State st = r.state;
        User u = r.user();
        Order o = st.order(u, r.str("orderId"));
        if (o.status != 3) throw new Fail(1, "订单未完成，不能评价");
        if (o.hasComment == 1) throw new Fail(1, "该订单已评价");
        if (r.str("content").trim().isEmpty()) throw new Fail(1, "请输入评价内容");
        Comment c = new Comment();
        c.commentId = st.newId();
        c.cid = r.has("cid") ? r.str("cid") : o.referenceId;
        c.ctype = r.integer("ctype", o.referenceType);
        c.stuId = u.id;
        c.userName = u.realName;
        c.stuImage = u.stuImage;
        c.starts = Math.max(1, Math.min(5, r.integer("starts", 5)));
        c.content = r.str("content");
        c.createTime = State.fmt(System.currentTimeMillis());
        st.comments.add(c);
        o.hasComment = 1;
        return mapOf();
    }

    // ---- favourites, messages, articles ----

    private static Object collects(Req r) {
        State st = r.state;
        List<Object> list = new ArrayList<Object>();
        for (Collect c : r.user().collects) {
            Product p = st.product(c.cid, c.type);
            String lecture = String.valueOf(p.hasLecture);
            int sum = p.ctype == 1 ? p.courseIds.size() : st.lessons(p);
            Map<String, Object> m = mapOf("type", p.ctype, "collect_id", c.collectId, "c_id", p.cid,
                    "on_sale", p.onSale, "image", p.imageUrl, "create_time", c.createTime, "name", p.name,
                    "price", p.price, "realPrice", p.realPrice, "sum_count", sum,
                    "content", new ArrayList<Object>(), "last", false);
            String prefix = p.ctype == 1 ? "class" : "course";
            m.put(prefix + "Name", p.name);
            m.put(prefix + "Image", p.imageUrl);
            m.put(prefix + "Price", p.price);
            m.put(prefix + "Real", p.realPrice);
            m.put(prefix + "Lecture", lecture);
            list.add(m);
        }
        return mapOf("pages", page(list, r.integer("page", 0), r.integer("size", 10)));
    }

    /** Purchase notices, newest first; listing them marks them read. */
    private static Object messages(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<Object>();
        for (Message m : u.messages) {
            list.add(mapOf("imgUrl", m.imgUrl, "ctype", m.ctype, "cid", m.cid, "cname", m.cname, "time", m.time,
                    "content", new ArrayList<Object>(), "last", false));
        }
        Map<String, Object> page = page(list, r.integer("page", 0), r.integer("size", 10));
        int from = r.integer("page", 0) * r.integer("size", 10);
        for (int i = from; i < Math.min(u.messages.size(), from + r.integer("size", 10)); i++) {
            u.messages.get(i).read = true;
        }
        return mapOf("page", mapOf("list", page));
    }

    private static Map<String, Object> classifies(List<InfoClassify> parents, List<InfoClassify> children) {
        List<Object> p = new ArrayList<Object>();
        for (InfoClassify c : parents) p.add(mapOf("infoClassifyId", c.infoClassifyId, "name", c.name));
        List<Object> ch = new ArrayList<Object>();
        for (InfoClassify c : children) ch.add(mapOf("infoClassifyId", c.infoClassifyId, "name", c.name));
        return mapOf("infoParentList", p, "infoChildrenList", ch);
    }

    /** {page, size, infoClassifyId}: a parent id lists its children's articles too. */
    private static Object articles(Req r) {
        State st = r.state;
        int id = r.integer("infoClassifyId", r.integer("id", -1));
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(id);
        for (InfoClassify c : st.seed.infoClassifies) {
            if (c.infoClassifyId == id) for (InfoClassify ch : c.children) ids.add(ch.infoClassifyId);
        }
        List<Object> list = new ArrayList<Object>();
        for (Article a : st.seed.articles) {
            if (id != -1 && !ids.contains(a.infoClassifyId)) continue;
            list.add(0, mapOf("infoId", a.infoId, "imageUrl", a.imageUrl, "title", a.title, "author", a.author,
                    "createTime", a.createTime));
        }
        return mapOf("infoEntityList", page(list, r.integer("page", 0), r.integer("size", 10)));
    }
}
