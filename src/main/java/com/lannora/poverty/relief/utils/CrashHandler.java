package com.lannora.poverty.relief.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Uncaught-exception handler that appends a crash summary to a log file in the app's own files
 * folder, then kills the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * The app's private files folder with a trailing separator, set by init; the log file is written
	 * directly there, out of other apps' reach, since it names the user and the phone number.
	 */
	private String logPath;
	private static CrashHandler instance;
	
	/**
	 * Creates the instance on first call and returns the same one afterwards.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * The context gives the log folder; this replaces the default handler and does not call whichever
	 * handler was installed before.
	 */
	public void init(Context ctx) {
		logPath=ctx.getFilesDir().getAbsolutePath() + File.separator;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		MLog.e("uncaughtException", throwable.getMessage());
		String time="SystemTime:"+DateUtil.currentDatetime()+"\n";
		String appName="APPname:"+AndroidInfoUtils.getAppName()+"\n";
		String userId="UserID:"+SPUtil.getId()+"\n";
		String versionName="VersionName:"+AndroidInfoUtils.versionName()+"\n";
		String versionCode="VersionCode:"+AndroidInfoUtils.versionCode()+"\n";
		String sdkVersion="SDKVersion:"+AndroidInfoUtils.getSDKVersion()+"\n";
		String sdkVersionString="SDKVersion:"+android.os.Build.VERSION.RELEASE+"\n";
		String phoneBrand="PhoneBRAND:"+android.os.Build.BRAND+"\n";
		String phoneModel="PhoneMODEL:"+android.os.Build.MODEL+"\n";
		String phoneNumber="PhoneNumber:"+AndroidInfoUtils.getMobilNumber()+"\n";
		// Only the message is written to the file; the full stack trace goes only to
		// printStackTrace below.
		String error="错误信息：\n"+throwable.getMessage()+"\n";
		// The name depends on app name and stored user id, so each user gets one file and later
		// crashes append to it.
		String fileName= AndroidInfoUtils.getAppName() + "_Error"+SPUtil.getId()+".log";
		StringBuilder data=new StringBuilder();
		data.append("*********Start**************\n");
		data.append(time);
		data.append(appName);
		data.append(userId);
		data.append(versionName);
		data.append(versionCode);
		data.append(sdkVersion);
		data.append(sdkVersionString);
		data.append(phoneBrand);
		data.append(phoneModel);
		data.append(phoneNumber);
		data.append(error);
		data.append("***********end*************\n\n\n");
		byte[] content=data.toString().getBytes();
		saveFileCache(content, logPath, fileName);
		throwable.printStackTrace();
		// Ends the process right after writing, so nothing else runs for this crash.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	/**
	 * Appends fileData to savePath/saveName, creating the directory and file if missing. Write
	 * failures are swallowed without a return value.
	 */
	public static void saveFileCache(byte[] fileData, String savePath, String saveName) {
		File saveFileDir = new File(savePath);
		if (!saveFileDir.exists())
			saveFileDir.mkdirs();
		File saveFile = new File(saveFileDir, saveName.trim());
		ByteArrayInputStream in = new ByteArrayInputStream(fileData);
		OutputStream fout = null;
		if (!saveFile.exists()) {
			try {
				saveFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		try {
			// The true flag appends, so earlier crash blocks are kept.
			fout = new FileOutputStream(saveFile, true);
			byte[] b = new byte[2048];
			int j = 0;
			while ((j = in.read(b)) != -1) {
				fout.write(b, 0, j);
			}
			fout.flush();
		} catch (Exception e) {
			return;
		} finally {
			try {
				if (fout != null)
					fout.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
