package com.jalvovia.engine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public class FileUtil {
	
	// The application context, whose assets hold the data files.
	public static Context context;
	
	/**
	 * The text of asset city/file, or "" when this build does not ship it.
	 */
	public static String GetFileString(String city, String file) {
		return GetAssetString(city + "/" + file);
	}
	
	public static String GetAssetString(String path) {
		try(InputStream in = context.getAssets().open(path)){
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for(int n ; (n = in.read(buf)) > 0 ; )
				out.write(buf, 0, n);
			return out.toString("UTF-8");
		}catch(IOException e){
			return "";
		}
	}
	
}
