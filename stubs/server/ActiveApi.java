/*
 * Part of the stand-in backend (see StubServer): activities.
 */
package server;

class ActiveApi {

    static void register(final StubServer s) {
    }
}
