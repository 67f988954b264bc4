package stubserver;

/**
 * Part of the server stand-in (see StubServer).
 */
class PanelApi {

    static void register(StubServer server) {
    }
}
