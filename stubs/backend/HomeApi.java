/*
 * Part of the backend stand-in (see BackendServer): home tab, notices, to-do, news, help centre, product pages and version update (api.md #8, #9, #14, #17, #19-#22, #36, #39, #48-#53, #99).
 */
package backend;

final class HomeApi extends Api {

    static void register(BackendServer b) {
    }
}
