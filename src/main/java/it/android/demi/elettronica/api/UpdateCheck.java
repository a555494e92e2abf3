/*
 * Reply model for the update check. Gson maps each key named in a SerializedName annotation to its
 * field. The nested Announce carries an optional message, button text, button URI and expiry. The
 * class has only getters, so its values come solely from deserialization.
 */
package it.android.demi.elettronica.api;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class UpdateCheck {

	@SerializedName("version")
	private String version;
	@SerializedName("version_int")
	private Integer versionInt;
	@SerializedName("announce")
	private Announce announce;
	/**
	 * forceUpdate and enableEverycirc are boxed Booleans and read null when the key is absent, so
	 * unboxing them directly can throw.
	 */
	@SerializedName("force_update")
	private Boolean forceUpdate;
	@SerializedName("force_version_int")
	private Integer forceVersionInt;
	@SerializedName("enable_everycirc")
	private Boolean enableEverycirc;

	public Announce getAnnounce() {
		return announce;
	}

	public Boolean getEnableEverycirc() {
		return enableEverycirc;
	}

	public Boolean getForceUpdate() {
		return forceUpdate;
	}

	public Integer getForceVersionInt() {
		return forceVersionInt;
	}

	public String getVersion() {
		return version;
	}

	public Integer getVersionInt() {
		return versionInt;
	}

	public static class Announce {
		@SerializedName("id")
		private Integer id;
		@SerializedName("message")
		private String message;
		@SerializedName("btn_text")
		private String btn_text;
		@SerializedName("btn_uri")
		private String btn_uri;
		@SerializedName("expiry")
		private Long expiry;

		public String getBtn_text() {
			return btn_text;
		}

		public String getBtn_uri() {
			return btn_uri;
		}

		/**
		 * A missing expiry reads as 0, and getId likewise maps a missing id to 0, so callers get
		 * primitives without a null check.
		 */
		public long getExpiry() {
			return expiry == null ? 0L : expiry;
		}
		public int getId() {
			return id == null ? 0 : id;
		}
		public String getMessage() {
			return message;
		}
		@Override
		public String toString() {
			// Locale.US keeps the %d digits the same on every device. The boxed id and expiry are
			// passed unconverted, so missing values print as "null" rather than 0.
			return String.format(
					Locale.US,
					"Announce[%d]: \"%s\" [%s (%s)] ex=%d", id, message, btn_text, btn_uri, expiry
			);
		}
	}
}
