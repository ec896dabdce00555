// Server stand-in (the app's server can't be had): accounts and tokens (password, SMS, register,
// reset, WeChat/QQ sign-in with bind-phone), profile, addresses, coupons, course codes, help
// centre, feedback, version check.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.State.Address;
import server.State.CouponTpl;
import server.State.Help;
import server.State.Product;
import server.State.User;
import server.State.UserCoupon;
import server.StubServer.Fail;
import server.StubServer.Req;

import static server.State.mapOf;
import static server.State.page;

final class UserHandlers {
    private UserHandlers() {
    }

    static void register(StubServer s) {
        s.route("app/sendCodeNew", UserHandlers::sendCode);
        s.route("app/sendRegistrationCodeNew", r -> {
            if (r.state.userByPhone(r.str("phone")) != null) throw new Fail(1, "该手机号已注册");
            return sendCode(r);
        });
        s.route("app/sendBindingCodeNew", UserHandlers::sendCode);
        s.route("app/passLogin", UserHandlers::passLogin);
        s.route("app/phoneLogin", UserHandlers::phoneLogin);
        s.route("app/phoneRegistration", UserHandlers::register);
        s.route("app/reset", UserHandlers::reset);
        s.route("app/updatePassword", UserHandlers::updatePassword);
        s.route("app/wx/getWxUserInfo", r -> thirdParty(r, "wx", "wx-" + r.str("code")));
        s.route("app/qq/getQqUserInfo", r -> thirdParty(r, "qq", r.str("openid")));
        s.route("app/otherLogin", UserHandlers::otherLogin);
        s.route("app/student/bindingPhone", UserHandlers::bindPhone);
        s.route("app/cancellation", r -> {
            User u = r.user();
            r.state.users.remove(u);
            r.state.tokens.values().removeIf(id -> id == u.id);
            return mapOf();
        });
        s.route("app/student/getStuInfo", r -> userModel(r.user(), r.token()));
        s.route("app/student/updateStuInfo", UserHandlers::updateInfo);
        s.route("app/queryEdition", r -> mapOf("versionInfo", r.state.seed.version));
        s.route("app/feedBack/addFeedBack", UserHandlers::feedback);
        s.route("app/help/list", r -> {
            List<Object> list = new ArrayList<Object>();
            for (Help h : r.state.seed.help) {
                list.add(mapOf("openType", h.openType, "typeName", h.typeName, "content", h.content,
                        "list", new ArrayList<Object>()));
            }
            return mapOf("list", list);
        });
        s.route("app/courseCode/active/{activeCode}", UserHandlers::activateCode);
        s.route("app/coupon/myList", UserHandlers::myCoupons);
        s.route("app/address/list", r -> {
            List<Object> list = new ArrayList<Object>();
            for (Address a : r.user().addresses) list.add(address(a));
            return mapOf("list", list);
        });
        s.route("app/address/info", r -> mapOf("object", address(findAddress(r.user(), r.integer("addressId", -1)))));
        s.route("app/address/save2", r -> saveAddress(r, new Address()));
        s.route("app/address/update2", r -> saveAddress(r, findAddress(r.user(), r.integer("addressId", -1))));
        s.route("app/address/delete", r -> {
            User u = r.user();
            u.addresses.remove(findAddress(u, r.integer("addressId", -1)));
            return mapOf();
        });
    }

    // ---- accounts ----

    static Map<String, Object> userModel(User u, String token) {
        int unread = 0;
        for (State.Message m : u.messages) if (!m.read) unread++;
        return mapOf("token", token, "isLogon", token != null, "realName", u.realName, "stuImage", u.stuImage,
                "phone", u.phone == null ? "" : u.phone, "school", u.school, "examTime", u.examTime, "qqWx", u.qqWx,
                "specialty", u.specialty, "noticeSum", unread, "isEVPI", u.isEVPI);
    }

    private static Object sendCode(Req r) {
        r.state.issueSms(r.str("phone"));
        return mapOf();
    }

    private static Object passLogin(Req r) {
        User u = r.state.userByPhone(r.str("userName"));
        if (u == null || u.password == null || !u.password.equals(r.str("password"))) {
            throw new Fail(1, "账号或密码错误");
        }
        return userModel(u, r.state.issueToken(u));
    }

    /** SMS sign-in; an unknown phone gets a new account. */
    private static Object phoneLogin(Req r) {
        String phone = r.str("phone");
        r.state.useSms(phone, r.str("verificationCode"));
        User u = r.state.userByPhone(phone);
        if (u == null) u = r.state.newUser(phone);
        return userModel(u, r.state.issueToken(u));
    }

    private static Object register(Req r) {
        String phone = r.str("phone");
        if (r.str("password").isEmpty()) throw new Fail(1, "请输入密码");
        if (r.state.userByPhone(phone) != null) throw new Fail(1, "该手机号已注册");
        r.state.useSms(phone, r.str("verificationCode"));
        r.state.newUser(phone).password = r.str("password");
        return mapOf();
    }

    private static Object reset(Req r) {
        String phone = r.str("phone");
        User u = r.state.userByPhone(phone);
        if (u == null) throw new Fail(1, "该手机号未注册");
        if (r.str("newPassword").isEmpty()) throw new Fail(1, "请输入新密码");
        if (!r.str("newPassword").equals(r.str("conNewPassword"))) throw new Fail(1, "两次输入的密码不一致");
        r.state.useSms(phone, r.str("verificationCode"));
        u.password = r.str("newPassword");
        return mapOf();
    }

    /** Signed in; checks the code sent to the account's phone. */
    private static Object updatePassword(Req r) {
        User u = r.user();
        if (r.str("password").isEmpty()) throw new Fail(1, "请输入新密码");
        r.state.useSms(u.phone, r.str("verificationCode"));
        u.password = r.str("password");
        return mapOf();
    }

    /** A known openid signs in; a new one answers isLogon false with the third-party profile to bind a phone to. */
    private static Object thirdParty(Req r, String type, String openid) {
        if (openid.isEmpty() || openid.equals("wx-")) throw new Fail(1, "授权失败");
        for (User u : r.state.users) {
            if (openid.equals("wx".equals(type) ? u.wxOpenid : u.qqOpenid)) return userModel(u, r.state.issueToken(u));
        }
        Map<String, Object> other = mapOf("openid", openid, "realName", "wx".equals(type) ? "微信用户" : "QQ用户",
                "stuImage", "");
        Map<String, Object> m = mapOf("token", null, "isLogon", false);
        m.put("wx".equals(type) ? "wxUserInfo" : "qqUserInfo", other);
        return m;
    }

    /** Binds a phone to a new third-party sign-in: the phone's account (or a new one) takes the openid. */
    private static Object otherLogin(Req r) {
        String phone = r.str("phone");
        String openid = r.str("openid");
        if (openid.isEmpty()) throw new Fail(1, "授权信息缺失");
        r.state.useSms(phone, r.str("verificationCode"));
        User u = r.state.userByPhone(phone);
        if (u == null) {
            u = r.state.newUser(phone);
            if (r.has("realName")) u.realName = r.str("realName");
            if (r.has("stuImage")) u.stuImage = r.str("stuImage");
        }
        if ("qq".equals(r.str("otherType"))) {
            u.qqOpenid = openid;
        } else {
            u.wxOpenid = openid;
        }
        return userModel(u, r.state.issueToken(u));
    }

    private static Object bindPhone(Req r) {
        User u = r.user();
        String phone = r.str("phone");
        User other = r.state.userByPhone(phone);
        if (other != null && other != u) throw new Fail(1, "该手机号已绑定其他账号");
        r.state.useSms(phone, r.str("code"));
        u.phone = phone;
        return mapOf();
    }

    /** Multipart part "file" sets the avatar; form fields set the profile fields sent. */
    private static Object updateInfo(Req r) {
        User u = r.user();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = "avatar/" + u.id + "-" + r.state.newId() + ".png";
            r.state.uploads.put(name, f.getValue());
            u.stuImage = r.state.base + "files/" + name;
        }
        if (r.has("realName")) u.realName = r.str("realName");
        if (r.has("school")) u.school = r.str("school");
        if (r.has("specialty")) u.specialty = r.str("specialty");
        if (r.has("qqWx")) u.qqWx = r.str("qqWx");
        if (r.has("examTime")) u.examTime = r.str("examTime");
        return mapOf();
    }

    private static Object feedback(Req r) {
        if (r.str("content").trim().isEmpty()) throw new Fail(1, "请输入反馈内容");
        State.Feedback f = new State.Feedback();
        User u = r.userOrNull();
        f.userId = u == null ? 0 : u.id;
        f.contact = r.str("contact");
        f.content = r.str("content");
        f.images = r.files.size();
        f.time = State.fmt(System.currentTimeMillis());
        r.state.feedbacks.add(f);
        return mapOf();
    }

    // ---- course codes and coupons ----

    private static Object activateCode(Req r) {
        User u = r.user();
        String code = r.param("activeCode").trim();
        String cid = r.state.seed.courseCodes.get(code);
        if (cid == null) throw new Fail(1, "课程码无效");
        if (r.state.usedCourseCodes.containsKey(code)) throw new Fail(1, "课程码已被使用");
        Product p = r.state.product(cid, 0);
        r.state.usedCourseCodes.put(code, String.valueOf(u.id));
        r.state.grant(u, p, "code-" + code);
        return mapOf("courseName", p.name);
    }

    static Map<String, Object> coupon(State st, UserCoupon uc) {
        CouponTpl t = st.couponTpl(uc.couponId);
        return mapOf("couponStudentId", uc.couponStudentId, "couponid", t.couponId, "couponName", t.couponName,
                "couponValue", t.couponValue, "couponType", t.couponType, "validBeginTime", t.validBeginTime,
                "validEndTime", t.validEndTime, "exceedValue", t.exceedValue, "course", t.course,
                "use", t.stacked, "content", new ArrayList<Object>());
    }

    /** status 0 unused, 1 used, 2 expired. */
    private static Object myCoupons(Req r) {
        User u = r.user();
        int status = r.integer("status", 0);
        List<Object> list = new ArrayList<Object>();
        for (UserCoupon uc : u.coupons) if (r.state.couponStatus(uc) == status) list.add(coupon(r.state, uc));
        return mapOf("page", page(list, r.integer("page", 0), r.integer("size", 10)));
    }

    // ---- addresses ----

    static Map<String, Object> address(Address a) {
        return mapOf("addressId", a.addressId, "name", a.name, "phone", a.phone, "address", a.address,
                "addtional", a.addtional, "defaultAddress", a.defaultAddress);
    }

    static Map<String, Object> defaultAddress(User u) {
        for (Address a : u.addresses) if (a.defaultAddress == 1) return address(a);
        return null;
    }

    private static Address findAddress(User u, int id) {
        for (Address a : u.addresses) if (a.addressId == id) return a;
        throw new Fail(1, "地址不存在");
    }

    private static Object saveAddress(Req r, Address a) {
        User u = r.user();
        if (r.str("name").trim().isEmpty() || r.str("address").trim().isEmpty()) throw new Fail(1, "请填写完整的地址信息");
        if (r.str("phone").length() != 11) throw new Fail(1, "请输入正确的手机号");
        a.name = r.str("name");
        a.phone = r.str("phone");
        a.address = r.str("address");
        a.addtional = r.str("addtional");
        a.defaultAddress = "true".equals(r.str("defaultAddress")) ? 1 : r.integer("defaultAddress", 0);
        if (a.addressId == 0) {
            a.addressId = r.state.newId();
            u.addresses.add(a);
        }
        if (a.defaultAddress == 1) {
            for (Address o : u.addresses) if (o != a) o.defaultAddress = 0;
        }
        return mapOf();
    }
}
