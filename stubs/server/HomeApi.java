package server;

/** Stand-in shop server, part: (endpoints of this area). */
class HomeApi {
    static void register(ShopServer s) {
    }
}
