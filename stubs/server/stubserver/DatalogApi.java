package stubserver;

/**
 * Part of the server stand-in (see StubServer).
 */
class DatalogApi {

    static void register(StubServer server) {
    }
}
