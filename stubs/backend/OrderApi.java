/*
 * Part of the backend stand-in (see BackendServer): order lists and order details (bank bills and commercial paper).
 */
package backend;

final class OrderApi extends Api {

    static void register(BackendServer b) {
    }
}
