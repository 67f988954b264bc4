package stubserver;

/**
 * Part of the server stand-in (see StubServer).
 */
class TimingApi {

    static void register(StubServer server) {
    }
}
