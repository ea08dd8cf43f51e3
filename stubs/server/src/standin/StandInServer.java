// Stand-in for the app's backend and for 12306 (not the real services): a small HTTP server on
// loopback (the JDK's com.sun.net.httpserver) that answers the paths the app calls, in the
// HttpResult envelope the beans read, from what it keeps in the Store and the data files under
// stubs/server/data/. The app is pointed at it by the system property "crh.server"
// (BaseModel.localServer()); the backend is served at the root and 12306 under "12306/".
//
// In tests or a driver (same JVM): String base = StandInServer.start();  // sets crh.server
// Alone, from the project root (data files are found relative to the working directory):
//   mvn -B -o -q test-compile
//   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar standin.StandInServer 8080
// then point curl at http://127.0.0.1:8080/ (verification codes are printed to stderr).
//
// Adding an area: write standin/<Area>Routes.java with one method
//   public static void register(Router router, Store store) { router.get("/path/{id}", req -> ...); }
// and add one line for it in registerAll() below.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class StandInServer {

    private static HttpServer server;
    private static String baseUrl;

    private StandInServer() {
    }

    /** Every area's routes, in one place: one line per standin/<Area>Routes.java. */
    private static void registerAll(Router router, Store store) {
        AccountRoutes.register(router, store);
        AppRoutes.register(router, store);
        TrainRoutes.register(router, store);
        HotelRoutes.register(router, store);
        ChatRoutes.register(router, store);
        // before SearchRoutes: both answer /resources/r/product/tagslist, and the first registered wins
        HomeRoutes.register(router, store);
        ServiceRoutes.register(router, store);
        SearchRoutes.register(router, store);
        DetailsRoutes.register(router, store);
        StoreRoutes.register(router, store);
        MyRoutes.register(router, store);
        MySettingsRoutes.register(router, store);
        VideoRoutes.register(router, store);
        WeatherRoutes.register(router, store);
    }

    /** Starts the server once per JVM on a free loopback port; sets crh.server; returns the base URL. */
    public static synchronized String start() {
        return start(0);
    }

    /** Starts on the given port (0: a free one), unless already running; returns the base URL. */
    public static synchronized String start(int port) {
        if (server == null) {
            Router router = new Router();
            registerAll(router, Store.get());
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException("stand-in server could not listen on port " + port, e);
            }
            server.createContext("/", router);
            // Started from a daemon thread, so its dispatcher thread is a daemon too and a test or
            // driver JVM can end without stop(); main() waits instead.
            Thread starter = new Thread(server::start, "stand-in-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("crh.server", baseUrl);
        return baseUrl;
    }

    /** Stops the server and clears crh.server; the Store keeps its contents (Store.reset() clears it). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
        System.clearProperty("crh.server");
    }

    /** The base URL while running, else null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** Runs the server alone: java ... standin.StandInServer [port] (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String base = start(port);
        System.out.println("stand-in server for the app's backend and 12306 at " + base
                + " (data: " + DataFiles.dir().getAbsolutePath() + "); Ctrl-C ends it");
        Thread.currentThread().join();
    }
}
