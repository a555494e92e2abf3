/*
 * Opens the product database, which ships as a prebuilt SQLite file in assets and is copied into
 * the app's databases directory. The constructor first loads the name, version and table names
 * into static fields, because SqliteHelper's super call needs them. It then forces an open so
 * SQLiteOpenHelper runs onCreate or onUpgrade; those only set static flags. After closing, the
 * constructor acts on the flags: a first creation copies the asset unless a usable file exists,
 * and an upgrade deletes the file and copies it afresh. Query methods return cursors over the
 * product table or the version table.
 */
package it.demi.elettronica.db.mcu.provider;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import androidx.annotation.Nullable;

import it.demi.elettronica.db.mcu.Constants;
import it.demi.elettronica.db.mcu.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class McuDatabase {
	private final SqliteHelper helper;
	private final Context context;
	private static String databaseName;
	private static String tableName;
	private static String versionTableName;
	private static int databaseVersion;
	
	/**
	 * Set by the helper callbacks during the forced open and cleared once handled, so each trigger
	 * leads to one copy.
	 */
	private static boolean needsRecreate;
	private static boolean needsDeleteOld;
	
	public McuDatabase(Context ctx) {
		Resources res = ctx.getResources();
		databaseName = res.getString(R.string.db_name);
		databaseVersion = res.getInteger(R.integer.db_version);
		tableName = res.getString(R.string.table_name);
		versionTableName = res.getString(R.string.version_table_name);
		
		helper = new SqliteHelper(ctx);
		context = ctx;
		
		// Needed to always trigger onCreate/onUpgrade
		helper.getWritableDatabase().close();
		
		// The flags are handled only after the handle above is closed, so the asset is written
		// over a database that is not held open.
		if (needsRecreate) {
			// Copy database from assets (if necessary)
			if (!helper.databaseExists())
				helper.copyFromAssets();
			needsRecreate = false;
		}
		// An upgrade replaces the whole file, so nothing from the old file carries over.
		if (needsDeleteOld) {
			// Delete old database
			if (ctx.deleteDatabase(databaseName))
				Log.w(Constants.TAG, "Deleted old database!!!!!");
			else
				Log.w(Constants.TAG, "Error deleting old database!!!!!");
			
			// Create from assets
			helper.copyFromAssets();
			needsDeleteOld = false;
		}
	}
	
	private static class SqliteHelper extends SQLiteOpenHelper {
		private final Context context;
		
		SqliteHelper(Context context) {
			super(context, databaseName, null, databaseVersion);
			
			this.context = context;
		}
		
		/* prima creazione con copia dagli asset */
		@Override
		public void onCreate(SQLiteDatabase db) {
			needsRecreate = true;
		}
		
		/* aggiornamento database */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(Constants.TAG, "Upgrading database!!!!!");
			needsDeleteOld = true;
		}
		
		/* copia il nostro database dagli asset */
		private void copyFromAssets() {
			InputStream in;
			OutputStream out;
			String targetFile = getDatabasePath();
			byte[] buffer = new byte[1024];
			int length;
			
			try {
				in = context.getAssets().open(databaseName);
				out = new FileOutputStream(targetFile);
				while ((length = in.read(buffer)) > 0)
					out.write(buffer, 0, length);
				out.flush();
				out.close();
				in.close();
				Log.w(Constants.TAG, "Database ricreato");
			} catch (IOException e) {
				throw new Error("Problem copying database from resource file!!!!!");
			}
		}
		
		/* controlla se il database esiste e ha le versioni */
		private boolean databaseExists() {
			// True only if the file opens and a query for _id and version on the version table
			// succeeds. A missing table or a bad file throws SQLiteException, which is caught and
			// leads to false.
			boolean databaseExist = false;
			SQLiteDatabase checkDB = null;
			Cursor cursor = null;
			try {
				// apertura/lettura database non riuscita comunque crea un file vuoto
				checkDB = SQLiteDatabase.openDatabase(getDatabasePath(), null,
						SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
				cursor = checkDB.query(versionTableName, new String[]{"_id", "version"}, null, null, null, null, null);
			} catch (SQLiteException e) {
				Log.w(Constants.TAG, "Database da ricreare");
			}
			if (cursor != null) {
				cursor.close();
				databaseExist = true;
			}
			if (checkDB != null)
				checkDB.close();
			return databaseExist;
		}
		
		/* restituisce il percorso dell'attuale database */
		private String getDatabasePath() {
			return context.getDatabasePath(databaseName).toString();
		}
	}
	
	/**
	 * Shared by searchProducts and getById; it targets the product table with no grouping or
	 * ordering.
	 */
	private Cursor queryTable(String[] projection, @Nullable String selection, String[] selectionArgs) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(tableName);
		return qb.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, null);
	}
	
	/**
	 * Returns only _id, Product and Packages, ordered by Product, without DISTINCT.
	 */
	public Cursor getProducts() {
		return queryProducts(new String[] {"_id", "Product", "Packages"}, null, null, "Product", false);
	}
	
	public Cursor getVersions() {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(versionTableName);
		return qb.query(helper.getReadableDatabase(), null, null, null, null, null, null);
	}
	
	public Cursor searchProducts(String query, String[] projection) {
		String selection = "Product LIKE ?";
		// The text is wrapped in % wildcards and bound as an argument, so "328" matches any
		// Product containing "328".
		return queryTable(projection, selection, new String[] {"%" + query + "%"});
	}
	
	public Cursor getById(String id) {
		String selection = "_id=" + id;
		return queryTable(null, selection, null);
	}
	
	/* query principale */
	public Cursor queryProducts(String[] projection, String selection, String[] selectionArgs, String sortOrder, boolean isDistinct) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(tableName);
		qb.setDistinct(isDistinct);
		
		// getReadableDatabase is called on every query; SQLiteOpenHelper keeps returning the same
		// open instance.
		return qb.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null);
	}
}
