/*
 * Part of the stand-in backend (see StubServer): live streams, bookings and chat.
 */
package server;

class LiveApi {

    static void register(final StubServer s) {
    }
}
