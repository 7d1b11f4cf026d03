/*
 * Drives the app's activities under Robolectric through their buttons, menus, dialogs and results,
 * and checks what each screen does, plus a few rules in AppUtils. Before each test, resetStatics
 * puts back the AppUtils statics that the tests change, registers media info for each raw sound
 * and records every MediaPlayer as it is created. start() builds activities and keeps their
 * controllers so destroyActivities can end any left running. Timed behaviour is checked by idling
 * the main looper to an exact offset from a start time taken before setup. assertOpened and
 * assertOpenedForResult use up the next started intent, so their calls must follow the order in
 * which an activity starts screens.
 */
package com.ralletor.GhostScan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.*;
import app.pay.AppUtils;
import app.pay.MantraDialog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import net.umipay.android.UmiPaySDKManager;
import net.youmi.android.banner.AdView;
import net.youmi.android.offers.PointsManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** The app's jobs, driven through its own screens, buttons, menus and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Pattern for reading times: ago() formats with it, and the reading time GodActivity saves
     * parses with it.
     */
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Captured once from the class (not retyped) so every test starts from it. */
    private static final String DEFAULT_SHARE_TEXT = AppUtils.shareText;
    /** Offsets in asset "datas" of the deity pictures for godType 1..4. */
    private static final long[] DEITY_OFFSET = {0L, 830128L, 542809L, 222776L};

    private Application app;
    /**
     * Holds each controller built by start(); destroyActivities walks this list after every test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Filled by the create listener in creation order, so players.get(0) is the first sound this
     * test created, such as ScanActivity's scan loop.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void resetStatics() {
        // The chained assignment sets both statics to 0.
        AppUtils.playMinutes = AppUtils.lastResult = 0;
        // These start at 1; mainFirstRunUsesDefaultsAndRemembersIt sets them to 9 to prove
        // MainActivity overwrites them.
        AppUtils.jingType = AppUtils.godType = AppUtils.pageSize = AppUtils.alwaysLight = 1;
        AppUtils.debugEnabled = false;
        AppUtils.readJingTime = "";
        AppUtils.shareText = DEFAULT_SHARE_TEXT;
        AppUtils.premiumUnlocked = false;
        AppUtils.retryLimit = 5;
        AppUtils.initFailMessage = "支付初始化失败,请连接网络后重试!";
        AppUtils.cipherKey = "YOUR_CIPHER_KEY_";
        AppUtils.cipherIv = "YOUR_CIPHER_IV__";
        // Payment answers unpaid unless a test calls answerPaidForTest(true).
        UmiPaySDKManager.answerPaidForTest(false);
        // Clearing wake locks means getLatestWakeLock returns null unless this test's activity
        // acquired one, which godSettingsResultOneRereadsSettings relies on.
        ShadowPowerManager.clearWakeLocks();
        app = RuntimeEnvironment.getApplication();
        // MediaPlayer.create(context, resId) under Robolectric needs media info for each sound.
        for (int id : new int[] {R.raw.scan, R.raw.god1, R.raw.god2, R.raw.god3, R.raw.god4,
                R.raw.sutra3, R.raw.sutra4}) {
            // Each sound gets a 60000 ms duration with no preparation delay, keyed by the
            // android.resource URI that MediaPlayer.create builds for the resource id.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The listener runs once for each new MediaPlayer, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Destroys what the test left running: GodActivity's timer and the sound players. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> c : controllers) {
            // Skips activities that a test already ended through destroy().
            if (!c.get().isDestroyed()) {
                c.destroy();
            }
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        controllers.add(c);
        // setup() takes the activity through create, start and resume and makes it visible, so
        // views, menus and timers exist when the test begins.
        return c.setup().get();
    }

    private <T extends Activity> T start(Class<T> type) {
        // A null intent lets Robolectric start the class with a plain intent that has no extras,
        // which GodActivity treats as type 2.
        return start(type, null);
    }

    private GodActivity god(int type) {
        // The int extra "type" picks the sutra; the tests use values 2 to 7.
        return start(GodActivity.class, new Intent(app, GodActivity.class).putExtra("type", type));
    }

    private void destroy(Activity a) {
        // Destroys through the recorded controller so the activity's onDestroy runs; afterwards
        // isDestroyed makes the After hook skip it.
        controllers.stream().filter(c -> c.get() == a).forEach(ActivityController::destroy);
    }

    private SharedPreferences prefs() {
        // This is the same preferences file the app reads and writes, as the tests on saved
        // settings show.
        return app.getSharedPreferences("app", 0);
    }

    private int points() {
        return PointsManager.getInstance(app).queryPoints();
    }

    private static void click(Activity a, int id) {
        // performClick returns false when the view has no click listener, so this also fails the
        // test when a button is not wired.
        assertTrue(a.findViewById(id).performClick());
    }

    private static Intent assertOpened(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check starts
        // in order, as mainButtonsOpenScanJingHelpAndExitFinishes does three times.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent assertOpenedForResult(Activity from, Class<?> to, int requestCode) {
        // Also removes the entry it returns; a missing entry ends in a NullPointerException
        // instead of an assertion message.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(to.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private static void clickDialog(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Runs the work the button posted, such as showing the points wall or cancelling the
        // dialog.
        ShadowLooper.idleMainLooper();
    }

    private void assertPicture(ImageView view, long offset) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The expected picture is decoded from the same asset and offset by the app's own loader;
        // sameAs compares size, config and pixels.
        Bitmap expected = AppUtils.loadBitmapAtOffset(app, "datas", offset);
        assertNotNull(expected);
        assertTrue("picture at offset " + offset, shown.sameAs(expected));
    }

    /** Runs the main looper until millis after t0 (setup() itself moves the clock a little). */
    private static void idleUntil(long t0, long millis) {
        // Example: t0 is 1000 and setup moved the clock to 1010; with millis 1999 it idles 989 ms
        // and lands on 2999, one ms before a 2000 ms delay.
        ShadowLooper.idleMainLooper(t0 + millis - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    private static String ago(long millis) {
        // Wall-clock time minus millis, formatted with TIME; ago(3600000) is one hour earlier.
        return new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() - millis));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    // ---- splash

    @Test
    public void splashOpensMainAfterTwoSecondsAndFinishes() {
        // Taken before start so that the splash delay is measured from before setup.
        long t0 = SystemClock.uptimeMillis();
        FlashActivity a = start(FlashActivity.class);
        // At 1999 ms nothing has started; the next millisecond reaches the 2000 ms mark.
        idleUntil(t0, 1999);
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertOpened(a, MainActivity.class);
        assertTrue(a.isFinishing());
    }

    // ---- main menu

    @Test
    public void mainReadsSavedSettingsAndPaidFlag() {
        // Settings are saved as strings; the "f" and "p" keys mark a run that is not the first and
        // a paid unlock.
        prefs().edit().putString("timeToPlay", "7").putString("godType", "3")
                .putString("isAlwaysLight", "0").putString("readJingTime", "2020-01-02 03:04:05")
                .putString("f", "f").putString("p", "p").commit();
        start(MainActivity.class);
        assertEquals(7, AppUtils.playMinutes);
        assertEquals(3, AppUtils.godType);
        assertEquals(0, AppUtils.alwaysLight);
        assertEquals("2020-01-02 03:04:05", AppUtils.readJingTime);
        assertFalse("not a first run", AppUtils.debugEnabled);
        assertTrue(AppUtils.premiumUnlocked);
    }

    @Test
    public void mainFirstRunUsesDefaultsAndRemembersIt() {
        // Values of 9 prove that MainActivity replaces them instead of keeping what was there.
        AppUtils.playMinutes = 9;
        AppUtils.godType = 9;
        AppUtils.alwaysLight = 9;
        start(MainActivity.class);
        assertEquals(0, AppUtils.playMinutes);
        assertEquals(1, AppUtils.godType);
        assertEquals(1, AppUtils.alwaysLight);
        // On a first run the reading time becomes null rather than staying at the empty string set
        // in resetStatics.
        assertNull(AppUtils.readJingTime);
        assertTrue(AppUtils.debugEnabled);
        assertFalse(AppUtils.premiumUnlocked);
        // The first run writes "f", so the next start no longer counts as a first run.
        assertEquals("f", prefs().getString("f", null));
    }

    @Test
    public void mainButtonsOpenScanJingHelpAndExitFinishes() {
        MainActivity a = start(MainActivity.class);
        click(a, R.id.backBtn1);
        assertOpened(a, ScanActivity.class);
        click(a, R.id.backBtn2);
        assertOpened(a, JingActivity.class);
        click(a, R.id.backBtn3);
        assertOpened(a, HelpActivity.class);
        assertFalse(a.isFinishing());
        // On MainActivity the share1 button ends the activity instead of sharing.
        click(a, R.id.share1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainMenuShowsPointsWallAndBackFinishes() {
        MainActivity a = start(MainActivity.class);
        // Menu ids depend on the activity: on MainActivity FIRST+1 is the points wall and FIRST+2
        // is share, while on JingActivity FIRST+2 opens settings.
        shadowOf(a).clickMenuItem(Menu.FIRST + 1);
        AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wall.isShowing());
        assertEquals("积分墙", shadowOf(wall).getTitle().toString());
        assertFalse(a.isFinishing());
        // dispatchKeyEvent returns true because the activity handles back, and handling it
        // finishes the activity.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(a.isFinishing());
    }

    // ---- scan

    @Test
    public void scanShowsRadarPlaysLoopAndOpensListAfterFiveSeconds() {
        long t0 = SystemClock.uptimeMillis();
        ScanActivity a = start(ScanActivity.class);
        // Each picture must be the one at its offset in the "datas" asset.
        assertPicture(a.findViewById(R.id.radar_img), 204774L);
        assertPicture(a.findViewById(R.id.circle_img), 757843L);
        assertPicture(a.findViewById(R.id.bg_radar), 780752L);
        Animation turn = a.findViewById(R.id.radar_img).getAnimation();
        assertTrue(turn instanceof RotateAnimation);
        assertEquals(Animation.INFINITE, turn.getRepeatCount());
        ShadowMediaPlayer sound = shadowOf(players.get(0));
        assertEquals(R.raw.scan, sound.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        assertTrue(players.get(0).isLooping());

        // The list opens at 5000 ms: not at 4999, but after one more millisecond.
        idleUntil(t0, 4999);
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertOpened(a, ListActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void scanLeftEarlyStopsSoundAndNeverOpensList() {
        ScanActivity a = start(ScanActivity.class);
        destroy(a);
        // Destroying the activity released the scan sound, which puts its player in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // Idles well past the 5 s mark to show that the start still pending at destroy never
        // happens.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // ---- list

    @Test
    public void listAfterRecentReadingShowsNotFoundPanel() {
        // A reading one hour ago counts as recent, so the not-found panel replaces the list.
        AppUtils.readJingTime = ago(3600_000L);
        ListActivity a = start(ListActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.listView1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayoutNotFound).getVisibility());
    }

    @Test
    public void listWithoutRecentReadingListsFoundGhosts() {
        // A reading two days ago is not recent, so ghosts may be found.
        AppUtils.readJingTime = ago(2 * 24 * 3600_000L);
        ListView rows = null;
        // Whether a scan finds ghosts is random, so up to 40 activities are started until one
        // shows rows; each is destroyed in the After hook.
        for (int i = 0; i < 40 && rows == null; i++) {
            ListActivity a = start(ListActivity.class);
            ListView lv = a.findViewById(R.id.listView1);
            if (lv.getAdapter() != null && lv.getAdapter().getCount() > 0) {
                rows = lv;
                assertEquals(View.GONE, a.findViewById(R.id.linearLayoutNotFound).getVisibility());
            }
        }
        assertNotNull("no ghost in 40 scans", rows);
        assertEquals(View.VISIBLE, rows.getVisibility());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is one of four direction characters followed by a fixed phrase.
            assertTrue(rows.getAdapter().getItem(i).toString().matches("[东南西北]方发现灵体"));
        }
    }

    @Test
    public void listButtonsOpenScanOrJingAndFinish() {
        ListActivity a = start(ListActivity.class);
        click(a, R.id.btnScan);
        assertOpened(a, ScanActivity.class);
        assertTrue(a.isFinishing());
        ListActivity b = start(ListActivity.class);
        click(b, R.id.btnStart);
        assertOpened(b, JingActivity.class);
        assertTrue(b.isFinishing());
    }

    // ---- sutra choice and access, points

    @Test
    public void jingFirstRunAwardsFivePointsAndSpendsOne() {
        // debugEnabled true is the first-run state that MainActivity sets.
        AppUtils.debugEnabled = true;
        JingActivity a = start(JingActivity.class);
        click(a, R.id.btnGod01);
        // btnGod01 opens type 2; paymentUnlocksOnlyWhenPayViewAnswersPaid lists the mapping for
        // each button.
        assertEquals(2, assertOpened(a, GodActivity.class).getIntExtra("type", -1));
        // Five points are awarded and one is spent, leaving 4; the flag is cleared so the award
        // comes only once.
        assertEquals(4, points());
        assertFalse(AppUtils.debugEnabled);
    }

    private AlertDialog askAccess(JingActivity a) {
        // With 0 points and no payment, this button starts no activity and shows the access dialog
        // instead.
        click(a, R.id.btnGod03);
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("温馨提示", shadowOf(d).getTitle().toString());
        return d;
    }

    @Test
    public void jingWithoutPointsAsksAndOffersWallPaymentOrNo() {
        JingActivity a = start(JingActivity.class);
        AlertDialog ask = askAccess(a);
        assertEquals("您目前的积分是:0\n积分大于1或者支付5元即可终身免费使用该功能。",
                shadowOf(ask).getMessage().toString());
        // The dialog cannot be cancelled with back, so only its three buttons close it.
        assertFalse(shadowOf(ask).isCancelable());
        assertEquals("支付5元", ask.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        // Positive opens the points wall as a separate dialog.
        clickDialog(ask, DialogInterface.BUTTON_POSITIVE);
        AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(ask, wall);
        assertEquals("积分墙", shadowOf(wall).getTitle().toString());

        boolean[] cancelled = {false};
        ask = askAccess(a);
        // The listener is attached after askAccess returns, so it only sees the cancel caused by
        // the negative button.
        ask.setOnCancelListener(d -> cancelled[0] = true);
        // The negative button cancels the dialog instead of just dismissing it, which is why the
        // cancel listener fires.
        clickDialog(ask, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cancelled[0]);
        assertFalse(ask.isShowing());
        assertFalse(AppUtils.premiumUnlocked);

        UmiPaySDKManager.answerPaidForTest(true);
        // With the payment answer set to paid, the neutral button goes through payment and
        // unlocks.
        clickDialog(askAccess(a), DialogInterface.BUTTON_NEUTRAL);
        assertTrue("neutral button went to payment", AppUtils.premiumUnlocked);
    }

    @Test
    public void jingMenuSettingsOpensSetForResult() {
        JingActivity a = start(JingActivity.class);
        shadowOf(a).clickMenuItem(Menu.FIRST + 2);
        // Settings open for a result with request code 1, the code GodActivity also uses.
        assertOpenedForResult(a, SetActivity.class, 1);
    }

    // ---- sutra player

    @Test
    public void godSoundFollowsTypeAndPictureFollowsScanMode() {
        // Indexed by type minus 2: type 2 plays god1 and type 7 plays sutra4.
        int[] sounds = {R.raw.god1, R.raw.god2, R.raw.god3, R.raw.god4, R.raw.sutra3, R.raw.sutra4};
        for (int type = 2; type <= 7; type++) {
            GodActivity a = god(type);
            // GodActivity copies the type extra into AppUtils.jingType.
            assertEquals(type, AppUtils.jingType);
            assertEquals(sounds[type - 2], shadowOf(a.player).getSourceResId());
            assertTrue(a.player.isLooping());
            destroy(a);
        }
        GodActivity plain = start(GodActivity.class);
        assertEquals("no type means 2", R.raw.god1, shadowOf(plain.player).getSourceResId());
        for (int mode = 1; mode <= 4; mode++) {
            // godType picks the picture regardless of sutra type; mode 3 expects DEITY_OFFSET[2].
            AppUtils.godType = mode;
            GodActivity a = god(2);
            assertPicture(a.findViewById(R.id.imageView1), DEITY_OFFSET[mode - 1]);
            destroy(a);
        }
    }

    @Test
    public void godSleepTimerStopsPlaybackWhenCountReachesZero() throws Exception {
        // One minute gives a 60-second countdown.
        AppUtils.playMinutes = 1;
        GodActivity a = god(2);
        assertEquals(60, a.totalSeconds);
        assertTrue(a.player.isPlaying());
        // The timer ticks on its own, once a second in real time.
        int before = a.playSeconds;
        // The ticker runs on a real timer thread, so this waits up to 30 × 100 ms and idles the
        // looper each time to apply what it posted.
        for (int i = 0; i < 30 && a.playSeconds == before; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timer never ticked", a.playSeconds < before);
        // From here the test drives the ticks itself.
        a.ticker.cancel();
        ShadowLooper.idleMainLooper();
        // Starting at 2, two ticks reach 0: 2→1 keeps playing, and 1→0 stops playback and shows
        // the toast.
        a.playSeconds = 2;
        a.ticker.run();
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.playSeconds);
        assertTrue(a.player.isPlaying());
        a.ticker.run();
        ShadowLooper.idleMainLooper();
        assertEquals(0, a.playSeconds);
        assertFalse(a.player.isPlaying());
        assertTrue(ShadowToast.showedToast("播放已停止"));
        // A tick at 0 must neither restart playback nor show a second toast.
        a.ticker.run();
        ShadowLooper.idleMainLooper();
        assertFalse("stopped playback stays stopped", a.player.isPlaying());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void godHoldsWakeLockUntilDestroyAndSavesReadingTime() throws Exception {
        // alwaysLight is 1 from resetStatics, so starting GodActivity acquires a wake lock.
        GodActivity a = god(3);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // The "old" value must be overwritten with the current time when the activity is
        // destroyed.
        prefs().edit().putString("readJingTime", "old").commit();
        MediaPlayer player = a.player;
        destroy(a);
        assertFalse(lock.isHeld());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        String saved = prefs().getString("readJingTime", null);
        assertEquals(AppUtils.readJingTime, saved);
        long age = System.currentTimeMillis() - new SimpleDateFormat(TIME).parse(saved).getTime();
        // The saved time must fall within the last minute.
        assertTrue(age >= 0 && age < 60_000L);
    }

    @Test
    public void godSettingsResultOneRereadsSettings() {
        // With alwaysLight 0 no wake lock is taken at start.
        AppUtils.alwaysLight = 0;
        GodActivity a = god(2);
        assertNull(ShadowPowerManager.getLatestWakeLock());
        shadowOf(a).clickMenuItem(Menu.FIRST + 2);
        Intent set = assertOpenedForResult(a, SetActivity.class, 1);

        // Changing the statics here stands for what SetActivity would have saved.
        AppUtils.playMinutes = 2;
        AppUtils.godType = 3;
        AppUtils.alwaysLight = 1;
        // A cancelled result changes nothing: playSeconds stays 0, from playMinutes 0, and no lock
        // appears.
        shadowOf(a).receiveResult(set, Activity.RESULT_CANCELED, null);
        assertEquals(0, a.playSeconds);
        assertNull(ShadowPowerManager.getLatestWakeLock());
        // Result code 1 rereads everything: 2 minutes give 120 seconds, godType 3 shows
        // DEITY_OFFSET[2] and alwaysLight 1 takes a lock.
        shadowOf(a).receiveResult(set, 1, null);
        assertEquals(120, a.playSeconds);
        assertPicture(a.findViewById(R.id.imageView1), DEITY_OFFSET[2]);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        AppUtils.alwaysLight = 0;
        // Rereading with alwaysLight 0 releases the lock that is held.
        shadowOf(a).receiveResult(set, 1, null);
        assertFalse(lock.isHeld());
    }

    @Test
    public void godMenuShowsDeityAndSutraIntrosAndBackFinishes() {
        // godType 2 picks the second deity title, and type 5 picks the fifth sutra title, matching
        // the tables in mantraDialogPicksTitleAndTextAndOkCloses.
        AppUtils.godType = 2;
        GodActivity a = god(5);
        shadowOf(a).clickMenuItem(Menu.FIRST);
        Dialog deity = ShadowDialog.getLatestDialog();
        assertTrue(deity instanceof MantraDialog && deity.isShowing());
        assertEquals("阿弥陀佛", text(deity, R.id.title));
        shadowOf(a).clickMenuItem(Menu.FIRST + 1);
        Dialog sutra = ShadowDialog.getLatestDialog();
        assertTrue(sutra instanceof MantraDialog && sutra != deity);
        assertEquals("六字大明咒", text(sutra, R.id.title));
        assertFalse(a.isFinishing());
        shadowOf(a).clickMenuItem(Menu.FIRST + 3);
        assertTrue(a.isFinishing());
    }

    // ---- settings

    @Test
    public void setShowsSettingsAndSaveStoresThemWithResultOne() {
        // SetActivity starts from these statics: the seek bar shows 10 and the spinner shows the
        // third entry, for godType 3.
        AppUtils.playMinutes = 10;
        AppUtils.godType = 3;
        SetActivity a = start(SetActivity.class);
        SeekBar seek = a.findViewById(R.id.seekBar1);
        Spinner deity = a.findViewById(R.id.spinnerGod);
        CheckBox light = a.findViewById(R.id.checkBoxLight);
        TextView label = a.findViewById(R.id.txt_timemgs);
        assertEquals(10, seek.getProgress());
        assertEquals("念经10分钟后停止", label.getText().toString());
        assertEquals("地藏王菩萨", deity.getSelectedItem());
        assertTrue(light.isChecked());

        seek.setProgress(25);
        assertEquals("念经25分钟后停止", label.getText().toString());
        // Spinner index 3 is saved as godType 4, which is the index plus one.
        deity.setSelection(3);
        light.setChecked(false);
        // Saving writes the statics and the string preferences, then finishes with result code 1,
        // which GodActivity treats as a reread.
        click(a, R.id.bn_save);
        assertEquals(25, AppUtils.playMinutes);
        assertEquals(4, AppUtils.godType);
        assertEquals(0, AppUtils.alwaysLight);
        assertEquals("25", prefs().getString("timeToPlay", null));
        assertEquals("4", prefs().getString("godType", null));
        assertEquals("0", prefs().getString("isAlwaysLight", null));
        assertEquals(1, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    // ---- help

    @Test
    public void helpShowsTextAndBannerAndTitleBackFinishes() {
        HelpActivity a = start(HelpActivity.class);
        assertTrue(((TextView) a.findViewById(R.id.helpText)).getText().toString().contains("石敢当"));
        LinearLayout ads = a.findViewById(R.id.helpads);
        // The help screen adds exactly one banner view to this layout.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertFalse(a.isFinishing());
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }

    // ---- intro dialog

    private MantraDialog intro(Activity host, int chantMode) {
        // chantMode is set before show() because the title and text are chosen when the dialog is
        // shown: 0 uses godType and 1 uses jingType.
        MantraDialog d = new MantraDialog(host);
        d.chantMode = chantMode;
        d.show();
        return d;
    }

    @Test
    public void mantraDialogPicksTitleAndTextAndOkCloses() {
        Activity host = start(HelpActivity.class);
        String[] deityText = app.getResources().getStringArray(R.array.btn_deity_arr);
        String[] sutraText = app.getResources().getStringArray(R.array.mantra_arr);
        String[] deities = {"如来佛祖", "阿弥陀佛", "地藏王菩萨", "观世音菩萨"};
        String[] sutras = {"观世音菩萨圣号", "阿弥陀佛心咒", "南无阿弥陀佛", "大悲咒", "六字大明咒",
                "灭定业真言", "往生咒"};
        // godType 1 to 4 picks the deity title and text at index mode−1.
        for (int mode = 1; mode <= 4; mode++) {
            AppUtils.godType = mode;
            MantraDialog d = intro(host, 0);
            assertEquals(deities[mode - 1], text(d, R.id.title));
            assertEquals(deityText[mode - 1], text(d, R.id.content));
            d.dismiss();
        }
        // godType 9 shows that sutra mode ignores godType.
        AppUtils.godType = 9;
        for (int depth = 1; depth <= 7; depth++) {
            AppUtils.jingType = depth;
            MantraDialog d = intro(host, 1);
            assertEquals(sutras[depth - 1], text(d, R.id.title));
            assertEquals(sutraText[depth - 1], text(d, R.id.content));
            d.dismiss();
        }
        // With godType 9 in deity mode, the dialog falls back to the first title and empty text.
        MantraDialog unknown = intro(host, 0);
        assertEquals("如来佛祖", text(unknown, R.id.title));
        assertEquals("", text(unknown, R.id.content));
        unknown.findViewById(R.id.gg_confirm).performClick();
        assertFalse(unknown.isShowing());
    }

    // ---- share

    private static void assertShareChooser(Activity from, String text) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The typed getParcelableExtra overload needs API 33 or later.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyShareEntrySendsShareTextThroughChooser() {
        MainActivity main = start(MainActivity.class);
        JingActivity jing = start(JingActivity.class);
        shadowOf(main).clickMenuItem(Menu.FIRST + 2);
        assertShareChooser(main, DEFAULT_SHARE_TEXT);
        // The text is read at share time, so JingActivity, started before this change, still sends
        // the new text.
        AppUtils.shareText = "shared words";
        click(jing, R.id.share1);
        assertShareChooser(jing, "shared words");
        shadowOf(jing).clickMenuItem(Menu.FIRST + 3);
        assertShareChooser(jing, "shared words");
    }

    // ---- lifetime payment

    @Test
    public void paymentUnlocksOnlyWhenPayViewAnswersPaid() {
        JingActivity a = start(JingActivity.class);
        // Starting JingActivity runs the payment init, and its success callback replaces the
        // failure message from resetStatics with "".
        assertEquals("init called back", "", AppUtils.initFailMessage);
        click(a, R.id.payment);
        assertFalse(AppUtils.premiumUnlocked);
        // An unpaid answer leaves the "p" key unwritten, so the unlock is not remembered.
        assertNull(prefs().getString("p", null));
        // After a good init no notice is shown; the failed-init test below shows the other case.
        assertNull("no notice after a good init", ShadowAlertDialog.getLatestAlertDialog());

        UmiPaySDKManager.answerPaidForTest(true);
        click(a, R.id.payment);
        assertTrue(AppUtils.premiumUnlocked);
        // The paid answer stores "p", the same key that MainActivity reads to restore the unlock.
        assertEquals("p", prefs().getString("p", null));
        // Paid, each of the six sutras opens without points.
        int[] buttons = {R.id.btnGod00, R.id.btnGod01, R.id.btnGod02, R.id.btnGod03, R.id.btnGod04,
                R.id.btnGod05};
        // Button to type mapping: btnGod00 opens 3, btnGod01 opens 2, and the rest follow in order
        // from 4 to 7.
        int[] types = {3, 2, 4, 5, 6, 7};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            assertEquals(types[i], assertOpened(a, GodActivity.class).getIntExtra("type", -1));
        }
        // Points stay at 0, showing that the paid path neither awards nor spends any.
        assertEquals(0, points());
    }

    @Test
    public void paymentAfterFailedInitShowsNoticeThatOkCloses() {
        JingActivity a = start(JingActivity.class);
        // Set after start so that it replaces the "" written by the init callback.
        AppUtils.initFailMessage = "网络不可用";
        click(a, R.id.payment);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("提示", shadowOf(notice).getTitle().toString());
        assertEquals("网络不可用", shadowOf(notice).getMessage().toString());
        clickDialog(notice, DialogInterface.BUTTON_POSITIVE);
        assertFalse(notice.isShowing());
    }

    // ---- rules in AppUtils

    @Test
    public void isBlankTreatsNullTextAndSpacesAsBlank() {
        // Text that trims to NULL counts as blank, as do spaces alone; "0" is not blank.
        assertTrue(AppUtils.isBlank(" NULL "));
        assertTrue(AppUtils.isBlank("   "));
        assertFalse(AppUtils.isBlank("0"));
    }

    @Test
    public void parseIntOrDefaultTrimsAndFallsBack() {
        assertEquals(12, AppUtils.parseIntOrDefault(" 12 ", 5));
        assertEquals(5, AppUtils.parseIntOrDefault("", 5));
        assertEquals(5, AppUtils.parseIntOrDefault("12a", 5));
        // 2147483648 is one more than Integer.MAX_VALUE, so it cannot be parsed and the default is
        // returned.
        assertEquals(5, AppUtils.parseIntOrDefault("2147483648", 5));
    }

    @Test
    public void parseDateIsLenientButIsValidDateIsStrict() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat(TIME);
        // Lenient parsing rolls 30 February 2024 over to 1 March, because February 2024 has 29
        // days.
        assertEquals(f.parse("2024-03-01 10:00:00"), AppUtils.parseDate("2024-02-30 10:00:00", TIME));
        assertFalse(AppUtils.isValidDate("2024-02-30 10:00:00", TIME));
        assertTrue(AppUtils.isValidDate("2024-02-29 10:00:00", TIME));
        assertFalse(AppUtils.isValidDate(null, TIME));
        assertNull(AppUtils.parseDate(null, TIME));
        assertNull(AppUtils.parseDate("yesterday", TIME));
    }

    @Test
    public void rollChanceZeroNeverHundredAlways() {
        // Repeated 500 times so that a random result outside the 0 and 100 bounds would show up.
        for (int i = 0; i < 500; i++) {
            assertFalse(AppUtils.rollChance(0));
            assertTrue(AppUtils.rollChance(100));
        }
    }
}
