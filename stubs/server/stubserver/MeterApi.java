package stubserver;

/**
 * Part of the server stand-in (see StubServer).
 */
class MeterApi {

    static void register(StubServer server) {
    }
}
