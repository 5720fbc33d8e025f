/*
 * Stands in for the routing of the app's REST backend: it sends each request to the handler of its
 * path and method, checks the login token where the backend wants one, and writes the answer.
 *
 * How an area adds its endpoints (e.g. CourseApi, AppointApi, PracticeApi):
 *   1. Write one class per area in this package implementing Api; in register(router, store) add
 *      routes with the UrlConstants paths, e.g.
 *          router.post("/ancient/courseForAppWithStudent/search", call -> ...).user();
 *      get/post/any pick the HTTP method (Retrofit: @Body methods are POST, plain arguments GET);
 *      {name} segments are path parameters (call.pathParam("name")); .user() makes the route answer
 *      HTTP 401 without a valid token header; .plain() marks a NetUtils route, whose refusals go
 *      out as an HTTP error status with {code,msg} instead of HTTP 200.
 *   2. Add the class to APIS below (one line).
 *   3. Put its data under its own top-level keys in data/seed.json, field names as the app's
 *      entity classes have them, and read them with store.table("key") / store.object("key").
 * Handlers read the request with call.param(name) (query, form or JSON body), call.json(),
 * call.user() (the logged-in account) and answer with Reply.ok(data) or Reply.refuse(code, msg);
 * Store.page(list, call.pageNum(), call.pageSize()) pages a list the way the app's page entities
 * read it. Handlers run one at a time (the router holds the store's lock), so they may change the
 * store freely; StubServer.reset() brings the seed back.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sends each request to its route. */
final class Router implements HttpHandler {

    /** The areas whose endpoints the stand-in answers. */
    private static final Api[] APIS = {
            new AccountApi(),
            new CourseApi(),
            new CourseDetailApi(),
            new DictApi(),
            new FileApi(),
            new AppointApi(),
            new CoreApi(),
            new PracticeApi(),
            new MineApi(),
    };

    /** One area's endpoints. */
    interface Api {
        void register(Router router, Store store);
    }

    /** Works out one request's answer. */
    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** One endpoint: method, path pattern, handler and its rules. */
    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;
        boolean user;
        boolean plain;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }

        /** Answers HTTP 401 unless the request carries a valid token header. */
        Route user() {
            user = true;
            return this;
        }

        /** A NetUtils endpoint: refusals go out with an HTTP error status. */
        Route plain() {
            plain = true;
            return this;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private Router(Store store) {
        this.store = store;
    }

    static Router withAllApis(Store store) {
        Router router = new Router(store);
        for (Api api : APIS) {
            api.register(router, store);
        }
        return router;
    }

    Route get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    Route post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    Route any(String path, Handler handler) {
        return add(null, path, handler);
    }

    private Route add(String method, String path, Handler handler) {
        Route route = new Route(method, path, handler);
        routes.add(route);
        return route;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        boolean plain = false;
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Route found = null;
            Map<String, String> pathParams = new LinkedHashMap<>();
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (route.method != null && !route.method.equals(method)) {
                    continue;
                }
                found = route;
                for (int i = 0; i < route.names.size(); i++) {
                    pathParams.put(route.names.get(i), m.group(i + 1));
                }
                break;
            }
            if (found == null) {
                reply = pathKnown ? Reply.status(405, "405", "请求方式不支持")
                        : Reply.status(404, "404", "接口不存在");
            } else {
                plain = found.plain;
                Call call = new Call(exchange, pathParams, store);
                synchronized (store) {
                    if (found.user && !call.loggedIn()) {
                        reply = Reply.relogin();
                    } else {
                        reply = found.handler.handle(call);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, "500", "服务器内部错误");
        }
        send(exchange, reply, plain);
    }

    private static void send(HttpExchange exchange, Reply reply, boolean plain) throws IOException {
        byte[] body = reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.httpStatus(plain), body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
