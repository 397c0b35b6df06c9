package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.constants.CustomPkgConstants;

public class ActivityNames {

	public static String getAdActivityName() {
		String adActivityName = CustomPkgConstants.getADActivityName();
		if (adActivityName == null) {
			return HexDecryptUtils.decrypt(new byte[] {}, 64);
		}
		return adActivityName;
	}

	public static String getLandscapeAdActivityName() {
		String landscapeAdActivityName = CustomPkgConstants.getLandscapeADActivityName();
		if (landscapeAdActivityName == null) {
			return Base64DecryptUtils.decrypt(new byte[] {}, 252);
		}
		return landscapeAdActivityName;
	}

	public static String getRewardvideoLandscapeAdActivityName() {
		String rewardvideoLandscapeAdActivityName = CustomPkgConstants.getRewardvideoLandscapeADActivityName();
		if (rewardvideoLandscapeAdActivityName == null) {
			return HexDecryptUtils.decrypt(new byte[] {}, 101);
		}
		return rewardvideoLandscapeAdActivityName;
	}

	public static String getPortraitAdActivityName() {
		String portraitAdActivityName = CustomPkgConstants.getPortraitADActivityName();
		if (portraitAdActivityName == null) {
			return Base64DecryptUtils.decrypt(new byte[] {}, 240);
		}
		return portraitAdActivityName;
	}

	public static String getRewardvideoPortraitAdActivityName() {
		String rewardvideoPortraitAdActivityName = CustomPkgConstants.getRewardvideoPortraitADActivityName();
		if (rewardvideoPortraitAdActivityName == null) {
			return HexDecryptUtils.decrypt(new byte[] {}, 72);
		}
		return rewardvideoPortraitAdActivityName;
	}

	public static String getDownLoadServiceName() {
		String downLoadServiceName = CustomPkgConstants.getDownLoadServiceName();
		if (downLoadServiceName == null) {
			return HexDecryptUtils.decrypt(new byte[] {}, 77);
		}
		return downLoadServiceName;
	}

}
