/*
 * Exercises the master-data sync against a fresh local stub server per test, with the app pointed
 * at it and a database helper opened before any test body runs. Most tests build the sync use case
 * through `useCase`, subscribe with `run` or a `TestObserver`, and pump `AppStart.settle` until
 * the observable emits or fails. Results are read from three places: the paths the server records
 * in `requests`, the last sequence id kept in preferences, and the rows the database helper
 * returns.
 */
package com.mimetec.ssc;

import android.content.Context;

import com.google.gson.Gson;
import com.mimetec.ssc.data.remote.base.RetrofitFactory;
import com.mimetec.ssc.domain.interactors.simplified_md.SyncMasterDataUseCase;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.config.source.ConfigSourceProvider;
import app.database.DatabaseHelper;
import app.prefs.PreferencesProvider;
import app.sync.SyncDataSourceImpl;
import io.reactivex.observers.TestObserver;
import org.robolectric.shadows.ShadowDialog;
import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The master data comes from the local server's catalogue: full file, then changes; errors reach the host. */
@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {

    /**
     * Replaced before each test and stopped after it, so no test sees another's requests, changes
     * or flags.
     */
    private LocalServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // The server must be running and the app pointed at it before any Retrofit client is
        // built, since each client is created later inside the test.
        server = LocalServer.start();
        AppStart.pointAt(server);
        DatabaseHelper.getInstanceWithOptions(context, true, false); // a new process: no helper of an earlier app
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A download that fails (the service gone after splash) reaches the host, which reports a technical problem. */
    @Test
    public void aFailedSyncIsReported() throws Exception {
        // `setup()` takes the activity through create, start and resume; the loop then pumps at
        // most 100 rounds until home is the shown fragment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100 && !(AppStart.shownFragment(activity) instanceof com.mimetec.ssc.presentation.HomeFragment); i++) {
            AppStart.settle();
        }
        server.stop(); // before the sync's first tick (1 s after splash)
        // The loop stops at the first dialog shown, or after 100 rounds.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            AppStart.settle();
        }
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.warn_dialog_technical_problems_header)));
    }

    /** checkServerState: FULL without local data, NONE when up to date, UPDATE for a few changes, FULL for many. */
    @Test
    public void syncDecidesBetweenNoneUpdateAndFull() throws Exception {
        // The preferences are backed by the real shared preferences, so the sequence id stored by
        // one run is what the next run in this test starts from.
        AppPrefsUtil prefs = new AppPrefsUtil(PreferencesProvider.getSharedPreferences(context), new Gson());
        SyncMasterDataUseCase useCase = useCase(prefs);

        // First run with an empty database: the full file is downloaded, the sequence id becomes
        // 1000 and the item's price is 1.75.
        assertEquals(Boolean.TRUE, run(useCase));
        assertTrue(server.requests.contains("/fullSyncFile"));
        assertEquals(1000, prefs.getLastSeqId());
        assertTrue(item("7610000000017").contains("1.75"));

        // The log is cleared so the next assertion sees only that run's requests; with nothing
        // new, the state check is the only call.
        server.requests.clear();
        run(useCase);
        assertEquals(List.of("/serverDataState"), server.requests);

        // One changed entry makes the next run take the change list instead of the full file,
        // moving the id from 1000 to 1001 and the price to 1.95.
        server.changes.add(new LocalServer.Item("100001", "Vollmilch 1 l", "7610000000017", 1.95, "M110"));
        run(useCase);
        assertTrue(server.requests.contains("/changedEntityList"));
        assertFalse(server.requests.contains("/fullSyncFile"));
        assertEquals(1001, prefs.getLastSeqId());
        assertTrue(item("7610000000017").contains("1.95"));

        server.requests.clear();
        // A server-side full-sync id of 5000, far beyond the local 1001, makes the next run
        // download the full file again and adopt 5000.
        server.fullSyncSeqId = 5000;
        run(useCase);
        assertTrue(server.requests.contains("/fullSyncFile"));
        assertEquals(5000, prefs.getLastSeqId());
    }

    /** A postponed sync ends in an error and keeps the master data it had. */
    @Test
    public void postponedSyncFails() throws Exception {
        // `commit()` writes the flag synchronously, so it is already set when the use case reads
        // preferences.
        PreferencesProvider.getSharedPreferences(context).edit().putBoolean("isMasterDataSyncPostponed", true).commit();
        AppPrefsUtil prefs = new AppPrefsUtil(PreferencesProvider.getSharedPreferences(context), new Gson());
        TestObserver<Boolean> observer = useCase(prefs).sync(false).test();
        for (int i = 0; i < 200 && observer.errorCount() == 0; i++) {
            AppStart.settle();
        }
        observer.assertErrorMessage("sync is postponed");
        // -1 is the id with nothing synced yet, and zero records shows that no data was written.
        assertEquals(-1, prefs.getLastSeqId());
        assertEquals(0, DatabaseHelper.getInstance(context).countRecords());
    }

    /** A full file that breaks off fails the sync and keeps the sequence id, so the next sync downloads it again. */
    @Test
    public void aBrokenFullFileFailsAndIsFetchedAgain() throws Exception {
        // Makes the server break off the full file partway through the download.
        server.fullSyncFileCut = true;
        AppPrefsUtil prefs = new AppPrefsUtil(PreferencesProvider.getSharedPreferences(context), new Gson());
        TestObserver<Boolean> observer = useCase(prefs).sync(false).test();
        // Waits for either outcome, so a success would fail the assertion below rather than time
        // out.
        for (int i = 0; i < 200 && observer.errorCount() == 0 && observer.valueCount() == 0; i++) {
            AppStart.settle();
        }
        assertEquals(1, observer.errorCount());
        assertEquals(-1, prefs.getLastSeqId());

        server.fullSyncFileCut = false;
        // A new use case over the same preferences starts from the kept -1, so it fetches the full
        // file again and reaches 1000.
        assertEquals(Boolean.TRUE, run(useCase(prefs)));
        assertEquals(1000, prefs.getLastSeqId());
    }

    /** Changes that cannot be saved (an id stored under another type) keep the sequence id, so they are asked for again. */
    @Test
    public void changesNotSavedAreAskedForAgain() throws Exception {
        AppPrefsUtil prefs = new AppPrefsUtil(PreferencesProvider.getSharedPreferences(context), new Gson());
        SyncMasterDataUseCase useCase = useCase(prefs);
        run(useCase);
        android.database.sqlite.SQLiteDatabase database = DatabaseHelper.getInstance(context).getWritableDatabase();
        // Gives the stored row another type, so a change carrying the same id cannot be saved as
        // an item.
        database.execSQL("UPDATE SIMPLE_MASTER_DATA SET TYPE = ? WHERE ID = ?", new Object[] {"simpleCoupon", "7610000000017"});
        database.close();
        server.changes.add(new LocalServer.Item("100001", "Vollmilch 1 l", "7610000000017", 1.95, "M110"));
        run(useCase);
        // The id stays at 1000 instead of moving to 1001, so the same changes are requested on the
        // next sync.
        assertEquals(1000, prefs.getLastSeqId());
    }

    private SyncMasterDataUseCase useCase(AppPrefsUtil prefs) {
        RetrofitFactory client = new RetrofitFactory(context);
        // Hands the preferences to the factory before the data source is built on it. Each call
        // yields a new client and use case.
        com.mimetec.ssc.data.remote.base.RetrofitFactoryMembersInjector.inject(client, prefs);
        return new SyncMasterDataUseCase(new ConfigSourceProvider(), prefs, new SyncDataSourceImpl(client, context, prefs), context);
    }

    private Boolean run(SyncMasterDataUseCase useCase) throws InterruptedException {
        TestObserver<Boolean> observer = useCase.sync(false).test();
        // Pumps at most 200 rounds. If neither a value nor an error arrives, `values().get(0)`
        // throws because the list is empty.
        for (int i = 0; i < 200 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            AppStart.settle();
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private String item(String code) throws Exception {
        // Looks the object up by code under the `simpleItem` type; the tests search the returned
        // string for a price.
        return DatabaseHelper.getInstance(context).getSimplifiedObject(code, "simpleItem", context);
    }
}
