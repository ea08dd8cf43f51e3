package unnamed;

import android.app.Application;

/**
 * The first step of App.onCreate: keeps the application for the services set up after it. A
 * second init keeps the first application.
 */
public class ServiceBootstrap {

    private static final ServiceBootstrap INSTANCE = new ServiceBootstrap();

    private Application application;

    private ServiceBootstrap() {
    }

    public static ServiceBootstrap getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (application == null) {
            application = app;
        }
    }
}
