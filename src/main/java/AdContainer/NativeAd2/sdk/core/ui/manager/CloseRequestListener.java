package AdContainer.NativeAd2.sdk.core.ui.manager;

/** A shown popup that closes when asked. */
public interface CloseRequestListener {
    void onCloseRequest(boolean canClose);
}
