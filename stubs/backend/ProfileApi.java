/*
 * Part of the backend stand-in (see BackendServer): profile editing and avatar upload (api.md #43, #47).
 */
package backend;

final class ProfileApi extends Api {

    static void register(BackendServer b) {
    }
}
