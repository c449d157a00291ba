/*
 * Part of the backend stand-in (see BackendServer): discount accounts: opening, lists, verification, deletion, bank signing, commercial-paper credit.
 */
package backend;

final class AcctApi extends Api {

    static void register(BackendServer b) {
    }
}
