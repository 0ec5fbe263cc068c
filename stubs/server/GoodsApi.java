package server;

/** Stand-in shop server, part: (endpoints of this area). */
class GoodsApi {
    static void register(ShopServer s) {
    }
}
