package sdk.template.web;

import AdContainer.NativeAd2.sdk.core.impl.ui.TemplateJsBridge;

/** The JavaScript bridge of an H5 template page: the ad container's bridge, handing each call to the listener. */
public class TemplateJsInterface extends TemplateJsBridge {
    public TemplateJsInterface(TemplateUIController.AdListener listener) {
        super(listener);
    }
}
