package server;

/** Stand-in shop server, part: (endpoints of this area). */
class ServiceApi {
    static void register(ShopServer s) {
    }
}
