/*
 * Collects app log messages, writes them to rotating text files and, when
 * AppBuildUtils.Companion.isByod() is true, uploads batches of them over HTTP. Each call to
 * logInternal filters by level, echoes to Logcat, and appends any tag listed in TAG_LIST to the
 * shared LogBuffer. The buffer hands merged batches back through enqueueLogEntry to a
 * single-thread executor, which runs writeLog so that file writes happen one at a time. Uploads
 * run as a chain: pending "_uploading_" files are posted one by one from the HTTP callbacks, and a
 * timer restarts the chain once no file is left. The entry counter lives in shared preferences, so
 * its thresholds carry over across restarts.
 */
package com.mimetec.ssc.presentation.util;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.mimetec.ssc.App;
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.build.AppBuildUtils;
import app.config2.ConfigValue;
import app.config2.KibanaPasswordSetting;
import app.config2.KibanaUrlSetting;
import app.config2.KibanaUserSetting;
import app.config2.LoggerMaximumLogEntriesSetting;
import app.config2.LoggerMinimumLogEntriesSetting;
import app.config2.LoggerUploadIntervalSetting;
import deviceinfo.DeviceInfoHolder;
import app.interceptor.ContextInterceptor;
import io.reactivex.disposables.Disposable;
import app.logging.LogBuffer;
import app.logging.MergedLogs;
import io.reactivex.Observable;
import app.config.registry.PrimaryConfigRegistry;
import trip.BusinessUnit;
import trip.SelfScanningTransaction;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * All state is static and the constructor is private, so every caller shares one buffer, one
 * executor, one preference wrapper and one upload timer.
 */
public class AppLogger {
    /**
     * Tags whose messages are persisted; null until setLogLevel receives a non-empty string, and
     * until then nothing reaches the buffer.
     */
    private static List<String> TAG_LIST;
    /**
     * When non-null, the minimum LOG_PRIORITY value that logInternal lets through.
     */
    private static Integer LOG_LEVEL;

    private static Context sContext;
    private static AppPrefsUtil prefsUtil;
    /**
     * Built once when the class loads: the prefix chosen by isByod() followed by the device
     * serial, and sent with every JSON entry.
     */
    private static final String SOURCE_HOST;
    private static Disposable scheduleUploadDisposable;
    private static boolean DEBUG = true;
    private static boolean scheduleLogInitialized = false;
    /**
     * Incremented on each upload so the callback log lines of one request can be matched to its
     * request log line.
     */
    private static int uploadCallId = 0;
    /**
     * Ranks tags from 0 to 4. A tag missing from this map is dropped whenever LOG_LEVEL is set.
     */
    private static final Map<String, Integer> LOG_PRIORITY;
    /**
     * A single worker thread, so batches are written to the log file in the order they were
     * queued.
     */
    private static final ExecutorService EXECUTOR;

    /**
     * Receives each formatted message; its callback is enqueueLogEntry, wired in the static block.
     */
    private static final LogBuffer logBuffer;


    static {
        // Runs at class load and reads the device serial through App.getContext(), so the
        // application context must exist before AppLogger is first touched.
        SOURCE_HOST = (AppBuildUtils.Companion.isByod() ? "SSC_BYOD_" : "SSC_ID_") + DeviceInfoHolder.DeviceInfoImpl.getDeviceSerial(App.getContext());
        LOG_PRIORITY = new HashMap<>();
        LOG_PRIORITY.put("VERBOSE", 0);
        LOG_PRIORITY.put("DEBUG", 1);
        LOG_PRIORITY.put("INFO", 2);
        LOG_PRIORITY.put("WARNING", 3);
        LOG_PRIORITY.put("ERROR", 4);
        synchronized (AppLogger.class) {
            EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();

            // The buffer calls back into enqueueLogEntry with a MergedLogs batch, which moves the
            // file work off the caller's thread.
            logBuffer = new LogBuffer(AppLogger::enqueueLogEntry);

        }
    }

    private AppLogger() {
    }

    /**
     * Splits on commas and trims the surrounding spaces, so "INFO , ERROR" becomes ["INFO",
     * "ERROR"]. The raw string is stored in preferences only when sContext is set.
     */
    public static void setLogLevel(String logLevelString) {
        if (sContext instanceof Context) {
            saveLogLevel(sContext, logLevelString);
        }
        // A null or empty value leaves the previous TAG_LIST in place rather than clearing it.
        if (logLevelString != null && !logLevelString.isEmpty()) {
            TAG_LIST = Arrays.asList(logLevelString.split("\\s*,\\s*"));
        }
    }

    /**
     * Only persists the flag; nothing in this class reads PREVIOUS_LOG_ENABLED back.
     */
    public static void applyLogEnabled(boolean logEnabledString) {
        if (sContext instanceof Context) {
            saveLogEnabled(sContext, logEnabledString);
        }
    }

    /**
     * Plain-text entry used for builds that are not uploaded, for example "2024-01-01 10:00:00.000
     * : INFO : started".
     */
    private static String formatLine(String time, String level, String message) {
        return time +
                " : " + level +
                " : " + message;
    }

    /**
     * Builds one compact JSON object per entry. Gson escapes newlines inside the message, so each
     * entry stays on one line, which uploadFile relies on when it joins lines into an array.
     */
    private static String buildLogJson(String message, String tag) {
        JsonObject log = new JsonObject();
        log.addProperty("appType", "Android");
        log.addProperty("appVersion", "4.29.7");
        log.addProperty("tenantId", getTenantId(App.getContext()));
        log.addProperty("retailStoreId", getRetailStoreId(App.getContext()));
        log.addProperty("workstationId", "-1");
        log.addProperty("loggerName", AppBuildUtils.Companion.isByod() ? "BYOD_Mobile" : "PS20_Device");
        log.addProperty("message", message);
        // Tenant, store, transaction and card fields are read from preferences on every entry, so
        // each entry reflects the state at the moment it was logged.
        log.addProperty("timestamp", DatePattern.loggerDateFormate.convert(new Date()));
        log.addProperty("level", tag);
        log.addProperty("sourceHost", SOURCE_HOST);
        log.addProperty("threadName", Thread.currentThread().getName());
        log.addProperty("deviceName", DeviceInfoHolder.DeviceInfoImpl.getDeviceName());
        log.addProperty("belbetorTRXID", getBelbetorTrxId(App.getContext()));
        log.addProperty("ralnorioNr", getCustomerCardId(App.getContext()));
        return log.toString();
    }


    /**
     * Decides in getLogDirectory whether logs go to external storage or to the app cache.
     */
    private static boolean canUseExternalStorage() {
        return AppBuildUtils.Companion.isMc18() || AppBuildUtils.Companion.isDevelopment();
    }

    /**
     * BYOD builds write log entries as JSON and upload them.
     */
    private static boolean tryLockLogging() {
        // Despite its name, this only decides the format and upload path: true selects JSON
        // entries, entry counting and uploads in writeLog and rotateLogFiles.
        if (AppBuildUtils.Companion.isByod()) {
            AppBuildUtils.Companion.isProduction();
            return true;
        }
        return false;
    }

    /**
     * Closes the given Closeable quietly, suppressing checked exceptions.
     */
    private static void closeQuietly(Closeable closeable) {
        // An IOException here is reported through logInternal, so it can itself become a queued
        // log entry.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                logInternal("ERROR", e.getMessage(), e);
            }
        }
    }

    /**
     * Flushing first hands any buffered batch to the executor before shutdown. Already submitted
     * writes still run, while batches submitted afterwards are rejected by the executor.
     */
    public synchronized static void shutdownLogger() {
        flushQueue();
        EXECUTOR.shutdown();
    }

    private static void writeQueuedEntry(
            final MergedLogs mergedLogs) {
        writeLog(
                mergedLogs.getLogs(),
                mergedLogs.getLogEntriesCount()
        );
    }

    /**
     * Only submits the task and returns at once; writeLog then runs on the executor thread.
     */
    static synchronized void enqueueLogEntry(MergedLogs mergedLogs) {
        EXECUTOR.execute(() -> writeQueuedEntry(mergedLogs));
    }


    /**
     * Number of entries appended since the last rename to an upload file, kept in preferences and
     * compared against the minimum and maximum settings.
     */
    public static long getLogEntriesCount(Context context) {
        return getPrefs(context).getLong(AppPrefsKeys.LOGGER_LOG_ENTRIES_COUNT, 0L);
    }

    public static void saveLogEntriesCount(Context context, long logEntriesCount) {
        getPrefs(context).putLong(AppPrefsKeys.LOGGER_LOG_ENTRIES_COUNT, logEntriesCount);
    }

    public static void saveLogEnabled(Context context, Boolean enabled) {
        getPrefs(context).putBoolean(AppPrefsKeys.PREVIOUS_LOG_ENABLED, enabled);
    }

    public static void saveLogLevel(Context context, String enabled) {
        getPrefs(context).putString(AppPrefsKeys.PREVIOUS_LOG_LEVEL, enabled);
    }

    /**
     * This getter and the next three return "unknown" when nothing is stored, so every JSON field
     * always has a value.
     */
    public static String getCustomerCardId(Context context) {
        return getPrefs(context).getStringOrDefault(AppPrefsKeys.CUSTOMER_CARD_ID, "unknown");
    }

    /**
     * Parses the transaction saved as JSON in preferences; an empty stored value gives "unknown".
     */
    public static String getBelbetorTrxId(Context context) {
        SelfScanningTransaction scTransaction = null;
        String savedTrx = getPrefs(context).getSelfScanningTransaction();
        if (!android.text.TextUtils.isEmpty(savedTrx)) {
            Gson gson = new Gson();
            scTransaction = gson.fromJson(savedTrx, SelfScanningTransaction.class);
        }
        return scTransaction != null ? scTransaction.getSelfScanningTransactionId().toString() : "unknown";
    }

    /**
     * Also gives "unknown" when the stored business unit has no id.
     */
    public static String getRetailStoreId(Context context) {
        BusinessUnit scTenant = null;
        String buString = getPrefs(context).getBusinessUnit();
        if (!android.text.TextUtils.isEmpty(buString)) {
            Gson gson = new Gson();
            scTenant = gson.fromJson(buString, BusinessUnit.class);
        }

        return scTenant != null && !android.text.TextUtils.isEmpty(scTenant.getBusinessUnitId()) ? scTenant.getBusinessUnitId() : "unknown";
    }

    public static String getTenantId(Context context) {
        String tenantId = getPrefs(context).getUrlTenantId();
        return android.text.TextUtils.isEmpty(tenantId) ? "unknown" : tenantId;
    }

    private static File getLogFile() {
        return new File(getLogFilePath());
    }

    /**
     * Appends "_uploading_" and a time suffix to the full path of ssc-log.txt. The result no
     * longer ends in ".txt", so rotateLogFiles ignores it and uploadPendingLogs finds it.
     */
    private static File createUploadingFile() {
        return new File(getLogFile().getAbsoluteFile() + "_uploading_" + 
        DatePattern.yyyyMMddHHmmssSSS.convert(new Date()));
    }

    /**
     * Returns the directory holding the log files.
     */
    private static File getLogDirectory() {
        File logDir;

        // External storage is used for the isMc18() or isDevelopment() builds; all other builds
        // write to a "Logs" folder in the app cache.
        if (canUseExternalStorage()) {
            // Below API 30 a fixed "/sdcard/" directory is used; from API 30 on, the app-specific
            // external "Logs" directory is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                logDir = new File("/sdcard/");
            } else {
                logDir = App.getContext().getExternalFilesDir("Logs");
            }
        } else {
            logDir = new File(App.getContext().getCacheDir(), "Logs");
        }

        return logDir;
    }


    public static void info(String message) {
        log("INFO", message);
    }

    public static void verbose(String message) {
        log("VERBOSE", message);
    }

    public static void debug(String message) {
        log("DEBUG", message);
    }

    public static void error(String message) {
        log("ERROR", message);
    }

    public static void errorWithCause(String msg, Throwable t) {
        logInternal("ERROR", msg, t);
    }

    public static void log(String tag, String message) {
        logInternal(tag, message, null);
    }

    /**
     * The public helpers info, verbose, debug, error, errorWithCause and log all end here.
     */
    public static void logInternal(String tag, String message, Throwable throwable) {
        Integer priority = LOG_PRIORITY.get(tag);

        // Example with LOG_LEVEL 2: "DEBUG" (1) returns here and "WARNING" (3) passes. With
        // LOG_LEVEL null every tag passes.
        if (LOG_LEVEL != null) {
            if (priority == null || priority < LOG_LEVEL) {
                return;
            }
        }

        switch (tag) {
            case "VERBOSE":
                Log.v("LOGGER", message);
                break;
            case "DEBUG":
                Log.d("LOGGER", message);
                break;
            case "WARNING":
                Log.w("LOGGER", message);
                break;
            case "INFO":
                Log.i("LOGGER", message);
                break;
            case "ERROR":
                Log.e("LOGGER", message);
                break;
        }

        // Logcat output above does not depend on TAG_LIST; only listed tags are written to file.
        if (TAG_LIST != null && TAG_LIST.contains(tag)) {
            // The format must match the build type, because uploadFile sends each line as an array
            // element.
            String finalMessage = tryLockLogging() ? buildLogJson(message, tag) : formatLine(currentTimestamp(), tag, message);
            enqueueMessage(finalMessage);
        }
    }


    /**
     * Both this and flushQueue synchronize on the class, so appends and flushes never overlap.
     */
    static synchronized void enqueueMessage(String message) {
        logBuffer.append(message);
    }

    /**
     * Returns false both when the file already exists and when creation fails.
     */
    private static boolean createLogFile(File logFile) {
        try {
            Log.d("AppLogger", "createFile: " + logFile);
            return logFile.createNewFile();
        } catch (IOException e) {
            Log.d("AppLogger", "createFile: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Called from the HTTP callback once a response has arrived.
     */
    static boolean deleteUploadedFile(File newFile) {
        return deleteFile(newFile);
    }

    /**
     * Continues the upload chain from the HTTP callback with the next pending file.
     */
    static void resumeUpload(
            File logDir
    ) {
        uploadPendingLogs(logDir);
    }


    /**
     * No separator is inserted, so the stored base URL needs its own trailing slash.
     */
    public static String getGatewayUrl(Context context) {
        String iotCloudUrl = getPrefs(context).getBaseUrl();
        return iotCloudUrl + "coo-api-gateway/";
    }

    private static boolean deleteFile(File logFile) {
        Log.d("AppLogger", "File deleted:" + logFile.getName());

        return logFile.delete();
    }

    /**
     * Counts the message in the platform default charset. Example: a file of 4,999,990 bytes plus
     * a 20-byte message exceeds 5,000,000.
     */
    private static boolean wouldExceedLimit(
            long limit,
            File logFile,
            String message
    ) {
        return logFile.length() + message.getBytes().length > limit;
    }

    /**
     * Sends the lines of the given file as a JSON array and continues with the next pending file on success.
     */
    private static void uploadFile(File logFile, final File logDirectory) {
        Log.d("AppLogger", "uploadFile.logfile: " + logFile + " \nlogDirectory: " + logDirectory);
        BufferedReader fileReader = null;
        StringBuilder body = new StringBuilder();
        try {
            fileReader = new BufferedReader(new FileReader(logFile));
            boolean first = true;
            // Joins the file's lines with commas inside brackets; three JSON lines become
            // "[a,b,c]".
            body.append('[');
            String line;
            while ((line = fileReader.readLine()) != null) {
                if (!first) body.append(',');
                else first = false;
                body.append(line);
            }
            body.append(']');
            fileReader.close();
        } catch (IOException e) {
            Log.d("<<", e.getLocalizedMessage());
        } finally {
            closeQuietly(fileReader);
        }
        // Read and incremented on the caller's thread before the asynchronous request starts.
        uploadCallId++;
        final int callId = uploadCallId;
        final String bodyString = body.toString();

        String baseUrl = getGatewayUrl(App.getContext());
        String logUploadUrl = baseUrl + ConfigValue.Companion.get(KibanaUrlSetting.INSTANCE);
        Log.d("AppLogger", "uploadFile.logUploadUrl: " + logUploadUrl);
        final RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), bodyString);
        Log.d("AppLogger", "uploadFile.uploadCallId: " + callId + ", body: " + bodyString);
        Request request = new Request.Builder()
                .url(logUploadUrl)
                .addHeader("Authorization", Credentials.basic(ConfigValue.Companion.get(KibanaUserSetting.INSTANCE), ConfigValue.Companion.get(KibanaPasswordSetting.INSTANCE)))
                .post(requestBody)
                .build();
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new ContextInterceptor(App.getContext()));
        final OkHttpClient client = clientBuilder.build();
        // A new client is built for each upload. enqueue returns at once, and the outcome is
        // handled on an OkHttp thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("AppLogger", "uploadFile.onFailure, logfile:" + logFile + ", uploadCallId: " + callId + ", tmp.length(): " + bodyString.length() + ", client.retryOnConnectionFailure(): " + client.retryOnConnectionFailure());
                Log.d("AppLogger", "uploadFile.onFailure, error " + e);
                // The file is kept under its uploading name, so the next timer run picks it up
                // again.
                scheduleLogUpload();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                Log.d("AppLogger", "uploadFile.onResponse, logfile:" + logFile + ", uploadCallId: " + callId + ", tmp.length(): " + bodyString.length());
                Log.d("AppLogger", "uploadFile.onResponse, responseCode: " + response.code() + "\nresponse:" + responseBody);
                // Any HTTP response, whatever its status code, deletes the file and moves on to
                // the next pending one.
                deleteUploadedFile(logFile);
                resumeUpload(logDirectory);
            }
        });

    }

    /**
     * Returns false, without renaming, when the parent directory or the source file is missing.
     */
    private static boolean renameFile(File logFile, File newFile) {
        Log.d("AppLogger", "File renamed from " + logFile + " to " + newFile);

        return logFile.getParentFile().exists() && logFile.exists() && logFile.renameTo(newFile);
    }

    private static String getLogFilePath() {
        return getLogDirectory().getAbsolutePath() + "/ssc-log.txt";
    }

    /**
     * Runs on the executor thread. When entries are counted, it may hand the current file off for
     * upload, then rotates by size and appends the batch.
     */
    public static void writeLog(String message, int entryCount) {
        OutputStreamWriter writer = null;
        try {
            File file = getLogFile();

            File logDir = getLogDirectory();
            if (!logDir.exists()) {
                // Ensures the directory exists before rotateLogFiles creates or renames files in
                // it.
                logDir.mkdirs();
            }
            if (tryLockLogging()) {
                long logEntriesCount = getLogEntriesCount(App.getContext());

                // The first time the stored count reaches the minimum, an upload runs at once and
                // starts the timer loop. Later checks are left to that timer.
                if (!scheduleLogInitialized && logEntriesCount >= ConfigValue.Companion.get(LoggerMinimumLogEntriesSetting.INSTANCE)) {
                    Log.d("AppLogger", "logsScheduleInitialized");
                    scheduleLogInitialized = true;
                    runScheduledUpload(0L);
                }

                // The check uses the count before this batch is added. Example with a maximum of
                // 500: a stored 498 plus 5 gives 503, and the next batch triggers the hand-off.
                if (logEntriesCount >= ConfigValue.Companion.get(LoggerMaximumLogEntriesSetting.INSTANCE)) {

                    File newFile = createUploadingFile();
                    renameFile(file, newFile);

                    Log.d("AppLogger", "File renamed from ");
                    // The renamed file is gone, so the counter restarts at the size of the batch
                    // about to go into the new file.
                    saveLogEntriesCount(App.getContext(), entryCount);

                    uploadPendingLogs(logDir);

                } else {
                    saveLogEntriesCount(App.getContext(), logEntriesCount + entryCount);
                }
            }


            // After a rename the log file is missing, so this call recreates it before the append.
            rotateLogFiles(logDir, file, message);
            writer = new OutputStreamWriter(new FileOutputStream(file, true));
            writer.write(message);
            writer.close();


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
    }


    /**
     * Size above which rotateLogFiles shifts the numbered files.
     */
    private static final long MAX_LOG_FILE_SIZE_BYTES = 5 * 1_000_000L; // 5 MB

    /**
     * Creates the file if it is missing. Otherwise, when the next message would pass the limit, it
     * shifts files so that ssc-log.txt becomes ssc-log.1.txt, and so on.
     */
    public static void rotateLogFiles(File logDir, File logFile, String message) {

        if (!logFile.exists()) {
            createLogFile(logFile);
        } else if (wouldExceedLimit(MAX_LOG_FILE_SIZE_BYTES, logFile, message)) {
            // Matching files are listed fresh on each rotation, so the numbering is rebuilt from
            // whatever is on disk.
            File[] fileList = logDir.listFiles();
            // Places ssc-log.txt first and orders the rest by name, so numbered files keep their
            // age order.
            Arrays.sort(fileList, (file1, file2) -> compareLogFiles(file1, file2));
            List<File> newFileList = new ArrayList<File>();
            String fileSuffix;
            for (File file : fileList) {
                // Matches ssc-log.txt and ssc-log.N.txt, but not the "_uploading_" files, whose
                // names end in a time suffix.
                if (file.getName().matches("ssc-log(.*)\\.txt")) {
                    // Keeps at most six files; the seventh in sort order, normally ssc-log.6.txt,
                    // is deleted.
                    if (newFileList.size() == 6) {
                        deleteFile(file);
                    } else {
                        if (newFileList.size() == 0) {
                            fileSuffix = "";
                        } else {
                            fileSuffix = "." + newFileList.size();
                        }
                        if (!file.getName().equals("ssc-log" + fileSuffix + ".txt")) {
                            String newFilePath = logDir.getAbsolutePath() + "/ssc-log" + fileSuffix + ".txt";
                            File newFile = new File(newFilePath);
                            renameFile(file, newFile);
                            newFileList.add(newFile);
                        } else {
                            newFileList.add(file);
                        }
                    }
                }
            }

            // Renaming runs from the highest index down, so each target name is already vacated.
            // Example: .2 becomes .3, then .1 becomes .2, then ssc-log.txt becomes .1.
            for (int i = newFileList.size() - 1; i > -1; i--) {
                String newFilePath = logDir.getAbsolutePath() + "/ssc-log." + (i + 1) + ".txt";
                File newFile = new File(newFilePath);
                renameFile(newFileList.get(i), newFile);
            }

            // A fresh, empty live file is created, so the caller's append starts the new file.
            createLogFile(logFile);
            // Uploads the file just rotated out. After the response it is deleted, and the
            // numbered files left behind keep their gap.
            if (tryLockLogging()) {
                File file = new File(logDir.getAbsolutePath() + "/ssc-log.1.txt");
                uploadFile(file, logDir);
            }

        }
    }

    /**
     * A new formatter is created per call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    public static String currentTimestamp() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            return sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static synchronized void flushQueue() {
        logBuffer.flush();
    }

    /**
     * Created lazily from the first context passed; later calls reuse it, whatever context they
     * pass.
     */
    private static AppPrefsUtil getPrefs(Context context) {
        if (prefsUtil == null) {
            prefsUtil = new AppPrefsUtil(
                    PreferenceManager.getDefaultSharedPreferences(context),
                        new Gson()
            );
        }
        return prefsUtil;
    }


    /**
     * Entry point of the timer loop, called again after every failed upload and whenever no upload
     * file is pending.
     */
    public static void scheduleLogUpload() {
        Log.d("call_scheduleLogUpload", "scheduleUploadDisposable assigned");
        // Disposing the previous timer keeps at most one scheduled run tracked by
        // scheduleUploadDisposable.
        if (scheduleUploadDisposable != null && !scheduleUploadDisposable.isDisposed()) {
            scheduleUploadDisposable.dispose();
        }
        // DEBUG is true unless changed elsewhere; when false, no timer is started.
        if (!DEBUG)
            return;

        // Fires once after the configured number of seconds, then runScheduledUpload either
        // uploads or schedules again.
        scheduleUploadDisposable = Observable.timer(ConfigValue.Companion.get(LoggerUploadIntervalSetting.INSTANCE), TimeUnit.SECONDS).subscribeOn(PrimaryConfigRegistry.get()).subscribe((interval) -> {
            runScheduledUpload(interval);
        });
    }

    /**
     * Runs from the timer and once from writeLog. Below the minimum count it only reschedules;
     * otherwise it renames the live file, resets the counter to 0 and starts the upload chain.
     */
    private static void runScheduledUpload(final Long interval) {
        long logEntriesCount = getLogEntriesCount(App.getContext());
        if (logEntriesCount >= ConfigValue.Companion.get(LoggerMinimumLogEntriesSetting.INSTANCE)) {

            File file = getLogFile();
            File newFile = createUploadingFile();
            renameFile(file, newFile);
            Log.d("call_scheduled_run", "logEntriesCount: " + logEntriesCount);
            saveLogEntriesCount(App.getContext(), 0);
            File logDir = getLogDirectory();
            uploadPendingLogs(logDir);
        } else {
            Log.d("call_scheduled_not_run", "logEntriesCount: " + logEntriesCount);
            scheduleLogUpload();
        }
    }

    /**
     * Comparator for rotateLogFiles: ssc-log.txt sorts before everything, and other names sort as
     * plain strings.
     */
    private static int compareLogFiles(File file1, File file2) {

        if ("ssc-log.txt".equals(file1.getName())) {
            return -1;
        }
        if ("ssc-log.txt".equals(file2.getName())) {
            return 1;
        }

        return file1.getName().compareTo(file2.getName());
    }

    /**
     * Starts at most one upload. The HTTP callback then calls resumeUpload, which returns here for
     * the next file, so uploads run one after another.
     */
    private static void uploadPendingLogs(File logDir) {
        Log.d("AppLogger", "uploadFiles: " + logDir.getAbsolutePath());
        File[] fileList = logDir.listFiles();
        // Sorts by path, so pending upload files are taken in ascending name order of their time
        // suffix.
        Arrays.sort(fileList);
        Log.d("AppLogger", "uploadFiles.files: " + fileList.length);

        boolean uploadFileFound = false;
        for (int i = 0; i < fileList.length && !uploadFileFound; i++) {
            if (fileList[i].getName().matches("(.*)_uploading_(.*)")) {
                uploadFile(fileList[i], logDir);
                uploadFileFound = true;
            }
        }
        // With nothing left to send, the loop goes back to waiting on the timer.
        if (!uploadFileFound) {
            scheduleLogUpload();
        }
    }
}
