/*
 * Part of the stand-in backend (see StubServer): shows (素女秀).
 */
package server;

class ShowApi {

    static void register(final StubServer s) {
    }
}
