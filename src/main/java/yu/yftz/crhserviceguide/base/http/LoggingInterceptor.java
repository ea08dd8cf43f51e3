/*
 * Wraps OkHttp's logging interceptor behind the app's own Logger and Level types and passes every
 * chain straight through to it.
 */
package yu.yftz.crhserviceguide.base.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs requests and responses through the given Logger; OkHttp's HttpLoggingInterceptor does the
 * work.
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level { BODY }

    public interface Logger {
        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public LoggingInterceptor(Logger logger) {
        delegate = new HttpLoggingInterceptor(logger::log);
    }

    public LoggingInterceptor setLevel(Level level) {
        // The level is mapped by its name, so BODY becomes OkHttp's BODY; until setLevel is called
        // the delegate keeps OkHttp's default level of NONE and logs nothing.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
