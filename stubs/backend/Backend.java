// Stand-in for the app's backend servers (m.shop.example, m.shopsite.example, m.mall.example,
// m.market.example, m.marketapp.example, m.app-host.example, m.cynolia.com), which cannot be had
// here. It answers every call the app makes (shared/backend-contract.md) from the data files in
// stubs/backend/data, plus an optional folder named on the command line whose rows add to or
// replace (same "id") those rows. Serves http on 127.0.0.1:80 and https on 127.0.0.1:443 (key pair
// in stubs/backend.jks; -Dbackend.address=127.0.0.N listens there instead, for a hosts file that
// points there); stubs/hosts maps the host names to 127.0.0.1. One log line per request.
// Run from the project root (as root, for the ports): java stubs/backend/Backend.java [dataDir]
import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.*;
import java.util.zip.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

/**
 * Reads the JSON data folders into one in-memory map of tables: a later file's list rows replace
 * rows with the same non-empty id or are appended, and its objects merge key by key. Each
 * request's query and body fields are decoded into one map, with body values winning on a shared
 * key. The request is then answered by route under a lock on that map, so registrations and
 * wishlist changes stay in memory for later requests. Logins store uid;cookie pairs that user
 * checks, lists are cut into pages of four, and images are drawn on first request and cached by
 * name.
 */
public class Backend {
	static final String ADDRESS = System.getProperty("backend.address", "127.0.0.1");
	static final int PAGE = 4;
	static final String TIMEOUT = "\"data_error:\\u767b\\u5f55\\u8d85\\u65f6\"", JSON = "application/json; charset=utf-8",
			HTML = "text/html; charset=utf-8", IMG = "http://m.shop.example/img/";
	static final Map<String, Object> db = new LinkedHashMap<>();
	static final Set<String> sessions = new HashSet<>();
	static final Map<String, byte[]> pngs = new HashMap<>();
	static final SecureRandom rnd = new SecureRandom();
	static final R NOT_FOUND = new R(404, HTML, "not found".getBytes());

	record R(int code, String type, byte[] body) {}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		Path dir = Path.of("stubs/backend/data").toAbsolutePath();
		if (!Files.isDirectory(dir)) dir = Path.of("data").toAbsolutePath();
		load(dir);
		if (args.length > 0) load(Path.of(args[0]));
		char[] pw = "backend".toCharArray();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(KeyStore.getInstance(dir.getParent().getParent().resolve("backend.jks").toFile(), pw), pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 64);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer s : List.of(HttpServer.create(new InetSocketAddress(ADDRESS, 80), 64), https)) {
			s.createContext("/", Backend::handle);
			s.setExecutor(Executors.newCachedThreadPool());
			s.start();
		}
		System.out.println("backend stand-in on " + ADDRESS + ":80 and :443, data " + dir + (args.length > 0 ? " + " + args[0] : ""));
	}

	static void load(Path dir) throws IOException {
		try (Stream<Path> files = Files.list(dir)) {
			for (Path p : files.filter(x -> x.toString().endsWith(".json")).sorted().toList())
				map(new Json(Files.readString(p)).value()).forEach((k, v) -> {
					Object old = db.get(k);
					if (old instanceof List && v instanceof List) {
						List<Object> l = list(old);
						for (Object row : list(v)) {
							int i = 0;
							while (i < l.size() && (s(row, "id").isEmpty() || !s(row, "id").equals(s(l.get(i), "id")))) i++;
							if (i < l.size()) l.set(i, row); else l.add(row);
						}
					} else if (old instanceof Map && v instanceof Map) map(old).putAll(map(v));
					else db.put(k, v);
				});
		}
	}

	static void handle(HttpExchange x) throws IOException {
		try {
			String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
			String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).toLowerCase(), path = x.getRequestURI().getPath();
			Charset cs = StandardCharsets.ISO_8859_1;
			if (ct.contains("charset=")) cs = Charset.forName(ct.substring(ct.indexOf("charset=") + 8).split(";")[0].trim());
			Map<String, String> f = new LinkedHashMap<>();
			form(x.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, f);
			form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), cs, f);
			R r;
			try {
				synchronized (db) { r = route(host, path, f); }
			} catch (Exception e) {
				e.printStackTrace();
				r = new R(500, HTML, "error".getBytes());
			}
			System.out.println(x.getRequestMethod() + " " + (x instanceof HttpsExchange ? "https://" : "http://") + host + path + " " + f + " -> " + r.code());
			x.getResponseHeaders().set("Content-Type", r.type());
			x.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
			x.getResponseBody().write(r.body());
		} finally {
			x.close();
		}
	}

	static void form(String s, Charset cs, Map<String, String> f) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			f.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), cs), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), cs));
		}
	}

	static R route(String host, String path, Map<String, String> f) throws IOException {
		String id = f.getOrDefault("id", "");
		Map<String, Object> u = user(f.getOrDefault("uid", ""), f.getOrDefault("cookie", "")), g = byId("goods", id), w = byId("weitus", id);
		if (path.startsWith("/img/") && path.endsWith(".png")) return png(path.substring(5, path.length() - 4));
		switch (host + path) {
		case "m.mall.example/index/main": {
			Map<String, Object> h = map(db.get("home"));
			List<Object> b = new ArrayList<>(), ad = new ArrayList<>(), rec = new ArrayList<>();
			for (Map<String, Object> x : maps(h.get("banner")))
				b.add(o("title", s(x, "title"), "image", img("b_" + s(x, "type") + "_" + s(x, "id")), "link", "http://m.shop.example/" + s(x, "type") + "/" + s(x, "id"), "type", s(x, "type"), "id", s(x, "id")));
			for (Object i : list(h.get("ad"))) {
				Map<String, Object> x = byId("goods", i.toString());
				ad.add(o("title", s(x, "title"), "price", s(x, "price"), "image", pic(x), "link", "http://m.shop.example/product/desc/id/" + i, "id", i));
			}
			for (Object i : list(h.get("recommend"))) rec.add(card(byId("goods", i.toString()), "image"));
			return json(o("version", s(h, "version"), "index_banner_show", s(h, "index_banner_show"), "index_banner", b, "index_ad", ad, "index_recommend", rec));
		}
		case "m.mall.example/market/conf": return json(rows("markets").stream().map(m -> o("name", s(m, "name"), "id", s(m, "id"))).toList());
		case "m.mall.example/product/cat_top": return json(rows("categories").stream().map(m -> o("name", s(m, "name"), "cid", s(m, "id"))).toList());
		case "m.app-host.example/index/app_use", "m.app-host.example/index/install": return text("ok");
		case "m.app-host.example/download/app.apk": {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			try (ZipOutputStream z = new ZipOutputStream(bo)) {
				z.putNextEntry(new ZipEntry("version.txt"));
				z.write(s(db.get("home"), "version").getBytes());
			}
			return new R(200, "application/vnd.android.package-archive", bo.toByteArray());
		}
		case "m.shop.example/product/index": return json(paged(goodsList(f), f));
		case "m.market.example/market/data": {
			Map<String, Object> m = byId("markets", f.getOrDefault("bid", "")), data = new LinkedHashMap<>();
			if (m == null) return NOT_FOUND;
			List<Object> floors = new ArrayList<>();
			for (Map<String, Object> fl : maps(m.get("floors"))) {
				floors.add(o("name", s(fl, "name"), "id", s(fl, "id")));
				List<?> st = rows("stores").stream().filter(x -> s(x, "floor").equals(s(fl, "id")))
						.map(x -> o("name", s(x, "name"), "return", s(x, "tuixian"), "pack", s(x, "daifa"), "location", s(x, "location"), "id", s(x, "id"))).toList();
				data.put(s(fl, "id"), st.isEmpty() ? "" : st);
			}
			return json(o("floor", floors, "data", data));
		}
		case "m.shopsite.example/login/index": {
			Map<String, Object> x = byName(f.get("username"));
			if (x == null || !s(x, "password").equals(f.get("password"))) return json(o("state", "false", "msg", "用户名或密码错误"));
			return json(o("state", "true", "msg", "登录成功", "uid", s(x, "id"), "cookie", session(x)));
		}
		case "m.shopsite.example/third_party_login/backurl.html", "m.shopsite.example/third_party_login/taobao.html": {
			Map<String, Object> x = byName(f.get("code"));
			return html(x == null ? "state:0;id:0;cookie:0" : "state:1;id:" + s(x, "id") + ";cookie:" + session(x), x == null ? "登录失败" : "登录成功");
		}
		case "m.market.example/register": {
			String n = f.getOrDefault("user_name", "").trim(), p = f.getOrDefault("password", "");
			String err = n.isEmpty() || p.isEmpty() ? "用户名和密码不能为空" : !p.equals(f.get("confirm_password")) ? "两次输入的密码不一致"
					: byName(n) != null ? "用户名已存在" : null;
			if (err != null) return json(o("state", "false", "state_code", "1", "state_message", err));
			int next = rows("users").stream().mapToInt(x -> (int) num(s(x, "id"), 0)).max().orElse(0) + 1;
			rows("users").add(o("id", "" + next, "name", n, "password", p, "nick", n, "ww", "", "qq", f.getOrDefault("qq", ""),
					"phone", f.getOrDefault("phone_mob", ""), "weixin", "", "mail", f.getOrDefault("email", "")));
			return json(o("state", "true", "state_code", "0", "state_message", "注册成功"));
		}
		case "m.mall.example/user_member/index":
			if (u == null) return text("err");
			return json(o("pic", img("u" + s(u, "id")), "nick", s(u, "nick"), "user_name", s(u, "name"), "ww", s(u, "ww"), "qq", s(u, "qq"),
					"phone", s(u, "phone"), "weixin", s(u, "weixin"), "mail", s(u, "mail")));
		case "m.shop.example/index/feedback": {
			String uid = f.getOrDefault("uid", "");
			if (byId("users", uid) == null) return text(TIMEOUT);
			if ("set".equals(f.get("type"))) {
				rows("feedback").add(o("uid", uid, "android_id", f.getOrDefault("android_id", ""), "message", f.getOrDefault("message", ""), "date", now(), "reply", "", "reply_date", ""));
				return text("suc");
			}
			return json(rows("feedback").stream().filter(x -> s(x, "uid").equals(uid))
					.map(x -> o("message", s(x, "message"), "date", s(x, "date"), "reply", s(x, "reply"), "reply_date", s(x, "reply_date"))).toList());
		}
		case "m.shop.example/product/item": {
			if (g == null) return NOT_FOUND;
			Map<String, Object> cu = byId("users", f.getOrDefault("uid", ""));
			Map<String, Object> pro = o("img", imgs("g" + id, n(g), ""), "title", s(g, "title"), "oprice", s(g, "oprice"), "price", s(g, "price"),
					"code", "C" + id, "view", s(g, "hot"), "created", s(g, "created"), "tb_link", "http://m.shop.example/link/tb/" + id,
					"tb_upload", "http://m.shop.example/upload/tb/" + id, "ali_upload", "http://m.shop.example/upload/ali/" + id, "has_weitu", hasWeitu(g),
					"is_collect", cu != null && lst(cu, "wishlist").contains(id) ? "1" : "0", "state", s(g, "state"));
			Object skus = List.of();
			if (!list(g.get("color")).isEmpty()) {
				List<Object> sk = new ArrayList<>();
				map(g.get("skus")).forEach((k, v) -> sk.add(o("oprice", s(g, "oprice"), "price", list(v).get(1), "id", k, "quantity", list(v).get(0))));
				skus = o("skus", sk, "color", named(g.get("color")), "size", named(g.get("size")));
			}
			return json(o("pro", pro, "skus", skus, "shop", storeInfo(store(g))));
		}
		case "m.shop.example/user_wishlist/add", "m.shop.example/user_wishlist/del": {
			if (u == null) return text(TIMEOUT);
			if (g == null) return NOT_FOUND;
			lst(u, "wishlist").remove(id);
			if (path.endsWith("add")) lst(u, "wishlist").add(0, id);
			return text("suc");
		}
		case "m.mall.example/UserWishlist/index":
			if (u == null) return text(TIMEOUT);
			return json(paged(lst(u, "wishlist").stream().map(i -> byId("goods", i.toString())).filter(Objects::nonNull)
					.map(x -> o("id", s(x, "id"), "title", s(x, "title"), "price", s(x, "price"), "pic", pic(x))).toList(), f));
		case "m.shop.example/product/weitu":
			if (g == null) return NOT_FOUND;
			return json(weitus(id));
		case "m.shopsite.example/product/weitu_type1":
			if (g == null) return NOT_FOUND;
			return json(IntStream.rangeClosed(1, n(g)).mapToObj(i -> o("thumb", img("g" + id + "_" + i + "_s"), "pic", img("g" + id + "_" + i))).toList());
		case "m.shopsite.example/product/weitu_type2":
			if (g == null) return NOT_FOUND;
			return json(o("shop", storeInfo(store(g)), "title", s(g, "title"), "price", s(g, "price"), "data", weitus(id)));
		case "m.shop.example/product/weitu_log": return text(byId("goods", f.getOrDefault("pid", "")) != null ? "suc" : "fail");
		case "m.shop.example/weitu/info":
			if (w == null) return NOT_FOUND;
			return json(o("pro_id", s(w, "goods"), "img", imgs("w" + id, n(w), "")));
		case "m.shop.example/weitu/index": return json(paged(weitus(null), f));
		case "m.shop.example/weitu_wishlist/add":
			if (u == null) return text(TIMEOUT);
			if (w == null) return NOT_FOUND;
			if (maps(lst(u, "library")).stream().noneMatch(x -> s(x, "id").equals(id))) lst(u, "library").add(0, o("id", id, "date", now().substring(0, 10)));
			return text("suc");
		case "m.cynolia.com/weitu_wishlist/index": {
			if (u == null) return text(TIMEOUT);
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> x : maps(lst(u, "library"))) {
				Map<String, Object> y = byId("weitus", s(x, "id"));
				if (y != null) l.add(weitu(y, "date_add", s(x, "date")));
			}
			return json(paged(l, f));
		}
		case "m.shop.example/business/index": {
			Map<String, Object> st = byId("stores", id);
			if (st == null) return NOT_FOUND;
			List<Map<String, Object>> gs = storeGoods(id, "0");
			List<Object> cat = new ArrayList<>();
			for (Map<String, Object> c : rows("categories")) {
				List<Map<String, Object>> in = gs.stream().filter(x -> s(x, "cid").equals(s(c, "id"))).toList();
				if (in.isEmpty()) continue;
				List<Object> child = new ArrayList<>();
				map(st.getOrDefault("kinds", new LinkedHashMap<>())).forEach((k, v) -> {
					long cnt = in.stream().filter(x -> s(x, "kid").equals(k)).count();
					if (cnt > 0) child.add(o("name", v, "content", "@kid@=" + k, "count", "" + cnt));
				});
				cat.add(o("name", s(c, "name"), "content", "@cid@=" + s(c, "id"), "child", child));
			}
			Map<String, Object> r = storeInfo(st);
			r.putAll(o("new", "" + gs.stream().filter(Backend::isNew).count(), "all", "" + gs.size(), "is_collect", "0", "is_attention", "0", "cat", cat,
					"data", gs.stream().limit(PAGE).map(x -> card(x, "pic")).toList()));
			return json(r);
		}
		case "m.shop.example/business/pro": {
			if (byId("stores", id) == null) return NOT_FOUND;
			String cid = f.getOrDefault("cid", ""), kid = f.getOrDefault("kid", f.getOrDefault("tid", ""));
			return json(paged(storeGoods(id, "0").stream().filter(x -> (cid.isEmpty() || s(x, "cid").equals(cid))
					&& (kid.isEmpty() || (kid.equals("-1") ? isNew(x) : s(x, "kid").equals(kid)))).map(x -> card(x, "pic")).toList(), f));
		}
		case "m.shop.example/business/downshelf.html": {
			if (byId("stores", id) == null) return NOT_FOUND;
			String kid = f.getOrDefault("kid", "");
			return json(paged(storeGoods(id, null).stream().filter(x -> !s(x, "state").equals("0") && (kid.isEmpty() || s(x, "kid").equals(kid)))
					.map(x -> downRow(x, s(x, "down"), s(x, "state"), "http://m.shop.example/link/tb/" + s(x, "id"))).toList(), f));
		}
		case "m.marketapp.example/attention/index": {
			if (u == null) return text(TIMEOUT);
			List<Object> l = new ArrayList<>();
			map(u.getOrDefault("attention", new LinkedHashMap<>())).forEach((sid, date) -> {
				Map<String, Object> st = byId("stores", sid);
				if (st != null) l.add(o("id", sid, "pic", img("s" + sid), "name", s(st, "name"), "addr", address(st), "date", date,
						"count", "" + storeGoods(sid, "0").stream().filter(Backend::isNew).count()));
			});
			return json(l);
		}
		case "m.marketapp.example/rent/index": {
			String bid = f.getOrDefault("bid", "all"), type = f.getOrDefault("type", "all"), kw = f.getOrDefault("keyword", "");
			return json(paged(rows("rents").stream().filter(x -> (List.of("", "all", "0").contains(bid) || s(x, "bid").equals(bid)
					|| s(byId("markets", s(x, "bid")), "name").equals(bid)) && (List.of("", "all").contains(type) || s(x, "type").equals(type))
					&& (s(x, "title").contains(kw) || s(x, "content").contains(kw))).sorted(Comparator.comparing((Map<String, Object> x) -> s(x, "date_add")).reversed()).toList(), f));
		}
		case "m.marketapp.example/rent/info": {
			Map<String, Object> x = byId("rents", id);
			return x == null ? NOT_FOUND : json(x);
		}
		case "m.cynolia.com/behalf/index": {
			Set<String> bids = codes(f.get("bid")), eids = codes(f.get("eid"));
			List<?> l = rows("agents").stream().filter(x -> (bids.isEmpty() || list(x.get("bid")).stream().anyMatch(b -> bids.contains(b.toString())))
					&& (eids.isEmpty() || list(x.get("eid")).stream().anyMatch(e -> eids.contains(e.toString()))))
					.map(x -> o("id", s(x, "id"), "name", s(x, "name"), "pic", img("a" + s(x, "id")), "info", s(x, "info"), "is_hire", s(x, "is_hire"))).toList();
			return l.isEmpty() ? text("null") : json(l);
		}
		case "m.marketapp.example/behalf/info": {
			Map<String, Object> x = byId("agents", id);
			if (x == null) return NOT_FOUND;
			List<Object> ex = list(db.get("express"));
			String desc = "http://m.marketapp.example/behalf/desc/" + id;
			return json(o("name", s(x, "name"), "link", desc, "ww", s(x, "ww"), "qq", s(x, "qq"), "phone", s(x, "phone"), "weixin", s(x, "weixin"),
					"fee", s(x, "fee"), "market", list(x.get("bid")).stream().map(b -> s(byId("markets", b.toString()), "name")).collect(Collectors.joining("、")),
					"express", list(x.get("eid")).stream().map(e -> ex.get(Integer.parseInt(e.toString()) - 1).toString()).collect(Collectors.joining("、")),
					"desc", desc, "pic", img("a" + id)));
		}
		case "m.shop.example/down_shelf/index":
			if (u == null) return text(TIMEOUT);
			return json(maps(lst(u, "shops")).stream().map(x -> o("nick", s(x, "nick"), "count", "" + list(x.get("items")).stream().filter(i -> !"0".equals(list(i).get(2))).count(),
					"type", s(x, "type"), "date", s(x, "date"))).toList());
		case "m.shop.example/down_shelf/detail": {
			if (u == null) return text(TIMEOUT);
			String type = f.getOrDefault("type", ""), nick = f.getOrDefault("nick", ""), status = f.getOrDefault("status", "A");
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> x : maps(lst(u, "shops")))
				if ((type.isEmpty() || s(x, "type").equals(type)) && (nick.isEmpty() || s(x, "nick").equals(nick)))
					for (Object i : list(x.get("items"))) {
						List<Object> it = list(i);
						String state = it.get(2).toString();
						Map<String, Object> y = byId("goods", it.get(0).toString());
						if (y != null && (status.equals("Y") ? state.equals("0") : !status.equals("N") || !state.equals("0")))
							l.add(downRow(y, it.get(1).toString(), state, s(x, "type").equals("weixin") ? "" : "http://m.shop.example/link/" + s(x, "type") + "/" + s(y, "id")));
					}
			return json(paged(l, f));
		}
		}
		String[] seg = path.split("/");
		if (host.equals("m.shop.example") && seg.length == 5 && path.startsWith("/product/") && seg[3].equals("id")) {
			Map<String, Object> x = byId("goods", seg[4]);
			if (x == null || !List.of("desc", "param").contains(seg[2])) return NOT_FOUND;
			String body = seg[2].equals("desc") ? "<h3>" + s(x, "title") + "</h3>" + imgs("g" + seg[4], n(x), "").stream().map(i -> "<img src=\"" + i + "\">").collect(Collectors.joining())
					: "<table><tr><td>编号</td><td>C" + seg[4] + "</td></tr><tr><td>分类</td><td>" + s(byId("categories", s(x, "cid")), "name") + "</td></tr><tr><td>颜色</td><td>"
							+ String.join(",", list(x.get("color")).stream().map(Object::toString).toList()) + "</td></tr><tr><td>尺码</td><td>"
							+ String.join(",", list(x.get("size")).stream().map(Object::toString).toList()) + "</td></tr><tr><td>价格</td><td>" + s(x, "price") + "</td></tr></table>";
			return html(s(x, "title"), body);
		}
		if (host.equals("m.marketapp.example") && seg.length == 4 && path.startsWith("/behalf/desc/")) {
			Map<String, Object> x = byId("agents", seg[3]);
			return x == null ? NOT_FOUND : html(s(x, "name"), "<h3>" + s(x, "name") + "</h3><p>" + s(x, "info") + "</p><p>" + s(x, "fee") + "</p>");
		}
		return NOT_FOUND;
	}

	static List<?> goodsList(Map<String, String> f) {
		String cid = f.getOrDefault("cid", ""), bid = f.getOrDefault("bid", ""), kw = f.getOrDefault("keywords", "");
		double min = num(f.get("min_price"), -1), max = num(f.get("max_price"), -1);
		Stream<Map<String, Object>> st = rows("goods").stream().filter(g -> s(g, "state").equals("0") && (cid.isEmpty() || s(g, "cid").equals(cid))
				&& (bid.isEmpty() || s(store(g), "market").equals(bid)) && (min < 0 || num(s(g, "price"), 0) >= min) && (max < 0 || num(s(g, "price"), 0) <= max)
				&& (!"Y".equals(f.get("shipai")) || s(store(g), "shipai").equals("1")) && (!"Y".equals(f.get("refund")) || s(store(g), "tuixian").equals("1"))
				&& (!"Y".equals(f.get("free")) || s(g, "free").equals("1")) && (s(g, "title").contains(kw) || s(store(g), "name").contains(kw)));
		for (String k : new String[] { "price", "hot", "listtime" })
			if (f.containsKey(k)) {
				Comparator<Map<String, Object>> c = k.equals("listtime") ? Comparator.comparing((Map<String, Object> g) -> s(g, "created"))
						: Comparator.comparingDouble((Map<String, Object> g) -> num(s(g, k), 0));
				st = st.sorted("desc".equals(f.get(k)) ? c.reversed() : c);
			}
		return st.map(g -> o("id", s(g, "id"), "title", s(g, "title"), "picture", pic(g), "shop_name", s(store(g), "name"), "price", s(g, "price"),
				"is_tui", s(store(g), "tuixian"), "has_weitu", hasWeitu(g))).toList();
	}

	// goods of a store, newest first; state null means every state
	static List<Map<String, Object>> storeGoods(String sid, String state) {
		return rows("goods").stream().filter(g -> s(g, "store").equals(sid) && (state == null || s(g, "state").equals(state)))
				.sorted(Comparator.comparing((Map<String, Object> g) -> s(g, "created")).reversed()).toList();
	}

	// new goods: put on sale within 7 days of the newest goods of the catalogue
	static boolean isNew(Map<String, Object> g) {
		String last = rows("goods").stream().map(x -> s(x, "created")).max(String::compareTo).orElse("");
		return s(g, "created").compareTo(LocalDate.parse(last.substring(0, 10)).minusDays(7).toString()) >= 0;
	}

	static List<Object> weitus(String gid) {
		return rows("weitus").stream().filter(w -> gid == null ? byId("goods", s(w, "goods")) != null : s(w, "goods").equals(gid))
				.sorted(Comparator.comparing((Map<String, Object> w) -> s(w, "date")).reversed()).map(w -> (Object) weitu(w)).toList();
	}

	static Map<String, Object> weitu(Map<String, Object> w, Object... more) {
		Map<String, Object> g = byId("goods", s(w, "goods")), st = store(g), u = byId("users", s(w, "user"));
		Map<String, Object> r = o("face", u != null ? img("u" + s(u, "id")) : img("s" + s(st, "id")), "name", u != null ? s(u, "nick") : s(st, "name"),
				"is_shop", u != null ? "0" : "1", "date", s(w, "date"), "weitu_id", s(w, "id"), "pro_id", s(w, "goods"), "title", s(g, "title"),
				"price", s(g, "price"), "is_tui", s(st, "tuixian"), "weitu", imgs("w" + s(w, "id"), n(w), "_s").stream().map(t -> o("thumb", t)).toList());
		r.putAll(o(more));
		return r;
	}

	static Map<String, Object> card(Map<String, Object> g, String picKey) {
		return o("title", s(g, "title"), "price", s(g, "price"), picKey, pic(g), "id", s(g, "id"), "is_tui", s(store(g), "tuixian"), "has_weitu", hasWeitu(g));
	}

	static Map<String, Object> downRow(Map<String, Object> g, String down, String state, String link) {
		return o("id", s(g, "id"), "title", s(g, "title"), "price", s(g, "price"), "down_time", down, "picture", pic(g), "state", state, "link", link);
	}

	static Map<String, Object> storeInfo(Map<String, Object> st) {
		Map<String, Object> r = o("id", s(st, "id"), "pic", img("s" + s(st, "id")), "name", s(st, "name"), "address", address(st));
		for (String k : new String[] { "ww", "qq", "phone", "weixin", "daifa", "tuixian", "shipai", "shensu", "shujubao" }) r.put(k, s(st, k));
		return r;
	}

	static String address(Map<String, Object> st) {
		Map<String, Object> m = byId("markets", s(st, "market"));
		return s(m, "name") + maps(m == null ? null : m.get("floors")).stream().filter(x -> s(x, "id").equals(s(st, "floor"))).map(x -> s(x, "name")).findFirst().orElse("") + s(st, "location");
	}

	static Map<String, Object> store(Map<String, Object> g) { return byId("stores", s(g, "store")); }
	static String hasWeitu(Map<String, Object> g) { return rows("weitus").stream().anyMatch(w -> s(w, "goods").equals(s(g, "id"))) ? "1" : "0"; }
	static String pic(Map<String, Object> g) { return img("g" + s(g, "id") + "_1"); }
	static String img(String name) { return IMG + name + ".png"; }
	static int n(Map<String, Object> m) { return (int) num(s(m, "n"), 1); }
	static List<String> imgs(String prefix, int n, String suffix) { return IntStream.rangeClosed(1, n).mapToObj(i -> img(prefix + "_" + i + suffix)).toList(); }
	static List<?> named(Object names) { List<Object> l = list(names); return IntStream.range(0, l.size()).mapToObj(i -> o("id", "" + (i + 1), "name", l.get(i))).toList(); }
	static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }
	static Set<String> codes(String s) { return s == null ? Set.of() : Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toSet()); }

	static Map<String, Object> user(String uid, String cookie) { return sessions.contains(uid + ";" + cookie) ? byId("users", uid) : null; }
	static Map<String, Object> byName(String name) { return rows("users").stream().filter(x -> s(x, "name").equals(name)).findFirst().orElse(null); }
	static String session(Map<String, Object> u) {
		String c = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
		sessions.add(s(u, "id") + ";" + c);
		return c;
	}

	static double num(String s, double d) {
		try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return d; }
	}

	static Map<String, Object> paged(List<?> all, Map<String, String> f) {
		int p = (int) Math.max(1, num(f.get("page"), 1)), from = Math.min(all.size(), (p - 1) * PAGE);
		return o("allpage", "" + Math.max(1, (all.size() + PAGE - 1) / PAGE), "data", all.subList(from, Math.min(all.size(), from + PAGE)));
	}

	static R png(String name) throws IOException {
		byte[] b = pngs.get(name);
		if (b == null) {
			int w = name.endsWith("_s") ? 60 : 240;
			BufferedImage im = new BufferedImage(w, w, BufferedImage.TYPE_INT_RGB);
			Graphics2D gr = im.createGraphics();
			gr.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.95f));
			gr.fillRect(0, 0, w, w);
			gr.setColor(Color.DARK_GRAY);
			gr.fillRect(w / 4, w / 4, w / 2, w / 2);
			gr.dispose();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ImageIO.write(im, "png", bo);
			pngs.put(name, b = bo.toByteArray());
		}
		return new R(200, "image/png", b);
	}

	static R text(String s) { return new R(200, HTML, s.getBytes(StandardCharsets.UTF_8)); }
	static R html(String title, String body) {
		return text("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>");
	}
	static R json(Object o) {
		StringBuilder b = new StringBuilder();
		write(b, o);
		return new R(200, JSON, b.toString().getBytes(StandardCharsets.UTF_8));
	}

	static void write(StringBuilder b, Object o) {
		if (o instanceof Map<?, ?> m) {
			b.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : m.entrySet()) {
				b.append(sep);
				write(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
				sep = ",";
			}
			b.append('}');
		} else if (o instanceof Collection<?> l) {
			b.append('[');
			String sep = "";
			for (Object x : l) {
				b.append(sep);
				write(b, x);
				sep = ",";
			}
			b.append(']');
		} else if (o instanceof String s) {
			b.append('"');
			for (char c : s.toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		} else b.append(o);
	}

	// tiny JSON reader: objects give LinkedHashMap, arrays ArrayList, numbers Long or Double
	static class Json {
		final String s;
		int i;
		Json(String s) { this.s = s; }
		char peek() {
			while (Character.isWhitespace(s.charAt(i))) i++;
			return s.charAt(i);
		}
		Object value() {
			char c = peek();
			if (c == '{' || c == '[') {
				Map<String, Object> m = new LinkedHashMap<>();
				List<Object> l = new ArrayList<>();
				i++;
				if (peek() == (c == '{' ? '}' : ']')) i++;
				else for (;;) {
					if (c == '{') {
						String k = (String) value();
						peek();
						i++;
						m.put(k, value());
					} else l.add(value());
					if (peek() != ',') break;
					i++;
				}
				if (i < s.length() && (s.charAt(i) == '}' || s.charAt(i) == ']')) i++;
				return c == '{' ? m : l;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; (c = s.charAt(i++)) != '"';) {
					if (c == '\\') {
						c = s.charAt(i++);
						if (c == 'u') {
							c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
							i += 4;
						} else if (c == 'n') c = '\n';
						else if (c == 't') c = '\t';
					}
					b.append(c);
				}
				return b.toString();
			}
			int st = i;
			while (i < s.length() && ",]}".indexOf(s.charAt(i)) < 0 && !Character.isWhitespace(s.charAt(i))) i++;
			String w = s.substring(st, i);
			return w.equals("null") ? null : w.equals("true") || w.equals("false") ? (Object) Boolean.valueOf(w) : w.contains(".") ? (Object) Double.valueOf(w) : (Object) Long.valueOf(w);
		}
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }
	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> maps(Object o) { return (List<Map<String, Object>>) (List<?>) list(o); }
	static List<Map<String, Object>> rows(String table) { return maps(db.computeIfAbsent(table, k -> new ArrayList<>())); }
	static List<Object> lst(Map<String, Object> m, String k) { return list(m.computeIfAbsent(k, x -> new ArrayList<>())); }
	static Map<String, Object> byId(String table, String id) { return rows(table).stream().filter(r -> s(r, "id").equals(id)).findFirst().orElse(null); }
	static String s(Object m, String k) { Object v = m instanceof Map<?, ?> mm ? mm.get(k) : null; return v == null ? "" : v.toString(); }
	static Map<String, Object> o(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i].toString(), kv[i + 1]);
		return m;
	}
}
