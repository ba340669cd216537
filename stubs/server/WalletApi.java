/*
 * Part of the stand-in backend (see StubServer): the wallet.
 */
package server;

class WalletApi {

    static void register(final StubServer s) {
    }
}
