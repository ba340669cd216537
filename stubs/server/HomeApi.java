/*
 * Part of the stand-in backend (see StubServer): home, tutors and lessons.
 */
package server;

class HomeApi {

    static void register(final StubServer s) {
    }
}
