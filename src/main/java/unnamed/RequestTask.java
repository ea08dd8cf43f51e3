/*
 * Pairs a request field with the ResponseCallback for it; both start null.
 */
package unnamed;

class RequestTask {

    HttpException2 request;
    ResponseCallback callback;

    RequestTask() {
    }
}
