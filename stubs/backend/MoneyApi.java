/*
 * Part of the backend stand-in (see BackendServer): balance, transaction history, recharge and invoices.
 */
package backend;

final class MoneyApi extends Api {

    static void register(BackendServer b) {
    }
}
