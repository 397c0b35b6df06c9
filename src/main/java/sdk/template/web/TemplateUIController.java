package sdk.template.web;

/** The H5 template's events, as its page calls them. */
public class TemplateUIController {
    public interface AdListener {
        void onClick(String pkgName);

        void onClose();

        void onPrivacy();

        void onPermission();
    }
}
