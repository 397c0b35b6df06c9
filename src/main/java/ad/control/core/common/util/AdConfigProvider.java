package ad.control.core.common.util;

/** The banner's width settings, in dp. */
public interface AdConfigProvider {
    int getLimit();

    int getMax();
}
