package stubserver;

/**
 * Part of the server stand-in (see StubServer).
 */
class AirconApi {

    static void register(StubServer server) {
    }
}
