/*
 * Keeps one SQLite helper over a master data database whose single table maps an ID and TYPE pair
 * to a CONTENT blob holding JSON text, which may be zipped. On first construction the database
 * file is copied out of the application package if it is missing. A downloaded copy is later
 * written under a second file name by extractDbFromZipStream, and applyNewDatabase swaps it in and
 * rebuilds the singleton. Reads go through getSimplifiedObject, which decodes the blob and, using
 * the same query, attaches deposit member items and any referenced crate item. Writes go through
 * createDbAndSaveEntities or saveEntities, which add the table when needed and then update or
 * insert each entity in one transaction.
 */
package app.database;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.mimetec.ssc.domain.models.simplified_md.EntityDataSO;
import com.mimetec.ssc.domain.models.simplified_md.TransportElementDataSO;
import com.mimetec.ssc.presentation.util.AppLogger;

import app.analytics.AnalyticsTracker;
import app.build.AppBuildUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import util.StreamUtils;

/**
 * Singleton helper whose version is fixed at 1 and whose open-helper callbacks do nothing, so the
 * table only ever comes from the bundled file or from createDbAndSaveEntities.
 */
@SuppressWarnings("Duplicate")
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Also the zip entry name that extractDbFromStream looks for inside the package archive, so
     * the bundled database must be stored under exactly this name.
     */
    private final static String DB_NAME = "simple_md_v1_0.sqlite";
    /**
     * The download is written here first, so the live database stays readable until
     * applyNewDatabase replaces it.
     */
    private final static String UPDATED_DB_NAME = "updated_simple_md_v1_0.sqlite";
    private static final int DB_VERSION = 1;

    /**
     * ID alone is the primary key, so one ID cannot be stored under two TYPE values, even though
     * every lookup filters by both.
     */
    private static final String TABLE_MASTER_DATA = "SIMPLE_MASTER_DATA";
    private static final String CLM_ID = "ID";
    private static final String CLM_TYPE = "TYPE";
    private static final String CLM_CONTENT = "CONTENT";

    // instance of this class - singleton
    private static DatabaseHelper instance = null;

    /**
     * Set once per instance; when true, every CONTENT blob read is treated as a zip archive with a
     * "content" entry. Only the read paths consult it.
     */
    private boolean compressed;

    /**
     * Shared by the main lookup and by the crate and member lookups; parameters bind in the order
     * id, then type.
     */
    private static final String DB_QUERY = "SELECT " + CLM_CONTENT + " FROM " + TABLE_MASTER_DATA +
            " WHERE " + CLM_ID + "=? AND " + CLM_TYPE + "=?";

    private DatabaseHelper(final Context context, final boolean isItemCompressed) {
        // SQLiteOpenHelper opens the file lazily, so this call creates nothing and the existence
        // check below still sees the real state of the disk.
        super(context, DB_NAME, null, DB_VERSION);

        AppLogger.debug("DatabaseHelper.constructor: dbName = " + DB_NAME + ", version = " + DB_VERSION);

        compressed = isItemCompressed;

        // Copies only when the file is absent. Package lookup and I/O errors are tracked and
        // logged without rethrowing, so the instance is still built; an IllegalStateException from
        // extractDbFromStream is not caught here and leaves the constructor.
        if (!context.getDatabasePath(DB_NAME).exists()) {
            try {
                extractDbFromApk(context);
            } catch (PackageManager.NameNotFoundException | IOException e) {
                AnalyticsTracker.Companion.trackError("extract db from apk error", e);
                AppLogger.logInternal("ERROR", e.getMessage(), e);
            }
        }
    }

    public static DatabaseHelper getInstance(Context context) {

        // A fresh instance built this way reads blobs uncompressed; an existing instance keeps
        // whatever compression setting it was built with.
        return getInstanceWithOptions(context, false, false);
    }

    /**
     * With reCreate false, context and isItemCompressed only matter when no instance exists yet.
     * Example: a first call with (ctx, false, true) builds a compressed reader, and a later
     * getInstance(ctx) returns that same compressed reader. With reCreate true the old helper is
     * closed and a new one replaces it.
     */
    public static DatabaseHelper getInstanceWithOptions(Context context, boolean reCreate, boolean isItemCompressed) {

        AppLogger.verbose("DatabaseHelper.getInstance: forceRecreate = " + reCreate + ", isItemCompressed = " + isItemCompressed);

        if (reCreate && null != instance) {
            instance.close();
        }

        if (null == instance || reCreate) {
            if (null != instance) {
                instance.close();
            }

            // The application context is stored rather than the caller's, so the long-lived
            // singleton does not hold an activity.
            instance = new DatabaseHelper(context.getApplicationContext(), isItemCompressed);
        }

        return instance;
    }

    /**
     * Left empty because the table is expected to exist already in the bundled or downloaded file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Nothing to create
    }

    /**
     * DB_VERSION never changes, so this callback is not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Nothing to upgrade
    }

    private boolean isDatabaseAvailable(final Context context) {

        File dbFile = context.getDatabasePath(DB_NAME);
        // The existence test runs first so that checkDbStructure, which opens the database and
        // would create an empty file, is only called when a file is already there.
        boolean isAvailable = dbFile != null && dbFile.exists() && checkDbStructure();

        AppLogger.debug("DatabaseHelper.isDatabaseAvailable: isAvailable = " + isAvailable);
        return isAvailable;
    }

    /**
     * Loads the stored content for the given id and type. Simple items get their deposit
     * member items attached; a referenced crate item is attached as well.
     */
    public synchronized String getSimplifiedObject(final String id, final String type, final Context context) throws JSONException {

        AppLogger.debug("DatabaseHelper.getSimplifiedObject: id = " + id + ", type = " + type);
        // Returns null before any query when the file or the table is missing.
        if (!isDatabaseAvailable(context)) {
            AppLogger.error("DatabaseHelper.getSimplifiedObject: MD Db is not available");
            AnalyticsTracker.Companion.trackError("MD not available error", new Throwable("master data not available"));
            return null;
        }
        SQLiteDatabase database = null;
        Cursor cursor = null;
        String result = null;
        JSONObject resultObject = null;
        try {
            // Reopened here because checkDbStructure, called through isDatabaseAvailable, has just
            // closed it.
            database = getReadableDatabase();

            // The main row and all linked rows are read inside one transaction; finally always
            // ends it, and no write happens, so commit or rollback change nothing.
            database.beginTransaction();

            cursor = database.rawQuery(DB_QUERY, new String[] {id, type});

            // With no matching row, result stays null and is returned as null.
            if (cursor != null && cursor.moveToFirst()) {
                byte[] content;

                if (compressed) {
                    content = unzipBlob(cursor.getBlob(0));
                } else {
                    content = cursor.getBlob(0);
                }

                if (content != null) {
                    // Bytes are decoded with the platform default charset; trim drops surrounding
                    // whitespace before the text is parsed or searched.
                    result = new String(content).trim();
                }

                // Only "simpleItem" rows get member expansion. The substring test skips the array
                // lookup when the key text does not appear anywhere in the row.
                if ("simpleItem".equals(type)) {
                    JSONObject item = new JSONObject(result);
                    resultObject = item; 

                    if (result.contains("simpleItemDepositCollectionList")) {
                        JSONArray jSimpleItemDepositCollectionList = item.optJSONArray("simpleItemDepositCollectionList");
                        if (jSimpleItemDepositCollectionList != null)
                        {
                            JSONArray depositMemberItems = new JSONArray();
                            // Each member is looked up with the same type as the parent; members
                            // that fail to load or parse are skipped, so the array can be shorter
                            // than the collection list.
                            depositMemberItems = getLinkedItems(database, jSimpleItemDepositCollectionList, type);
    
                            resultObject.put("depositMemberItems", depositMemberItems);
                        }
                    }
                }

                // The lower-case spelling is checked first, so when both spellings appear, only
                // the lower-case key is used.
                String crateKey = "";
                if( result.contains("xx_CUSTOM_02")) {
                	crateKey = "xx_CUSTOM_02";
                } else if (result.contains("XX_CUSTOM_02")) {
                	crateKey = "XX_CUSTOM_02";
                }
                
                if (!crateKey.isEmpty()) {
                    // Rows other than simpleItem have not been parsed yet; a simpleItem reuses the
                    // object that already holds depositMemberItems.
                    if (resultObject == null) {
                        resultObject = new JSONObject(result);
                    }
                	// The crate row is looked up with the parent's type, so it must be stored
                	// under that same type to be found.
                	JSONObject crateMasterItem = getCrateItem(database, resultObject.optString(crateKey), type);
                    if (crateMasterItem != null) {
                    	resultObject.put("crateItem", crateMasterItem);
                    }
                }

                // Only re-serialised when the row was parsed; otherwise the trimmed raw text is
                // returned unchanged.
                if (resultObject != null) {
                    result = resultObject.toString();
                }
            }

            database.setTransactionSuccessful();
        } catch (IOException e) {
            AnalyticsTracker.Companion.trackError("get simplified object from MD error", e);
            AppLogger.logInternal("ERROR", e.getMessage(), e);
        } finally {
            if (null != cursor){
                cursor.close();
            }
            if (null != database) {
                // The transaction is ended before close, as close is not meant to be called while
                // a transaction is still open.
                database.endTransaction();
                database.close();
            }
        }

        AppLogger.debug("DatabaseHelper.getSimplifiedObject: result = " + result);
        return result;
    }

    /**
     * Replaces the current DB file with the downloaded update and re-creates the instance.
     */
    public synchronized void applyNewDatabase(final Context context) {
        AppLogger.debug("DatabaseHelper.applyNewDatabase");

        // Order matters: the old file is removed so that the rename onto its name can succeed, and
        // only then is the singleton rebuilt, so the new helper opens the updated file.
        deleteFile(context.getDatabasePath(DB_NAME));
        renameFile(context.getDatabasePath(UPDATED_DB_NAME), context.getDatabasePath(DB_NAME));

        // Re-create instance of database
        getInstanceWithOptions(context, true, false);
    }

    /**
     * Check if the master data table is available.
     */
    public boolean checkDbStructure() throws SQLiteException {
        // Returns true only when sqlite_master lists exactly one table named SIMPLE_MASTER_DATA; a
        // count of 0, as on a fresh empty file, gives false. Opening the database here creates the
        // file if it is absent.
        int cnt = 0;

        SQLiteDatabase database = null;
        Cursor cursor = null;

        try {
            database = getReadableDatabase();

            AppLogger.debug("DatabaseHelper.checkDBStructure: database = " + database);

            database.beginTransaction();
            
            // Only constants are concatenated into this query, so no caller input reaches the SQL
            // text.
            cursor = database.rawQuery("SELECT count(*) FROM SQLITE_MASTER where tbl_name='" + TABLE_MASTER_DATA + "' and type='table'", null);
                  
            if (cursor != null && cursor.moveToFirst()) {
                cnt = cursor.getInt(0);
            }
            
            database.setTransactionSuccessful();
        } finally {
            AppLogger.debug("DatabaseHelper.checkDBStructure: finally database = " + database);
            if (null != cursor) {
                cursor.close();
            }
            if (database != null) {
                database.endTransaction();
                database.close();
            }
        }

        AppLogger.debug("DatabaseHelper.checkDBStructure: tableCount = " + cnt);
        return cnt==1 ? true : false;
    }

    public synchronized long countRecords() {
        // Returns 0 without counting when the table is missing; checkDbStructure closes its
        // handle, so a new readable handle is taken for the count.
        if(!checkDbStructure()){
            return 0;
        }
        SQLiteDatabase database = getReadableDatabase();
        return DatabaseUtils.queryNumEntries(database, TABLE_MASTER_DATA);
    }

    public synchronized void createDbAndSaveEntities(final List<EntityDataSO> entityList, final Context context){
        AppLogger.debug("DatabaseHelper.createDbAndTableIfNeededAndSaveListOfEntityData");

        // The table is created only when isDatabaseAvailable fails. If the file is missing,
        // getWritableDatabase creates it first; if the file and table exist, this method is just
        // saveEntities.
        if (!isDatabaseAvailable(context)) {
            SQLiteDatabase database = null;
            try {
                AppLogger.debug("DatabaseHelper.createDbAndTableIfNeededAndSaveListOfEntityData: try execSQL");
                database = getWritableDatabase();
                database.beginTransaction();
                String DB_TABLE_CREATE = "CREATE TABLE " + TABLE_MASTER_DATA + " (" + 
                    CLM_ID + " TEXT PRIMARY KEY, " + 
                    CLM_TYPE + " TEXT, " +
                    CLM_CONTENT + " BLOB);";
                // An exception from execSQL is not caught, so it leaves the method and
                // saveEntities is never reached.
                database.execSQL(DB_TABLE_CREATE);
                database.setTransactionSuccessful();
            } finally {
                AppLogger.debug("DatabaseHelper.createDbAndTableIfNeededAndSaveListOfEntityData: finally database = " + database);
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }
            }
        }

        // By now the table exists, so the availability check at the start of saveEntities passes.
        saveEntities (entityList, context);
    }

    /**
     * Updates or inserts the given entities in one transaction; true when it was committed.
     */
    public synchronized boolean saveEntities (final List<EntityDataSO> entityList, final Context context) {
        SQLiteDatabase database = null;
        int aggregatedUpdatedOrInsertedRows = 0;
        boolean saved = false;

        AppLogger.debug("DatabaseHelper.saveListOfEntityDataSO: entityList = " + (null!=entityList?entityList.size():0));

        // Returns false without touching the list when the file or the table is missing.
        if (!isDatabaseAvailable(context)) {
            AppLogger.error("DatabaseHelper.saveListOfEntityDataSO: Master data DB is not available");
            return false;
        }
        try {
             AppLogger.debug("DatabaseHelper.saveListOfEntityDataSO: start");
            database = getWritableDatabase();

            database.beginTransaction();
            // A null list throws inside the try block; the catch below logs it and false is
            // returned.
            for (final EntityDataSO entityDataSO : entityList) {
                // Runs once per entity inside the transaction, so any exception it throws rolls
                // back the whole list.
                AppBuildUtils.Companion.checkBuildInfo();
                TransportElementDataSO teDataSO=null;
                teDataSO = entityDataSO.getTransportElement();

                // Stored as the string's bytes in the default charset; nothing is zipped here.
                byte[] content = (teDataSO.getContent()).getBytes();

                // Update first and insert only when no row matched both ID and TYPE. Example: key
                // "A" with type "simpleItem" already stored gives 1 updated row and no insert; a
                // new key gives 0, the insert succeeds and the count becomes 1.
                SQLiteStatement updateStatement = database.compileStatement("UPDATE " + TABLE_MASTER_DATA + " SET " + CLM_CONTENT + "=? WHERE "
                        + CLM_ID + "=? AND " + CLM_TYPE + "=?");
                updateStatement.bindBlob(1, content);
                updateStatement.bindString(2, teDataSO.getContentKey());
                updateStatement.bindString(3, teDataSO.getContentType());
                // If the ID exists under a different TYPE, the update matches nothing and the
                // insert below breaks the primary key; the exception is caught below and the whole
                // list is rolled back.
                int sqlInsertedOrUpdated = updateStatement.executeUpdateDelete();

                if (0 == sqlInsertedOrUpdated){
                    SQLiteStatement insertStatement = database
                            .compileStatement("INSERT INTO " + TABLE_MASTER_DATA + " (" + CLM_ID + "," + CLM_TYPE + ", " + CLM_CONTENT + ") VALUES (?,?,?)");
                    insertStatement.clearBindings();
                    insertStatement.bindString(1, teDataSO.getContentKey());
                    insertStatement.bindString(2, teDataSO.getContentType());
                    insertStatement.bindBlob(3, content);
                    long insertedId = insertStatement.executeInsert();

                    // A value of -1 means no row was inserted, so that entity adds nothing to the
                    // total.
                    if (insertedId > -1){
                        sqlInsertedOrUpdated++;
                    }
                }
                aggregatedUpdatedOrInsertedRows += sqlInsertedOrUpdated;
            }
             AppLogger.debug("DatabaseHelper.saveListOfEntityDataSO: done, aggregatedUpdatedOrInsertedRows = " + aggregatedUpdatedOrInsertedRows);
            // Committed only if at least one row changed. An exception skips this line, so
            // endTransaction rolls back every entity of the list and false is returned.
            if (0 < aggregatedUpdatedOrInsertedRows) {
                database.setTransactionSuccessful();
                saved = true;
            }
        } catch (Exception e) {
            AppLogger.error("DatabaseHelper.saveListOfEntityDataSO: error = " + e.getMessage());
        } finally {
            if (database != null) {
                database.endTransaction();
                database.close();
            }
        }
        return saved;
    }
    
   private synchronized boolean renameFile(final File source, final File target) {
       AppLogger.debug("DatabaseHelper.fileRename: file renamed from " + source.getName() + " to " + target.getName());
       // Returns false, without trying, when the source or its directory is missing; the log line
       // above is written whatever the outcome.
       return source.getParentFile().exists() && source.exists() && source.renameTo(target);
   }

   /**
    * Returns the bytes of the "content" entry of a zipped blob, or an empty array if there is none.
    */
   private synchronized byte[] unzipBlob(final byte[] blob) throws IOException {
       AppLogger.debug("DatabaseHelper.unzipObjectFromDB: start unzip blob");
       ByteArrayInputStream bais = new ByteArrayInputStream(blob);
       ZipInputStream zipInputStream = new ZipInputStream(bais);
       ByteArrayOutputStream baos = null;
       byte[] buffer = new byte[0];
       try {
           ZipEntry zipEntry;
           // Entries with other names are skipped; the loop breaks after the first "content"
           // entry, so later entries are never read.
           while ((zipEntry = zipInputStream.getNextEntry()) != null) {
               final String entryName = zipEntry.getName();
               if ("content".equals(entryName)) {
                   baos = new ByteArrayOutputStream();
                   StreamUtils.copy(zipInputStream, baos);
                   buffer = baos.toByteArray();
                   zipInputStream.closeEntry();
                   baos.flush();
                   break;
               }
           }
       } finally {
           if (null != baos) {
               baos.close();
           }
           zipInputStream.close();
           bais.close();
       }
       AppLogger.debug("DatabaseHelper.unzipObjectFromDB: finish unzip blob");
       return buffer;
   }

   private synchronized boolean deleteFile(final File file) {
       AppLogger.debug("DatabaseHelper.fileDelete: file deleted:" + file.getName());
       // Returns false when the file does not exist or cannot be removed.
       return file.delete();
   }
   
   /**
    * Extracts the bundled SQLite DB from the APK file.
    *
    * @throws IllegalStateException If we cannot extract or save DB file
    */
   private synchronized void extractDbFromApk(final Context context) throws PackageManager.NameNotFoundException, IOException {
       AppLogger.debug("DatabaseHelper.extractDBFromAPK");
       // The package file is itself a zip archive, so it is opened as one and scanned for an entry
       // named DB_NAME at its root.
       PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
       File sourceApk = new File(packageInfo.applicationInfo.sourceDir);
       InputStream in = new FileInputStream(sourceApk);
       ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(in));

       extractDbFromStream(zipInputStream, context);
       zipInputStream.close();
       in.close();
   }
   
  private synchronized JSONObject getCrateItem(final SQLiteDatabase database, final String itemId, final String type) {
      AppLogger.debug("DatabaseHelper.getCrateItems: itemId = " + itemId + ", type = " + type);
      JSONObject crateItem = null;
      // Returns null when itemId is null, when no row matches, or when decoding or parsing fails;
      // failures are printed and not rethrown, so the caller just leaves crateItem out.
      if (null != itemId) {
          // Uses the caller's open database and transaction and leaves both open; unlike the main
          // row, this text is not trimmed before parsing.
          Cursor cItemObject = database.rawQuery(DB_QUERY, new String[] {itemId, type});
          try {
              if (null != cItemObject && cItemObject.moveToFirst()) {
                  byte[] content;
                  if (compressed) {
                      content = unzipBlob(cItemObject.getBlob(0));
                  } else {
                      content = cItemObject.getBlob(0);
                  }

                  if (null != content) {
                      crateItem = new JSONObject(new String(content));
                  }
              }
          } catch (IOException | JSONException e) {
              e.printStackTrace();
          } finally {
              if (null != cItemObject){
                  cItemObject.close();
              }
          }
      }
      return crateItem;
  }
  
 private synchronized JSONArray getLinkedItems(final SQLiteDatabase database, final JSONArray simpleItemDepositCollectionList, final String type) {
     AppLogger.debug("DatabaseHelper.getLinkedItems: simpleItemDepositCollectionList = " + simpleItemDepositCollectionList + ", type = " + type);
     JSONObject linkedItem;
     JSONArray linkedItems = new JSONArray();
     // An empty collection list gives an empty array. Each element is handled on its own, so a
     // missing memberItemId or a bad row drops only that element.
     for (int i = 0; i < simpleItemDepositCollectionList.length(); i++) {
         Cursor cItemObject = null;
         try {
             linkedItem = simpleItemDepositCollectionList.getJSONObject(i);
             cItemObject = database.rawQuery(DB_QUERY, new String[] {linkedItem.getString("memberItemId"), type});
             
             if (null != cItemObject && cItemObject.moveToFirst()) {
                 byte[] content;
                 if (compressed) {
                     content = unzipBlob(cItemObject.getBlob(0));
                 } else {
                     content = cItemObject.getBlob(0);
                 }

                 if (null != content) {
                     // The count is copied from the collection entry, not from the member's own
                     // row; see attachPerAssemblyCount.
                     attachPerAssemblyCount(linkedItem, new JSONObject(new String(content)), linkedItems);
                 }
             }

         } catch (IOException | JSONException e) {
             e.printStackTrace();
         } finally {
             if (null != cItemObject){
            	 cItemObject.close();
             }
         }
     }
     return linkedItems;
 }
 
    /**
     * Copies the per assembly count of the collection entry to the linked item and adds the item to the list.
     */
    private void attachPerAssemblyCount(final JSONObject linkedItem, final JSONObject linkedItemObject,
            JSONArray linkedItems) throws JSONException {
        // getDouble also accepts numeric strings, so "2" becomes 2.0. A non-numeric value throws
        // JSONException, which getLinkedItems catches, and the item is dropped.
        if (linkedItem.has("perAssemblyCount")) {
            linkedItemObject.put("perAssemblyCount", linkedItem.getDouble("perAssemblyCount"));
        }

        // The item is added only after the count has been copied, so a failed copy leaves the list
        // unchanged.
        linkedItems.put(linkedItemObject);
    }

    /**
     * Writes the DB entry of the given zip stream to the database path.
     *
     * @throws IllegalStateException If we cannot extract or save DB file
     */
    public synchronized void extractDbFromStream(final ZipInputStream zipInputStream, final Context context)
            throws IOException {
        AppLogger.debug("DatabaseHelper.extractDBFromStream");

        ZipEntry zipEntry;

        // Every entry is walked, but only the one named DB_NAME is written; closeEntry at the end
        // of each pass moves to the next entry.
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            final String entryName = zipEntry.getName();
            if (DB_NAME.equals(entryName)) {
                File file = context.getDatabasePath(DB_NAME);
                // A missing parent directory is created. createNewFile fails when the file already
                // exists, which the constructor avoids by extracting only when the file is absent.
                if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                    AppLogger.debug("DatabaseHelper.extractDBFromStream: throwing IllegalStateException -> Cannot create parent directory for pump DB.");

                    throw new IllegalStateException("Cannot create parent directory for pump DB.");
                }
                if (!file.createNewFile()) {
                    AppLogger.debug("DatabaseHelper.extractDBFromStream: throwing IllegalStateException -> Cannot create file pump DB.");
                    throw new IllegalStateException("Cannot create file pump DB.");
                }
                FileOutputStream fos = null;

                byte[] buffer = new byte[1024];
                try {
                    fos = new FileOutputStream(file);
                    StreamUtils.copyWithBuffer(zipInputStream, fos, buffer);
                    // Closed explicitly so that a failed close surfaces as an IOException;
                    // closeQuietly in finally covers the path where the copy throws.
                    fos.close();
                } finally {
                    StreamUtils.closeQuietly(fos);
                }
            }
            zipInputStream.closeEntry();
        }
    }
    
    /**
     * Writes the downloaded master data DB to the path of the updated database.
     * Errors are logged and not rethrown.
     */
    public void extractDbFromZipStream(final Response response, final Context context) throws IllegalStateException {
    	AppLogger.debug("DatabaseHelper.extractDBFromZipStream");
        // Written under the updated name, so the live database is untouched until applyNewDatabase
        // runs.
        final File file = context.getDatabasePath(UPDATED_DB_NAME);
        FileOutputStream fos = null;
        try {
            // A null body throws here, and the catch below turns that into an
            // IllegalStateException.
            InputStream in = ((ResponseBody)response.body()).byteStream();
            final String contentType = response.headers().get("content-type");
            // Chunked transfer encoding is treated as a sign that the body is a zip archive.
            // Example: application/zlib with chunked is read from its first zip entry; without
            // chunked it is inflated as a raw zlib stream. Other content types are copied
            // unchanged.
            final boolean chunkedEncoding = "chunked".equals(response.headers().get("transfer-encoding"));
            boolean zipEntryExist = true;
            if ("application/zlib".equals(contentType) || "application/octet-stream".equals(contentType)) {
                if (chunkedEncoding) {
                    in = new ZipInputStream(new BufferedInputStream(in));
                    // An archive with no entries sets this to false, and the check below throws.
                    zipEntryExist = ((ZipInputStream) in).getNextEntry() != null;
                } else {
                    in = new InflaterInputStream(in);
                }
            }
            if (!zipEntryExist) {
                in.close();
                throw new IllegalStateException("Don't know how to extract pump DB.");
            }
            if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                throw new IllegalStateException("Cannot create parent directory for pump DB.");
            }
            // createNewFile returns false when the file already exists, so a leftover updated DB
            // makes this throw. The catch below logs it and passes it on; nothing is written.
            if (!file.createNewFile()) {
                throw new IllegalStateException("Cannot create file pump DB.");
            }
            final byte[] buffer = new byte[4096];

            fos = new FileOutputStream(file);
            // With a zip stream, the copy stops at the end of the first entry, so only that entry
            // becomes the database file.
            StreamUtils.copyWithBuffer(in, fos, buffer);
            if (chunkedEncoding) {
                ((ZipInputStream)in).closeEntry();
            }
            in.close();
        } catch (Exception e) {
            AppLogger.error("DatabaseHelper.extractDBFromZipStream: error = " + e.getMessage());
            // Every failure, including the IllegalStateExceptions above, is logged and rethrown as
            // a new IllegalStateException with the same message; a file already created stays on
            // disk.
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            // Closes the output on every path, including after a failure.
            StreamUtils.closeQuietly(fos);
        }
    }
}
