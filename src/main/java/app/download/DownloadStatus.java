/*
 * A start/end pair with an enabled flag that is true by default. toString joins labels from the
 * string helpers with end, enabled and start, in that order, and ends with a closing brace.
 */
package app.download;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DownloadStatus {
  public int start;
  public int end;
  public boolean enabled = true;

  public DownloadStatus(final int start, final int end) {
    super();
    this.start = start;
    this.end = end;
  }

  @Override
  public String toString() {
    return HexDecryptUtils.decrypt(new byte[]{}, 19) + this.end + HexDecryptUtils.decrypt(new byte[]{}, 5) + this.enabled + Base64DecryptUtils.decrypt(new byte[]{}, 64) + this.start + "}";
  }
}
