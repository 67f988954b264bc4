package stubserver;

/**
 * Part of the server stand-in (see StubServer).
 */
class UpdateApi {

    static void register(StubServer server) {
    }
}
