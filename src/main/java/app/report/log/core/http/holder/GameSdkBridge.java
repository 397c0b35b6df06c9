package app.report.log.core.http.holder;

/** The per-request bridge kept by ActivityHolder: its request id. */
public class GameSdkBridge {
    public final int requestId;

    public GameSdkBridge(int requestId) {
        this.requestId = requestId;
    }
}
