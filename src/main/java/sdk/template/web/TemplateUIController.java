package sdk.template.web;

/** What an H5 template page asks of its binder: a click on an area, close, the privacy and permission pages. */
public class TemplateUIController {
    public interface AdListener {
        void onClick(String clickArea);

        void onClose();

        void onPrivacy();

        void onPermission();
    }
}
