package server;

/** Stand-in shop server, part: (endpoints of this area). */
class CartApi {
    static void register(ShopServer s) {
    }
}
