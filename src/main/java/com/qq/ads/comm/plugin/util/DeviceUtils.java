/*
 * Collects device and app state: free external storage, screen size and power state, keyguard,
 * battery extras, network operator and addresses, total memory, foreground status, and a cached
 * support check. String keys, paths and comparison values come from HexDecryptUtils or
 * Base64DecryptUtils at run time. isAppForeground chains other methods here: it asks the
 * running-task list first and, if that throws, reads a per-process file through readFile, using
 * isFeatureEnabled or isPlatformFlagOn. The only field is the isUnsupported cache, which the first
 * call of isUnsupported() fills.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import java.nio.charset.StandardCharsets;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class DeviceUtils {

	/**
	 * Cache for isUnsupported(): null means not yet computed, and any later call returns the
	 * stored value. Because the field is public and mutable, setting it back to null forces the
	 * next call to recompute.
	 */
	public static Boolean isUnsupported;
	
	// 获取外部存储可用空间
	public static long getAvailableExternalStorageSize() {
		// Any Throwable, or a storage state other than the decoded value, leaves the result at 0,
		// so callers cannot tell "no space" from "could not check".
		long expceedSize = 0;
		String mounted = HexDecryptUtils.decrypt(new byte[]{}, 201);
		try {
			String state = Environment.getExternalStorageState();
			if (mounted.equals(state)) {
				File sdcardDir = Environment.getExternalStorageDirectory();
				if (sdcardDir != null && sdcardDir.exists()) {
					StatFs sf = new StatFs(sdcardDir.getPath());
					long blockSize = sf.getBlockSize();
					long availCount = sf.getAvailableBlocks();
					// Both factors are long, so large cards do not overflow int. For example, 1000
					// free blocks of 4096 bytes give 4,096,000 bytes.
					expceedSize = availCount * blockSize;
				}
			}
		} catch (Throwable e) {
			expceedSize = 0;
		}

		return expceedSize;
	}

	/**
	 * 读取文件内容
	 *
	 * @param file 文件路径
	 * @throws java.io.IOException
	 */
	public static String readFile( String file ) throws IOException {
		BufferedReader reader = null;
		try {
			StringBuilder stringBuilder = new StringBuilder();
			reader = new BufferedReader( new InputStreamReader( new FileInputStream( file ), StandardCharsets.UTF_8 ) );
			String line = reader.readLine();
			// The separator starts empty and only changes after the first line, so it goes between
			// lines, never before the first. Lines "a" and "b" become "a" + separator + "b", and a
			// trailing line break is dropped.
			String separator = "";
			while( line != null ) {
				stringBuilder.append( separator ).append( line );
				separator = HexDecryptUtils.decrypt( new byte[]{}, 216 );
				line = reader.readLine();
			}
			return stringBuilder.toString();
		} finally {
			if( reader != null ) {
				// The reader is closed even when readLine throws. The IOException still propagates
				// to the caller.
				reader.close();
			}
		}
	}

	/**
	 * 读取进程对应的文件并判断
	 *
	 * @param pid : 进程号
	 * @throws IOException 读取内容为空时
	 */
	public static boolean isFeatureEnabled( final int pid ) throws IOException {
		String path = Base64DecryptUtils.decrypt( new byte[]{}, 98 );
		// The decoded path is a format pattern filled with the pid. A missing file throws
		// FileNotFoundException, which is an IOException.
		String line = readFile( String.format( path, pid ) );
		Logger2.debugValues( Base64DecryptUtils.decrypt( new byte[]{}, 241 ),
				Base64DecryptUtils.decrypt( new byte[]{}, 230 ), new Object[]{ line } );
		if( !TextUtils.isEmpty( line ) ) {
			if( line.contains( HexDecryptUtils.decrypt( new byte[]{}, 111 ) )
					|| line.contains( Base64DecryptUtils.decrypt( new byte[]{}, 177 ) ) ) {
				// Either decoded marker anywhere in the content gives false; any other non-empty
				// content gives true.
				return false;
			}
			return true;
		} else {
			// readFile returns an empty string for an empty file, so an empty file ends here
			// rather than returning true.
			throw new IOException( Base64DecryptUtils.decrypt( new byte[]{}, 159 ) );
		}
	}

	/**
	 * 读取进程对应的文件，按分隔符拆分后检查第 41 项是否为 0
	 *
	 * @param pid : 进程号
	 * @throws IOException 读取内容为空或项数不足时
	 */
	public static boolean isPlatformFlagOn( final int pid ) throws IOException {
		String path = Base64DecryptUtils.decrypt( new byte[]{}, 16 );
		String line = readFile( String.format( path, pid ) );
		Logger2.debugValues( HexDecryptUtils.decrypt( new byte[]{}, 197 ),
				HexDecryptUtils.decrypt( new byte[]{}, 18 ), new Object[]{ line } );
		if( TextUtils.isEmpty( line ) ) {
			throw new IOException( HexDecryptUtils.decrypt( new byte[]{}, 67 ) );
		}
		// String.split treats the decoded separator as a regular expression. Index 40 needs at
		// least 41 fields, hence the length check.
		String[] fields = line.split( HexDecryptUtils.decrypt( new byte[]{}, 83 ) );
		if( fields == null || fields.length <= 40 ) {
			throw new IOException( HexDecryptUtils.decrypt( new byte[]{}, 233 ) );
		}
		// A non-numeric field throws NumberFormatException, which is not an IOException and so
		// passes through the IOException handlers in isAppForeground.
		return Integer.parseInt( fields[40] ) == 0;
	}

	/**
	 * 判断锁屏状态
	 *
	 * @param context {@link android.content.Context}
	 * @return {@code true}：锁屏<br>{@code false}：未锁屏
	 */
	public static boolean isKeyguardLocked( final Context context ) {
		if( context != null ) {
			KeyguardManager km = (KeyguardManager) context.getSystemService( HexDecryptUtils.decrypt( new byte[]{}, 152 ) );
			if( km != null ) {
				return km.inKeyguardRestrictedInputMode();
			}
		}
		// A null context or a missing KeyguardManager is reported as unlocked.
		return false;
	}

	/**
	 * 状态值为 2 或 5 时返回 true
	 *
	 * @param intent
	 */
	public static boolean isBatteryCharging(Intent intent){
		if (intent != null) {
			// A missing extra yields the default -1, which matches neither accepted value, so the
			// result is false. A null intent, such as the failure result of getStickyIntent, also
			// gives false.
			int i = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 188), -1);
			if (i == 2 || i == 5) {
				return true;
			}
		}
		return false;
	}


	/**
	 * 状态值为 2 或 1 时返回 true
	 *
	 * @param intent
	 */
	public static boolean isPluggedIn( Intent intent ) {
		if( intent != null ) {
			int i = intent.getIntExtra( HexDecryptUtils.decrypt( new byte[]{}, 188 ), -1 );
			if( i == 2 || i == 1 ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 以空接收器注册过滤器，取得粘性广播的 Intent
	 *
	 * @param context
	 * @return 失败或 context 为空时返回 null
	 */
	public static Intent getStickyIntent( Context context ) {
		Intent intent = null;
		if( context != null ) {
			try {
				// Registering a null receiver does not register anything. It only returns the
				// current sticky Intent matching the filter, or null if none exists.
				intent = context.registerReceiver( null,
						new IntentFilter( Base64DecryptUtils.decrypt( new byte[]{}, 45 ) ) );
			} catch( Exception e ) {
				// 忽略
			}
		}
		return intent;
	}

	/**
	 * 获取屏幕尺寸
	 *
	 * @return (高, 宽)
	 */
	public static Pair<Integer, Integer> getScreenSize() {
		WindowManager windowManager = (WindowManager) SdkContext.getInstance().getContext()
				.getSystemService( HexDecryptUtils.decrypt( new byte[]{}, 11 ) );
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// From API 17, getRealMetrics gives the full physical display, including system bars.
		// Older versions report only the area available to apps.
		if( Build.VERSION.SDK_INT >= 17 ) {
			display.getRealMetrics( displayMetrics );
		} else {
			display.getMetrics( displayMetrics );
		}
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		// Height comes first. Both values follow the current rotation, so a 1080x2340 panel held
		// in portrait returns (2340, 1080).
		return new Pair<Integer, Integer>( height, width );
	}
	
    @SuppressLint("MissingPermission")
    public static String getDeviceIdentifier() {
        // The whole result comes from gdtadv.getobjresult. Anything other than a String or null
        // there throws ClassCastException.
        return (String) gdtadv.getobjresult(265, 1);
    }

    // 判断栈顶 Activity 是否属于当前应用
    public static boolean isTopActivityInApp(Context context)
            throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 206));
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 159));
        String package_name = context.getPackageName();

        // Only the most recent task is requested, and its top activity is compared with this app's
        // package.
        List<ActivityManager.RunningTaskInfo> appTaskList = am.getRunningTasks(1);
        if (appTaskList == null || appTaskList.isEmpty()) {
            // An empty task list is reported as an exception rather than false, so isAppForeground
            // falls through to its file-based checks.
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 120));
        }

        ComponentName cn = appTaskList.get(0).topActivity;
        return cn != null && package_name.equals(cn.getPackageName());
    }

    /**
     * 是否当前应用在前台
     * @param context
     */
	public static boolean isAppForeground(Context context) {
		try {
			// A normal true or false return ends the method here; the fallbacks below run only
			// after an exception.
			return isTopActivityInApp(context);
		} catch (SecurityException e) {
			Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 77), new Object[0]);
		} catch (Exception e) {
			Logger.logError(e.getMessage(), e);
		}
		int pid = android.os.Process.myPid();
		// The existence of the decoded path chooses which per-process file check runs; both read
		// the file for this process's pid.
		if (new File(Base64DecryptUtils.decrypt(new byte[]{}, 184)).exists()) {
			try {
				return isFeatureEnabled(pid);
			} catch (IOException e1) {
				Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 7), new Object[0]);
			}
		} else {
			try {
				return isPlatformFlagOn(pid);
			} catch (IOException e1) {
				Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 46), new Object[0]);
			}
		}
		// This line is reached only when both the task check and the chosen file check failed.
		return isSimulator(context);
	}

	public static boolean isSimulator(Context context) {
		return false;
	}

	/**
	 * 屏幕是否关闭
	 * @param context
	 */
	public static boolean isScreenOff(Context context) {
		boolean screenOff = false;
		if (context == null) {
			return screenOff;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
			DisplayManager displayManager = (DisplayManager) context
					.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 40));
			if (displayManager == null) {
				return screenOff;
			}

			Display[] displays = null;
			try {
				displays = displayManager.getDisplays();
			} catch (Exception exc) {
				// ignore me
			}

			// A failed getDisplays call or an empty display list is reported as screen on.
			if (displays == null || displays.length <= 0) {
				return screenOff;
			}

			int offNum = 0;
			for (Display display : displays) {
				if (display != null && (display.getState() == Display.STATE_OFF)) {
					offNum++;
				}
			}

			// The screen counts as off only when every display is off. With two displays and one
			// off, offNum is 1, not 2, so the result is false. A null entry is never counted,
			// which also keeps the result false.
			if (offNum == displays.length) {
				screenOff = true;
			}
		} else {
			PowerManager powerManager = (PowerManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 2));
			if (powerManager == null) {
				return screenOff;
			}
			// Before KITKAT_WATCH, there is no per-display state, so the global screen-on flag is
			// inverted.
			screenOff = !powerManager.isScreenOn();
		}
		return screenOff;
	}

    public static String intToIp(int i) {
        // The low byte is printed first. For example, 0x0100A8C0 gives 192, 168, 0, 1 in that
        // order. Masking with 0xFF keeps the top octet positive when the int is negative.
        return (i & 0xFF) + Base64DecryptUtils.decrypt(new byte[]{}, 50) + ((i >> 8) & 0xFF)
                + Base64DecryptUtils.decrypt(new byte[]{}, 40) + ((i >> 16) & 0xFF)
                + HexDecryptUtils.decrypt(new byte[]{}, 14) + (i >> 24 & 0xFF);
    }

    public static String getNetworkOperator(Context context) {
        String networkOperator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 3));
            if (telephonyManager != null) {
                networkOperator = telephonyManager.getNetworkOperator();
            }
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 204), e);
        }
        return networkOperator;
    }

    /**
     * Retrieve the type of the device’s operator.
     *
     * @param ctx
     *            : Parameters {@link Context}
     * @return 1, 2 or 3 for a known operator, 0 otherwise
     */
    public static int getOperatorType(Context ctx) {
        String networkOperator = getNetworkOperator(ctx);
        int carrierNameType = 0;
        // TextUtils.isEmpty also covers a null operator string, which leaves the type at 0.
        if (!TextUtils.isEmpty(networkOperator)) {
            if (networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 182))
                    || networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 233))
                    || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 77))
                    || networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 247))) {
                // Each group of decoded operator codes maps to one type number, and any unmatched
                // code keeps 0.
                carrierNameType = 1;
            } else if (networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 4))
                    || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))) {
                carrierNameType = 2;
            } else if (networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 222))
                    || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 172))) {
                carrierNameType = 3;
            }
        }
        return carrierNameType;
    }

    /**
     * Get Local IPv4 Address
     * @return the first non-loopback IPv4 address, or a default value
     */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en != null && en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 161) + ex.toString(), new Object[0]);
		}

		// This default is returned when no interface has such an address or enumeration fails.
		return Base64DecryptUtils.decrypt(new byte[]{}, 247);
	}

	/**
	 * 根据配置的系统版本与内存阈值判断设备是否不受支持，结果会被缓存
	 */
	public static boolean isUnsupported() {
		if (isUnsupported == null) {
			// Setting false before parsing means malformed config JSON caches "supported"
			// permanently, unless the field is cleared.
			isUnsupported = false;
			String params = SdkContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 25),
					Base64DecryptUtils.decrypt(new byte[]{}, 35));

			try {
				JSONObject json = new JSONObject(params);
				int sdkVersion = json.optInt(Base64DecryptUtils.decrypt(new byte[]{65, 88, 69, 89, 84, 105, 116, 90,
						75, 107, 77, 115, 81, 103, 61, 61, 10}, 96));
				// optInt returns 0 for a missing key, so SDK_INT <= 0 keeps the device supported.
				// A threshold of 19 marks devices on SDK 19 or lower as unsupported.
				isUnsupported = Build.VERSION.SDK_INT <= sdkVersion;
				if (!isUnsupported) {
					// The memory check runs only when the version check passed. A missing memory
					// key gives 0, and megabytes are never below 0, so that case never marks a
					// device unsupported.
					isUnsupported = getTotalMemoryMb(SdkContext.getInstance().getContext())
							< json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 149));
				}
			} catch (JSONException e) {
				/* do nothing  */
			}
		}
		return isUnsupported;
	}

	public static int getTotalMemoryMb(Context context) {
		int totalMemory = 0;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 97));
		if (activityManager != null) {
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			// Below JELLY_BEAN, totalMem is not available, so available memory is used instead and
			// the value may be lower than the real total.
			long mem = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
					memoryInfo.totalMem
					: memoryInfo.availMem;
			// Integer division truncates, so 3,221,225,472 bytes gives 3072 MB.
			totalMemory = (int) (mem / 1024L / 1024L);
		}

		return totalMemory;
	}
	
	/**
	 * 检查主线程调用栈最底部的类名
	 */
	public static boolean isCalledFromMainLooper(){
		boolean isCalledFromMainLooper = false;
		// This reads the main thread's stack, whichever thread calls the method, and compares the
		// class of its bottom frame with a decoded name. An empty stack gives false.
		StackTraceElement [] st = Looper.getMainLooper().getThread().getStackTrace();
		if (st != null && st.length > 0){
			StackTraceElement se = st[st.length-1];
			if (se != null ){
				String clazzName = se.getClassName();
				isCalledFromMainLooper = Base64DecryptUtils.decrypt(new byte[]{}, 5).equals(clazzName);
			}
		}
		return isCalledFromMainLooper;
	}
}
