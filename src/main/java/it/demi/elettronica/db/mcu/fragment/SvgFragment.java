/*
 * Downloads an SVG for a given path and shows it in a WebView. loadSvg builds an OkHttp client
 * with a shared disk cache and a cache-header interceptor. It adds an Authorization header from a
 * decoded token and the two integers from getSignatureHashes, then enqueues the call with an
 * SvgCallback. That callback and ErrorRunnable use the package-private webView, loadingLayout and
 * progressBar fields, so onCreateView must have run before loadSvg. onStop cancels the latest
 * call.
 */
package it.demi.elettronica.db.mcu.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.android.demi.elettronica.utils.AppUtils;
import it.android.demi.elettronica.utils.ByteKeyUtils;
import it.demi.elettronica.db.mcu.R;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class SvgFragment extends Fragment {
	Call call;
	WebView webView;
	ProgressBar progressBar;
	LinearLayout loadingLayout;
	private LinearLayout fadingLayout;
	/**
	 * Response cache opened by the first loadSvg and shared by the clients of later calls.
	 */
	private Cache cache;
	/**
	 * Passed through decodeString each time loadSvg builds the Authorization header.
	 */
	final String encodedToken = "UldiYnhNT3dJczd2c3ZLNnJ3N28=";
	
	final void showError(String url, @Nullable Response response) {
		// The callbacks that reach here run on OkHttp's worker thread, so view changes are posted
		// to the UI thread, and skipped when getActivity() is null.
		if (getActivity() == null) return;
		getActivity().runOnUiThread(new ErrorRunnable(this, url, response));
	}
	
	final void showForbidden() {
		if (getActivity() == null) return;
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// Checked again inside the runnable because getActivity() can become null between posting
				// and running.
				if (getActivity() == null) return;
				webView.setVisibility(View.INVISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				getActivity().findViewById(R.id.button).setVisibility(View.INVISIBLE);
				((TextView)getActivity().findViewById(R.id.no_connection)).setText(R.string.message_forbidden);
			}
		});
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_svg, container, false);
		
		webView = rootView.findViewById(R.id.webView);
		loadingLayout = rootView.findViewById(R.id.loading);
		progressBar = rootView.findViewById(R.id.progressBarSvg);
		
		// Loading the about:blank page, which SvgCallback uses to clear old content, leaves the
		// progress bar alone; any other finished page hides it.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (!url.equals("about:blank"))
					progressBar.setVisibility(View.INVISIBLE);
			}
		});
		
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// setHasOptionsMenu(true) is called before initViews, during view creation.
		setHasOptionsMenu(true);
		
		initViews(rootView);
		
		return rootView;
	}
	
	@Override
	public void onStop() {
		if (call != null)
			call.cancel();
		
		super.onStop();
	}
	
	private void initViews(View view) {
		fadingLayout = view.findViewById(R.id.layoutFade);
		
		// The fade-out runs once on creation, and HideAnimationListener sets the layer to GONE
		// when it ends.
		Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
		fadeOut.setAnimationListener(new HideAnimationListener());
		fadingLayout.startAnimation(fadeOut);
		
		TextView title = view.findViewById(R.id.toolbarTitle);
		title.setText("");
		title.setBackgroundResource(R.color.colorPrimary);
		
		TextView titleSvg = view.findViewById(R.id.toolbarSvg);
		titleSvg.setText(R.string.title_svg);
	}
	
	@SuppressWarnings("SameParameterValue")
	public static String decodeString(String s) {
		return new String(ByteKeyUtils.convert2(s.getBytes(), 0), StandardCharsets.UTF_8);
	}
	
	/**
	 * Inserts a style block right after the opening svg tag, so the block sits inside the SVG
	 * element. For example, "<svg width=\"10\"><path/></svg>" becomes "<svg
	 * width=\"10\"><style>…</style><path/></svg>". The rule sits in a prefers-color-scheme: dark
	 * media query, and invert plus a 180 degree hue rotation flips lightness while keeping hues
	 * close. If no "<svg" or no later ">" is found, the block is prepended to the whole text.
	 */
	static String addDarkModeStyle(String initialHtml) {
		final String DARK_MODE_STYLE_TAG =
			"<style>" +
			"  @media (prefers-color-scheme: dark) {" +
			"    svg, image, :root {" +
			"      filter: invert(1) hue-rotate(180deg);" +
			"    }" +
			"  }" +
			"</style>";
		
		int svgStart = initialHtml.toLowerCase().indexOf("<svg");
		if (svgStart != -1) {
			int svgEnd = initialHtml.indexOf(">", svgStart);
			if (svgEnd != -1) {
				StringBuilder sb = new StringBuilder(initialHtml);
				sb.insert(svgEnd + 1, DARK_MODE_STYLE_TAG);
				return sb.toString();
			}
		}
		return DARK_MODE_STYLE_TAG + initialHtml;
	}
	
	/**
	 * Returns two integers, each the hashCode of a first signature from a PackageInfo obtained
	 * through methods looked up by reflection under names decoded with convert2. Slot 0 comes from
	 * this app's package and slot 1 from a second package whose name is also decoded. Any
	 * exception is swallowed, leaving the slots not yet filled at 0.
	 */
	private int[] getSignatureHashes() {
		@SuppressWarnings("deprecation")
		int[] hashes = {0, 0};
		int flags = PackageManager.GET_SIGNATURES;
		
		try {
			//noinspection JavaReflectionMemberAccess
			Object pm = getActivity().getClass().getMethod(new String(ByteKeyUtils.convert2("Z2V0UGFja2FnZ".concat("U1hbmFnZXI="), 0))).invoke(getActivity());
			//noinspection ConstantConditions
			Method getPackageInfo = pm.getClass().getMethod(new String(ByteKeyUtils.convert2("Z2V0UGF".concat("ja2FnZUluZm8="), 0)), String.class, int.class);
			Object ownInfo = getPackageInfo.invoke(pm, getActivity().getPackageName(), flags);
			Object settingsInfo = getPackageInfo.invoke(pm, new String(ByteKeyUtils.convert2("Y29tLmFuZHJvaWQuc2V0dGluZ3M=", 0)), flags);
			hashes[0] = ((PackageInfo)ownInfo).signatures[0].hashCode();
			hashes[1] = ((PackageInfo)settingsInfo).signatures[0].hashCode();
		}
		catch (Exception ignore) {}
		return hashes;
	}
	
	/**
	 * Each call builds a new client and replaces call, so a retry only cancels the newest request
	 * in onStop.
	 */
	public void loadSvg(String url) {
		progressBar.setVisibility(View.VISIBLE);
		
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.NONE);
		
		if (cache == null)
			cache = new Cache(getActivity().getCacheDir(), 10 * 1024 * 1024);
		final OkHttpClient httpClient = new OkHttpClient.Builder()
			.cache(cache)
			.addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					// Online, responses may be reused for 7*24*60*60 = 604,800 seconds. Offline,
					// only-if-cached allows only a cache hit, accepting entries up to 31,536,000
					// seconds stale. With no cached copy, OkHttp answers 504 and the callback
					// shows the error state.
					Request request = chain.request();
					
					// Add cache header to request.
					request = AppUtils.isNetworkAvailable(getActivity())
						? request.newBuilder()
							.header("Cache-Control", "public, max-age=" + 7 * 24 * 60 * 60)
							.build()
						: request.newBuilder()
							.header("Cache-Control", "public, only-if-cached, max-stale=" + 365 * 24 * 60 * 60)
							.build();
					
					return chain.proceed(request);
				}
			})
			.addInterceptor(logging)
			.build();
		
		// The caller's path is appended as given, with no escaping.
		final String fullUrl = decodeString("aHR0cHM6Ly9lbGVjdHJvZG9jLml0L2FwaS9nZXRfc3ZnMi5waHA/aW1nPQ==") + url;
		final String appName = getActivity().getPackageName().equals("it.demi.elettronica.db.avr") ? "AvrDB" : "PicDB";
		final String appVersion = Integer.toString(AppUtils.getVersionCode(getActivity()));
		final int[] hashes = getSignatureHashes();
		
		// Locale.US keeps the two hash integers in ASCII digits. User-Agent joins app name,
		// version name, Android release and a fixed client string.
		final Request request = new Request.Builder()
			.url(fullUrl)
			.header("Authorization", String.format(Locale.US, "token-hash tk=\"%s\", ha=\"%d\", hp=\"%d\"", decodeString(encodedToken), hashes[0], hashes[1]))
			.header("User-Agent", String.format("%s/%s (Android %s) %s", appName, AppUtils.getVersionName(getActivity()), Build.VERSION.RELEASE, "okhttp/4.12.0"))
			.header("X-App-Name", appName)
			.header("X-App-Version", appVersion)
			.build();
		
		call = httpClient.newCall(request);
		
		call.enqueue(new SvgCallback(this, url));
	}
	
	/**
	 * Removes the fading layer from layout once the fade-out started in initViews ends.
	 */
	private class HideAnimationListener implements Animation.AnimationListener {
		@Override public void onAnimationEnd(Animation animation) { fadingLayout.setVisibility(View.GONE); }
		@Override public void onAnimationRepeat(Animation animation) { }
		@Override public void onAnimationStart(Animation animation) { }
	}
}
