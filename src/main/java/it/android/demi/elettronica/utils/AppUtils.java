/*
 * Static Android helpers for screen size and unit conversion, for opening activities, store pages
 * and web addresses, for package install time and version details, and for network and package
 * checks. openStore tests bits from AppFlags and may fall back to openUrl. The launch helpers
 * catch ActivityNotFoundException and return false instead of throwing.
 */
package it.android.demi.elettronica.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.io.File;
import java.lang.reflect.Field;

public class AppUtils {

    @SuppressWarnings("deprecation")
	public static int getScreenWidthDp(Activity currentActivity) {
		
		// Divides the pixel width by the density and truncates, so 1080 px at density 3.0 gives
		// 360 dp, and 1080 px at 2.625 gives 411.4, returned as 411.
		Display display = currentActivity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
	
		display.getMetrics(outMetrics);

		float density  = outMetrics.density;
		float dpWidth  = outMetrics.widthPixels / density;
		
		return (int) dpWidth;
	}

	public static boolean launchActivity(Context ctx, String packageName, String className) {
		
		// Builds an explicit MAIN intent for the given package and class;
		// ActivityNotFoundException is the only exception caught here, so any other one reaches
		// the caller.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(packageName, className);

		try {
			ctx.startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			return false;
		}
		
		return true;
	}
	
	public static boolean openStore(Context context, String appName) {
		if(context==null)
        	return false;
        
        Intent intent;
        
        // When flag bit 0x10 is set and appName is this app's own package, a fixed web page is
        // opened through openUrl and the method returns false whatever openUrl reports.
        if(((AppFlags.getInstance().getFlags() & 0x10) > 0) && appName.equals("it.android.demi.elettronica")) {
        	openUrl(context, "https://appworld.blackberry.com/webstore/content/84517");
        	return false;
        }
        	
        // Flag bit 0x20 picks the alternate store scheme, otherwise the market: scheme is used;
        // appName is appended to the URI unescaped.
        if((AppFlags.getInstance().getFlags() & 0x20) > 0)
        	intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + appName));
        else
        	intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
        
        try{
        	context.startActivity(intent);
        }catch (ActivityNotFoundException e) {
        	
        	// If no app handles the store scheme, the same flag picks the matching https address,
        	// and false comes back only when this second attempt also finds no activity.
        	if((AppFlags.getInstance().getFlags() & 0x20) > 0)
        		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/gp/mas/dl/android?p=" + appName));
        	else
        		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=" + appName));
        	
        	try{
        		context.startActivity(intent);
        	}catch (ActivityNotFoundException i) {
        		return false;
        	}
        }
        return true;
	}
	
	public static boolean openUrl(Context context, String url) {
		
		// A null context gives false before any intent is built.
		if(context==null)
			return false;
		
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    
	    try{
            context.startActivity(intent);
        }catch (ActivityNotFoundException e) {
        	return false;
        }
	    
	    return true;
	}
	
	public static int dpToPx(Context context, int dp) {
		Resources r = context.getResources();
	    
		// Converts with the display density, so 16 dp at density 2.0 gives 32 px, and any fraction
		// is dropped by the int cast.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
	
	@SuppressLint({ "NewApi", "NewApi" })
	public static long getInstallTime(Context context, String appName) {
		
	    // Zero means the lookup failed and triggers the APK file fallback below.
	    long installTime = 0;

	    // A null appName means this app's own package.
	    if(appName == null)
	    	appName = context.getPackageName();
	    
	    PackageManager pm = context.getPackageManager(); 
	    try {
	        PackageInfo info = pm.getPackageInfo(appName, 0);

	        Field firstInstallTime;
			// The field is read by reflection, and any of the caught exceptions leave installTime
			// at 0 rather than failing.
			firstInstallTime = PackageInfo.class.getField("firstInstallTime");
			installTime = firstInstallTime.getLong(info);
	    } catch (NameNotFoundException e) {} catch (NoSuchFieldException e) {} catch (IllegalArgumentException e){} catch (IllegalAccessException e) {} catch(SecurityException e){} catch (NullPointerException e) {}
	    
        if(installTime ==0) {// lookup failed, fall back to the APK file date
        	try {
        		ApplicationInfo appInfo = pm.getApplicationInfo(appName, 0);
        		File file = new File(appInfo.sourceDir);
        		// File.lastModified returns 0 when the file can't be read, so the method can still
        		// return 0.
        		installTime = file.lastModified();
        	} catch (Exception e){}
        }
        
	    return installTime;
	}
	
	public static int getVersionCode(Context context) {
		try {
	        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        return pi.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	    }
		// -1 is returned only when the package lookup throws NameNotFoundException.
		return -1;
	}
	
	public static String getVersionName(Context context) {
		
		// Gives "" for a null context and "-" when the lookup fails, while a successful lookup
		// returns versionName as stored, which may be null.
		if(context==null)
			return "";
		
	    try {
	        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        return pi.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	    }
	    return "-";
	}
	
	public static Boolean isNetworkAvailable(Context context) {
	    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connectivityManager == null)
	    	return Boolean.FALSE;
	    
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // A network that is still connecting counts as available; no service or no active network
	    // gives false.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	
	public static boolean isPackageInstalled(Context context, String packagename) {
	    try {
	        // Only presence matters, so the returned info is discarded and NameNotFoundException
	        // maps to false.
	        context.getPackageManager().getApplicationInfo(packagename, 0);
	        return true;
	    } catch (NameNotFoundException e) {
	        return false;
	    }
	}
}
