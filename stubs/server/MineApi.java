/*
 * Part of the stand-in backend (see StubServer): the Me tab's screens: favourites, messages, keepsake, feedback.
 */
package server;

class MineApi {

    static void register(final StubServer s) {
    }
}
