/*
 * Part of the backend stand-in (see BackendServer): the discount calculator's holidays (api.md #26).
 */
package backend;

final class CalculatorApi extends Api {

    static void register(BackendServer b) {
    }
}
