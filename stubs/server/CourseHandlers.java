// Server stand-in (the app's server can't be had): home page, course list and search, course and
// pack details with catalogs and teachers, bought courses, play history, comments, favourites of a
// course, video tokens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.State.Bought;
import server.State.Category;
import server.State.Chapter;
import server.State.Collect;
import server.State.Comment;
import server.State.Product;
import server.State.Progress;
import server.State.SyllabusItem;
import server.State.Teacher;
import server.State.User;
import server.StubServer.Fail;
import server.StubServer.Req;

import static server.State.mapOf;
import static server.State.page;

final class CourseHandlers {
    private CourseHandlers() {
    }

    static void register(StubServer s) {
        s.route("app/index5", r -> home(r.state));
        s.route("app/course/page/{id}", CourseHandlers::enterCourses);
        s.route("app/course/coursePage", CourseHandlers::coursePage);
        s.route("app/popularKeys", r -> {
            List<Object> keys = new ArrayList<Object>();
            for (String k : r.state.seed.hotKeys) keys.add(mapOf("keyName", k));
            return mapOf("keyNames", keys);
        });
        s.route("app/course/search", CourseHandlers::search);
        s.route("app/course/info/{courseId}", r -> detail(r, r.state.product(r.param("courseId"), 0)));
        s.route("app/class/info/{classId}", r -> detail(r, r.state.product(r.param("classId"), 1)));
        s.route("app/course/guide/{courseId}", r -> detail(r, courseOrPack(r.state, r.param("courseId"))));
        s.route("app/course/play/{courseId}", r -> detail(r, courseOrPack(r.state, r.param("courseId"))));
        s.route("app/teacher/info", CourseHandlers::teacher);
        s.route("app/order/bought", r -> bought(r, false));
        s.route("app/order/expireBought", r -> bought(r, true));
        s.route("app/history/saveOrUpdate", CourseHandlers::saveHistory);
        s.route("app/history/list", CourseHandlers::history);
        s.route("app/bjvod/videoPlayerToken", CourseHandlers::videoToken);
        s.route("app/bjvod/getPlayerTokenBatch", CourseHandlers::videoTokenBatch);
        s.route("app/comment/page", CourseHandlers::comments);
        s.route("app/student/collectIos", CourseHandlers::collect);
    }

    // ---- home ----

    private static Object home(State st) {
        JsonObject h = st.seed.home;
        return mapOf("swiperList", h.get("swiperList"), "enters", h.get("enters"), "topics", h.get("topics"),
                "advertisementList", h.get("advertisementList"));
    }

    /** The hot list of one home tab: its category's products by sales, or the free ones. */
    private static Object enterCourses(Req r) {
        State st = r.state;
        JsonObject enter = null;
        for (JsonElement e : st.seed.home.getAsJsonArray("enters")) {
            if (e.getAsJsonObject().get("enterId").getAsString().equals(r.param("id"))) enter = e.getAsJsonObject();
        }
        if (enter == null) throw new Fail(1, "栏目不存在");
        int categoryId = enter.get("categoryId").getAsInt();
        List<Product> list = new ArrayList<Product>();
        for (Product p : st.allProducts()) {
            if (p.onSale != 1) continue;
            if (categoryId > 0 ? st.inCategory(p, categoryId) : categoryId == 0 && p.realPrice == 0) list.add(p);
        }
        list.sort((a, b) -> b.buys - a.buys);
        List<Object> out = new ArrayList<Object>();
        for (Product p : list.subList(0, Math.min(6, list.size()))) {
            out.add(mapOf("name", p.name, "teacherName", st.teacherNames(p), "imageUrl", p.imageUrl,
                    "price", p.price, "realPrice", p.realPrice, "buys", p.buys, "cid", p.cid, "ctype", p.ctype,
                    "list", new ArrayList<Object>()));
        }
        return mapOf("list", out);
    }

    // ---- course list, filters and search ----

    static String money(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static Object coursePage(Req r) {
        State st = r.state;
        List<Product> list = new ArrayList<Product>();
        int categoryId = r.integer("categoryId", -1);
        String teacher = r.str("name");
        for (Product p : st.allProducts()) {
            if (p.onSale != 1) continue;
            if (categoryId != -1 && !st.inCategory(p, categoryId)) continue;
            if (!teacher.isEmpty() && !st.teacherNames(p).contains(teacher)) continue;
            list.add(p);
        }
        int price = r.integer("price", -1);
        if (price == 0) {
            list.sort((a, b) -> Float.compare(b.realPrice, a.realPrice));
        } else if (price == 1) {
            list.sort((a, b) -> Float.compare(a.realPrice, b.realPrice));
        } else if (r.integer("buys", -1) == 1) {
            list.sort((a, b) -> b.buys - a.buys);
        }
        List<Object> items = new ArrayList<Object>();
        for (Product p : list) {
            items.add(mapOf("cid", p.cid, "name", p.name, "imageUrl", p.imageUrl, "price", money(p.price),
                    "realPrice", money(p.realPrice), "buys", p.buys, "counts", String.valueOf(st.lessons(p)),
                    "teacherName", st.teacherNames(p), "type", String.valueOf(p.ctype),
                    "referenceType", String.valueOf(p.ctype),
                    "activityIcon", p.activityList.isEmpty() ? "" : st.base + "files/img/activity.png",
                    "content", new ArrayList<Object>(), "last", false));
        }
        List<Object> categories = new ArrayList<Object>();
        for (Category c : st.seed.categories) {
            List<Object> children = new ArrayList<Object>();
            for (Category ch : c.children) {
                children.add(mapOf("categoryId", ch.categoryId, "name", ch.name, "checked", false,
                        "categoryNameVOList", new ArrayList<Object>()));
            }
            categories.add(mapOf("categoryId", c.categoryId, "name", c.name, "checked", false,
                    "categoryNameVOList", children));
        }
        List<String> teachers = new ArrayList<String>();
        for (Teacher t : st.teachers.values()) teachers.add(t.name);
        return mapOf("categoryList", categories, "teacherList", teachers,
                "page", page(items, r.integer("page", 0), r.integer("size", 10)));
    }

    private static Object search(Req r) {
        State st = r.state;
        String name = r.str("name").trim();
        List<Object> items = new ArrayList<Object>();
        for (Product p : st.allProducts()) {
            if (p.onSale != 1) continue;
            if (!name.isEmpty() && !p.name.contains(name) && !p.subName.contains(name)
                    && !st.teacherNames(p).contains(name)) continue;
            items.add(mapOf("cid", p.cid, "ctype", p.ctype, "name", p.name, "imageUrl", p.imageUrl,
                    "teacherName", st.teacherNames(p), "price", p.price, "realPrice", p.realPrice, "buys", p.buys,
                    "counts", st.lessons(p)));
        }
        return mapOf("page", mapOf("list", page(items, r.integer("page", 0), r.integer("size", 10))));
    }

    // ---- details ----

    private static Product courseOrPack(State st, String id) {
        Product c = st.course(id);
        return c != null ? c : st.product(id, 1);
    }

    private static Map<String, Object> syllabusNode(int id, String name, String cid, String url, int type, int free,
                                                    int lessons, float realPrice, String duration, List<Object> list) {
        return mapOf("syllabusId", id, "name", name, "cid", cid, "url", url, "type", type, "free", free,
                "lessons", lessons, "realPrice", realPrice, "duration", duration, "list", list);
    }

    /** A course's chapters (type 1) with their videos (3) and PDFs (4). */
    private static List<Object> chapters(State st, Product c, int chapterType) {
        List<Object> out = new ArrayList<Object>();
        for (Chapter ch : c.chapters) {
            List<Object> items = new ArrayList<Object>();
            for (SyllabusItem it : ch.items) {
                items.add(syllabusNode(it.syllabusId, it.name, c.cid, it.url, it.type, it.free, 0, c.realPrice,
                        it.duration, new ArrayList<Object>()));
            }
            out.add(syllabusNode(ch.syllabusId, ch.name, c.cid, null, chapterType, 1, ch.items.size(), c.realPrice,
                    null, items));
        }
        return out;
    }

    private static Object detail(Req r, Product p) {
        State st = r.state;
        User u = r.userOrNull();
        boolean hasBuy = st.owns(u, p);
        List<Object> syllabus = new ArrayList<Object>();
        if (p.ctype == 0) {
            syllabus = chapters(st, p, 1);
        } else if (r.path.startsWith("app/class/")) {
            int i = 0;
            for (String id : p.courseIds) {
                Product c = st.course(id);
                syllabus.add(syllabusNode(++i, c.name, c.cid, null, 0, 1, st.lessons(c), c.realPrice, null,
                        new ArrayList<Object>()));
            }
        } else {
            // guide / play of a pack: each course a group holding its chapters
            for (String id : p.courseIds) {
                Product c = st.course(id);
                syllabus.add(syllabusNode(Integer.parseInt(c.cid) * 100, c.name, c.cid, null, 1, 1, st.lessons(c),
                        c.realPrice, null, chapters(st, c, 2)));
            }
        }
        List<Object> teachers = new ArrayList<Object>();
        for (Teacher t : st.teachersOf(p)) {
            teachers.add(mapOf("teacherId", t.teacherId, "name", t.name, "intro", t.intro, "photo", t.photo,
                    "goodSubjects", t.goodSubjects, "teachStyle", t.teachStyle));
        }
        List<Object> comments = new ArrayList<Object>();
        for (Comment c : st.comments) {
            if (c.cid.equals(p.cid) && c.ctype == p.ctype) {
                comments.add(mapOf("commentId", c.commentId, "stuId", c.stuId, "content", c.content,
                        "starts", c.starts, "ctype", c.ctype, "cid", c.cid, "createTime", c.createTime));
            }
        }
        Collections.reverse(comments);
        int collects = 0;
        int collectId = 0;
        for (User any : st.users) {
            for (Collect c : any.collects) {
                if (c.cid.equals(p.cid) && c.type == p.ctype) {
                    collects++;
                    if (any == u) collectId = c.collectId;
                }
            }
        }
        // last watched video of this product, else its first video
        SyllabusItem current = null;
        Progress last = null;
        for (SyllabusItem it : st.items(p)) {
            if (it.type != 3) continue;
            if (current == null) current = it;
            Progress pr = u == null ? null : u.progress.get((long) it.syllabusId);
            if (pr != null && (last == null || pr.lastTime > last.lastTime)) {
                last = pr;
                current = it;
            }
        }
        Map<String, Object> videoInfo = current == null
                ? mapOf("name", "", "url", "", "scanTime", "0", "syllabusId", "")
                : mapOf("name", current.name, "url", current.url,
                "scanTime", String.valueOf(last == null ? 0 : last.scanTime), "syllabusId",
                String.valueOf(current.syllabusId));
        Bought b = st.boughtOf(u, p.cid, p.ctype);
        Map<String, Object> info = mapOf("courseId", p.ctype == 0 ? p.cid : "", "classId", p.ctype == 1 ? p.cid : "",
                "name", p.name, "lessons", st.lessons(p), "counts", st.lessons(p), "imageUrl", p.imageUrl,
                "price", p.price, "realPrice", p.realPrice, "hasPrice", p.hasPrice, "expireDays", p.expireDays,
                "endTime", b == null ? "" : b.effectTime, "buys", p.buys, "intro", p.intro, "collects", collects,
                "hasLecture", p.hasLecture, "teacherList", teachers, "commentEntities", comments,
                "collectId", collectId, "group", mapOf("androidIdKey", p.qqGroupKey), "hasBuy", hasBuy,
                "onSale", p.onSale, "isEVPI", false, "historyId", last == null ? null : last.syllabusId,
                "activityList", p.activityList);
        List<Object> recommend = new ArrayList<Object>();
        for (Product o : st.allProducts()) {
            if (o == p || o.ctype != 0 || o.onSale != 1) continue;
            if (p.ctype == 0 && !sameParent(st, o, p)) continue;
            if (p.ctype == 1 && p.courseIds.contains(o.cid)) continue;
            recommend.add(mapOf("name", o.name, "counts", st.lessons(o), "buys", o.buys, "price", o.price,
                    "realPrice", o.realPrice, "ctype", o.ctype, "subName", o.subName, "imageUrl", o.imageUrl,
                    "cid", o.cid));
            if (recommend.size() == 4) break;
        }
        return mapOf("syllabus", syllabus, "recommendList", recommend, "info", info, "isEVPI", false,
                "videoInfo", videoInfo, "defAddress", u == null ? null : UserHandlers.defaultAddress(u),
                "checkBuyCourse", hasBuy);
    }

    private static boolean sameParent(State st, Product a, Product b) {
        for (Category c : st.seed.categories) {
            if (st.inCategory(a, c.categoryId) && st.inCategory(b, c.categoryId)) return true;
        }
        return false;
    }

    private static Object teacher(Req r) {
        State st = r.state;
        Teacher t = st.teachers.get(r.integer("teacherId", -1));
        if (t == null) throw new Fail(1, "老师不存在");
        List<Object> items = new ArrayList<Object>();
        for (Product p : st.allProducts()) {
            if (p.ctype != 0 || !p.teacherIds.contains(t.teacherId)) continue;
            items.add(mapOf("name", p.name, "imageUrl", p.imageUrl, "price", p.price, "realPrice", p.realPrice,
                    "buys", p.buys, "counts", st.lessons(p), "ctype", p.ctype, "cid", p.cid));
        }
        return mapOf("teacher", mapOf("teacherId", t.teacherId, "name", t.name, "hasStar", t.hasStar,
                "photo", t.photo, "goodSubjects", t.goodSubjects, "teachStyle", t.teachStyle, "intro", t.intro),
                "coursePage", page(items, r.integer("page", 0), r.integer("size", 5)));
    }

    // ---- study ----

    private static Object bought(Req r, boolean expiredOnly) {
        State st = r.state;
        User u = r.user();
        List<Object> items = new ArrayList<Object>();
        for (Bought b : u.bought) {
            boolean expired = State.expired(b);
            if (expiredOnly && !expired) continue;
            Product p = st.product(b.cid, b.type);
            items.add(mapOf("referenceName", p.name, "referenceId", p.cid, "effectTime", b.effectTime,
                    "referenceType", p.ctype, "processor", st.watchedPercent(u, p), "teacherName", st.teacherNames(p),
                    "expired", expired ? "1" : "0", "imageUrl", p.imageUrl, "content", new ArrayList<Object>(),
                    "last", false));
        }
        return mapOf("course", page(items, r.integer("page", 0), r.integer("size", 10)));
    }

    /** Body: a JSON array of progress rows {courseSyllabusId, scanTime, courseId, type, lastTime}. */
    private static Object saveHistory(Req r) {
        User u = r.userOrNull();
        if (u == null) return mapOf();
        JsonArray rows = r.body.isJsonArray() ? r.body.getAsJsonArray() : r.array("list");
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            Progress p = new Progress();
            p.syllabusId = o.get("courseSyllabusId").getAsLong();
            p.courseId = o.has("courseId") ? o.get("courseId").getAsString() : "";
            p.scanTime = o.has("scanTime") ? o.get("scanTime").getAsInt() : 0;
            p.lastTime = o.has("lastTime") && o.get("lastTime").getAsLong() > 0 ? o.get("lastTime").getAsLong()
                    : System.currentTimeMillis();
            u.progress.put(p.syllabusId, p);
        }
        return mapOf();
    }

    private static Object history(Req r) {
        State st = r.state;
        User u = r.user();
        List<Progress> rows = new ArrayList<Progress>(u.progress.values());
        rows.sort(Comparator.comparingLong((Progress p) -> p.lastTime).reversed());
        List<Object> items = new ArrayList<Object>();
        for (Progress p : rows) {
            Product c = null;
            SyllabusItem item = null;
            for (Product any : st.allProducts()) {
                if (any.ctype != 0) continue;
                for (SyllabusItem it : st.items(any)) {
                    if (it.syllabusId == p.syllabusId) {
                        c = any;
                        item = it;
                    }
                }
            }
            if (item == null) continue;
            items.add(mapOf("linkUrl", item.url, "courseName", c.name, "courseId", c.cid, "syllabusName", item.name,
                    "syllabusId", item.syllabusId, "url", item.url, "scanTime", String.valueOf(p.scanTime),
                    "lastTime", State.fmt(p.lastTime), "content", new ArrayList<Object>(), "last", false));
        }
        return mapOf("pages", page(items, r.integer("page", 0), r.integer("size", 10)));
    }

    // ---- video tokens ----

    /** The token for one video id if it is an audition item or the user owns its course. */
    private static String tokenFor(Req r, String videoId) {
        State st = r.state;
        User u = r.userOrNull();
        for (Product c : st.allProducts()) {
            if (c.ctype != 0) continue;
            for (SyllabusItem it : st.items(c)) {
                if (it.type == 3 && it.url.equals(videoId)) {
                    if (it.free != 0 && !st.owns(u, c)) {
                        if (u == null) throw new Fail(401, "请先登录");
                        throw new Fail(1, "请先购买课程");
                    }
                    return "stub-token-" + videoId + "-" + Long.toHexString(System.nanoTime());
                }
            }
        }
        throw new Fail(1, "视频不存在");
    }

    private static Object videoToken(Req r) {
        return mapOf("data", mapOf("token", tokenFor(r, r.str("video_id"))), "token", "");
    }

    private static Object videoTokenBatch(Req r) {
        Map<String, Object> data = mapOf();
        for (String id : r.str("video_ids").split(",")) {
            if (!id.trim().isEmpty()) data.put(id.trim(), tokenFor(r, id.trim()));
        }
        return mapOf("data", data, "token", "");
    }

    // ---- comments and favourites ----

    private static Object comments(Req r) {
        State st = r.state;
        String cid = r.str("cid");
        int ctype = r.integer("ctype", 0);
        List<Object> items = new ArrayList<Object>();
        for (Comment c : st.comments) {
            if (!c.cid.equals(cid) || c.ctype != ctype) continue;
            items.add(0, mapOf("commentId", c.commentId, "userName", c.userName, "stuImage", c.stuImage,
                    "createTime", c.createTime, "content", c.content, "starts", c.starts));
        }
        return mapOf("page", page(items, r.integer("page", 0), r.integer("size", 10)));
    }

    /** isCollect 1 adds the favourite, 0 removes it; answers the collect id (0 once removed). */
    private static Object collect(Req r) {
        State st = r.state;
        User u = r.user();
        Product p = st.product(r.str("cid"), r.integer("type", 0));
        Collect found = null;
        for (Collect c : u.collects) if (c.cid.equals(p.cid) && c.type == p.ctype) found = c;
        if (r.integer("isCollect", 1) == 1) {
            if (found == null) {
                found = new Collect();
                found.collectId = st.newId();
                found.cid = p.cid;
                found.type = p.ctype;
                found.createTime = System.currentTimeMillis();
                u.collects.add(0, found);
            }
            return mapOf("collectId", found.collectId);
        }
        if (found != null) u.collects.remove(found);
        return mapOf("collectId", 0);
    }
}
