package unnamed;

/**
 * Failure of an HTTP request, handed to ResponseCallback.onFailure.
 */
public class HttpException2 extends Exception {
}
