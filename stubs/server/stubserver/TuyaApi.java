package stubserver;

/**
 * Part of the server stand-in (see StubServer).
 */
class TuyaApi {

    static void register(StubServer server) {
    }
}
