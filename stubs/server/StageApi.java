/*
 * Part of the stand-in backend (see StubServer): stages and branches.
 */
package server;

class StageApi {

    static void register(final StubServer s) {
    }
}
