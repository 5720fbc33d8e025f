/*
 * Stands in for the app's REST backend, which can't be had here: the "/ancient/..." API that Retrofit
 * calls at https://uat.artapp.example and NetUtils calls on the other *.example hosts, plus the files
 * it serves back. It listens on 127.0.0.1:443 (https, certificate made at build time by make-cert.sh)
 * and 127.0.0.1:80 (http); the JVM hosts file stubs/server/hosts points every host the app names here.
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * Starts the stand-in in this JVM and gives tests their hooks.
 *
 * <p>Robolectric loads test classes once per sandbox, each in its own class loader, so every
 * public method here hands over to the copy of this class that the system class loader holds: one
 * server and one store per JVM, whichever loader asks. Arguments and results are plain strings.
 */
public final class StubServer {

    static final String LOOPBACK = "127.0.0.1";
    static final String STORE_PASSWORD = "stubpass";

    /** How long start() waits for 443 and 80 to come free (another test JVM on the machine). */
    private static final long BIND_WAIT_MILLIS = 120_000;

    // State of the running stand-in: set only in the system class loader's copy.
    private static Store store;
    private static HttpsServer https;
    private static HttpServer http;
    private static ExecutorService executor;

    private StubServer() {
    }

    /** Starts the stand-in on 127.0.0.1:443 and :80 unless it already runs in this JVM. */
    public static void start() {
        home("startHere");
    }

    /** Drops all changes (accounts, tokens, SMS codes, uploads) and reloads the seed file. */
    public static void reset() {
        home("resetHere");
    }

    /** The last SMS code sent to this phone (any purpose), or null when none was asked for. */
    public static String smsCode(String phone) {
        return (String) home("smsCodeHere", phone);
    }

    /** Issues a login token for the account that holds this phone, as a login would. */
    public static String token(String phone) {
        return (String) home("tokenHere", phone);
    }

    /**
     * The payment provider's notice that an order is paid: marks paid the unpaid order holding
     * this WeChat prepay id (PayReq.prepayId) or this order id; a paid course order gives the
     * student the course. False when there is no such unpaid order. Only tests call it: nothing
     * pays here otherwise.
     */
    public static boolean payOrder(String prepayOrOrderId) {
        return "true".equals(home("payOrderHere", prepayOrOrderId));
    }

    /** Starts the stand-in and keeps it running until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on https://" + LOOPBACK + ":443 and http://"
                + LOOPBACK + ":80 (seed " + seedPath() + ")");
        Thread.currentThread().join();
    }

    private static Object home(String method, String... args) {
        Class<?> home;
        try {
            home = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            home = StubServer.class;
        }
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        try {
            Method m = home.getDeclaredMethod(method, types);
            m.setAccessible(true);
            return m.invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void startHere() throws Exception {
        if (store != null) {
            return;
        }
        Store newStore = new Store(seedPath());
        Router router = Router.withAllApis(newStore);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        long deadline = System.currentTimeMillis() + BIND_WAIT_MILLIS;
        while (true) {
            try {
                https = HttpsServer.create(new InetSocketAddress(LOOPBACK, 443), 0);
                http = HttpServer.create(new InetSocketAddress(LOOPBACK, 80), 0);
                break;
            } catch (BindException e) {
                stopServers();
                boolean busy = String.valueOf(e.getMessage()).contains("in use");
                if (!busy || System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("Backend stand-in: can't listen on 127.0.0.1:443 and :80", e);
                }
                Thread.sleep(1000);
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", router);
        http.createContext("/", router);
        https.setExecutor(executor);
        http.setExecutor(executor);
        https.start();
        http.start();
        store = newStore;
    }

    private static void stopServers() {
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private static synchronized void resetHere() throws IOException {
        running().reload();
    }

    private static String smsCodeHere(String phone) {
        Store s = running();
        synchronized (s) {
            return s.lastSmsCode(phone);
        }
    }

    private static String tokenHere(String phone) {
        Store s = running();
        synchronized (s) {
            return s.issueToken(s.userByPhone(phone));
        }
    }

    private static String payOrderHere(String prepayOrOrderId) {
        Store s = running();
        synchronized (s) {
            return String.valueOf(AppointApi.payOrder(s, prepayOrOrderId));
        }
    }

    private static Store running() {
        if (store == null) {
            throw new IllegalStateException("Backend stand-in not started: call StubServer.start() first");
        }
        return store;
    }

    private static String seedPath() {
        return System.getProperty("stubserver.seed", "stubs/server/data/seed.json");
    }

    /**
     * The server's TLS. Robolectric puts Conscrypt first among the security providers; once it is
     * there, the JDK's own TLS can no longer set itself up (its named groups ask the first provider
     * for EC parameters, which Conscrypt can't give for every curve). So the server takes
     * Conscrypt's TLS when Conscrypt is first, else the JDK's, which it sets up at once so that a
     * Conscrypt put first later can't break it.
     */
    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("stubserver.keystore", "target/stubserver/server.p12");
        char[] password = STORE_PASSWORD.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        Provider first = Security.getProviders()[0];
        boolean conscrypt = "Conscrypt".equals(first.getName());
        SSLContext context = conscrypt ? SSLContext.getInstance("TLS", first) : SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        if (!conscrypt) {
            SSLEngine engine = context.createSSLEngine();
            engine.setUseClientMode(true);
            engine.beginHandshake();
            engine.wrap(ByteBuffer.allocate(0), ByteBuffer.allocate(engine.getSession().getPacketBufferSize()));
        }
        return context;
    }
}
