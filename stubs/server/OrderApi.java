package server;

/** Stand-in shop server, part: (endpoints of this area). */
class OrderApi {
    static void register(ShopServer s) {
    }
}
