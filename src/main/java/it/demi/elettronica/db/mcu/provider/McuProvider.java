/*
 * Read-only content provider over McuDatabase. onCreate registers URI patterns under an authority
 * read from resources, publishes base Uris in static fields and opens the database. query maps
 * each matched code to a McuDatabase call. Insert, update and delete throw, and getType returns
 * null. The class is abstract, so only a subclass can be instantiated.
 */
package it.demi.elettronica.db.mcu.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import it.demi.elettronica.db.mcu.R;


public abstract class McuProvider extends ContentProvider {
	private McuDatabase database;
	/**
	 * These stay null until onCreate has run in this process.
	 */
	public static Uri picUri;
	public static Uri distinctUri;
	public static Uri infoDbUri;
	public static Uri matchUri;
	static final int PIC = 1;
	static final int PIC_FOR_PACKAGE = 2;
	static final int PIC_WITH_ID = 3;
	static final int DISTINCT = 10;
	static final int INFO_DB = 100;
	static final int MATCH = 200;
	/**
	 * Codes not listed in the switch in query map to NO_MATCH and throw. PIC_FOR_PACKAGE is never
	 * registered here, so that branch is unreachable through this matcher.
	 */
	private static final UriMatcher uriMatcher;
	
	static {
		// Starts empty; patterns are added in onCreate because the authority needs a Context.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
	
	@Nullable
	@Override
	public String getType(Uri uri) {
		return null;
	}
	
	@Nullable
	@Override
	public Uri insert(Uri uri, ContentValues contentValues) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean onCreate() {
		String contentAuthority = getContext().getString(R.string.content_authority);
		uriMatcher.addURI(contentAuthority, "PIC", PIC);
		// # matches digits only, so PIC/DISTINCT and PIC/INFODB never fall into PIC_WITH_ID, while
		// PIC/42 does.
		uriMatcher.addURI(contentAuthority, "PIC/#", PIC_WITH_ID);
		uriMatcher.addURI(contentAuthority, "PIC/DISTINCT", DISTINCT);
		uriMatcher.addURI(contentAuthority, "PIC/INFODB", INFO_DB);
		uriMatcher.addURI(contentAuthority, "PIC/MATCH/*", MATCH);
		picUri = Uri.parse("content://" + contentAuthority + "/PIC");
		distinctUri = Uri.parse("content://" + contentAuthority + "/PIC/DISTINCT");
		infoDbUri = Uri.parse("content://" + contentAuthority + "/PIC/INFODB");
		// The search text is appended by callers, as in …/PIC/MATCH/abc.
		matchUri = Uri.parse("content://" + contentAuthority + "/PIC/MATCH");
		database = new McuDatabase(getContext());
		return true;
	}
	
	@Nullable
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (uriMatcher.match(uri)) {
			case PIC: {
				return database.queryProducts(projection, selection, selectionArgs, sortOrder, false);
			}
			case MATCH: {
				// getLastPathSegment returns decoded text; selection, selectionArgs and sortOrder
				// are ignored here.
				String query = uri.getLastPathSegment();
				return database.searchProducts(query, projection);
			}
			case PIC_WITH_ID: {
				String lastSegment = uri.getLastPathSegment();
				return database.getById(lastSegment);
			}
			case PIC_FOR_PACKAGE: {
				return database.getProducts();
			}
			case DISTINCT: {
				return database.queryProducts(projection, selection, selectionArgs, sortOrder, true);
			}
			case INFO_DB: {
				// Returns every row and column of the version table, ignoring all query arguments.
				return database.getVersions();
			}
			default: {
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
		}
	}
	
	@Override
	public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
