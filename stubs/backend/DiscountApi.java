/*
 * Part of the backend stand-in (see BackendServer): the bank-bill discount flow: bill recognition, quotes, bank choice, follow-up, vouchers.
 */
package backend;

final class DiscountApi extends Api {

    static void register(BackendServer b) {
    }
}
