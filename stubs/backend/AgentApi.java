/*
 * Part of the backend stand-in (see BackendServer): agents: dashboard, orders, customers, commissions, withdrawals.
 */
package backend;

final class AgentApi extends Api {

    static void register(BackendServer b) {
    }
}
