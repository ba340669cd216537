/*
 * Robolectric tests of app start and the main screen, run against the stub server. launch starts
 * whatever activity the manifest's launch intent names, drags the guide pager past its end, and
 * builds the main screen from the intent the guide started. It then waits for home data, saves a
 * screenshot, prints the visible texts, and relaunches to check that the guide is skipped. The
 * other tests build MainActivity directly and cover tab switching by buttons and EventBus strings,
 * the title bar's share and settings buttons, IM connection when logged in, and back closing the
 * app through DummyActivity. Started intents are read one at a time off the shadow application's
 * queue.
 */
package com.talsalia.talsalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.TextView;

import com.talsalia.talsalia.activity.DummyActivity;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.GuideActivity;
import com.talsalia.talsalia.activity.InstallActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher as the manifest names it, the guide, the main screen and its tabs.
 * {@link #launch()} is also the README's start command: it writes target/start.png and prints
 * the texts on the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartTest.GlowEdge.class)
public class StartTest extends ServerTest {

    private static Intent next() {
        // Removes and returns the oldest intent started since the last read, so each call consumes
        // exactly one started activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity fromLauncher() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Using the package's launch intent keeps the test on whichever activity the manifest
        // marks as launcher.
        Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so the launcher's start
        // logic has run by the time this returns.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /** the edge glow of a device (Robolectric's own shadow turns edge effects off) */
    @Implements(EdgeEffect.class)
    public static class GlowEdge {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            // Reports behavior 0 whatever the device settings are, so the pager's overscroll at
            // its last page is processed as on a device.
            return 0;
        }
    }

    /** drags the guide's last page on to the left, as a finger would */
    private static void dragPastTheEnd(ViewPager pager) {
        // Jumps to the last page without animation, so the drag starts there.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // Down at x 600, then moves left in 20 px steps from 580 to 200, then up at 200. This is a
        // 400 px leftward drag on a page with nothing after it.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int x = 580; x >= 200; x -= 20) {
            // Each move is stamped 10 ms after the previous one.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 200, y, 0));
    }

    private static void texts(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every TextView subclass counts, buttons included. Each non-empty text goes on its own
        // line, in depth-first child order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void launch() throws Exception {
        Activity guide = fromLauncher();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // Dragging past the last page is what leaves the guide: it must start MainActivity, store
        // isGuide as true and finish.
        dragPastTheEnd(pager);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((boolean) SharedPreUtil.getParam(App.context, "isGuide", false));
        assertTrue(guide.isFinishing());

        // Built from the intent the guide started, so the main screen sees exactly what the guide
        // passed.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView home = (RecyclerView) m.findViewById(R.id.rlv_home);
        // Two waits: first the adapter has rows from the server, then the RecyclerView has laid
        // out child views, so the screenshot shows them.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        waitFor(() -> home.getChildCount() > 0);
        View screen = m.getWindow().getDecorView();
        // With NATIVE graphics mode, draw renders real pixels. The qualifiers fix the display at
        // 360x640 dp at xhdpi, that is 720x1280 px.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream does not create
        // directories, so target/ must already exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder shown = new StringBuilder();
        texts(screen, shown);
        System.out.println("screen: " + png.getAbsolutePath() + "\n" + shown);

        // a later launch goes straight to the main screen
        Activity again = fromLauncher();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void tabsSwitchByTheirButtonsAndByHomeEvents() {
        // Built without an intent. The tl view is gone on the first tab.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, m.tl.getVisibility());
        m.findViewById(R.id.rb_stage).performClick();
        // Idling after the stage tap lets posted work run before the title and share button are
        // checked. The later mine tap is checked without idling, so that switch happens
        // synchronously.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) m.findViewById(R.id.vp_container)).getCurrentItem());
        assertEquals("驿站", m.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, m.ibShare.getVisibility());
        m.findViewById(R.id.rb_mine).performClick();
        // The pager indexes used here: stage 1, active 3, mine 4.
        assertEquals(4, ((ViewPager) m.findViewById(R.id.vp_container)).getCurrentItem());
        assertEquals(View.GONE, m.ibShare.getVisibility());
        assertEquals(View.VISIBLE, m.ibSetting.getVisibility());

        // A plain String on the default EventBus switches the pager. The check right after it
        // shows that delivery happens during post.
        EventBus.getDefault().post("changeToActiveFragment");
        assertEquals(3, ((ViewPager) m.findViewById(R.id.vp_container)).getCurrentItem());
        assertEquals("活动", m.tvTitle.getText().toString());
    }

    @Test
    public void theTitleBarSharesTheAppAndOpensLoginOrSettings() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The share button is tapped with the show tab selected.
        m.findViewById(R.id.rb_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        m.ibShare.performClick();
        // The share board is an AlertDialog. Item 0 leads to an ACTION_CHOOSER that wraps a send
        // intent whose text carries the app's slogan.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(board).clickOnItem(0);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("天下再大 处处是家"));
        // The success toast names the WEIXIN platform for item 0 and arrives through the main
        // looper after the chooser.
        waitForToast("WEIXIN 分享成功啦");

        m.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        m.ibSetting.performClick();
        // While logged out, settings opens EntryActivity. After isLogin is stored as true, the
        // same button opens InstallActivity, so the preference is read on every tap.
        assertEquals(EntryActivity.class.getName(), next().getComponent().getClassName());
        SharedPreUtil.setParam(App.context, "isLogin", true);
        shadowOf(Looper.getMainLooper()).idle();
        m.ibSetting.performClick();
        assertEquals(InstallActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aLoggedInStartConnectsToTheIm() {
        // The login flag, user id and nickname in preferences are what MainActivity uses to
        // connect to the IM service on setup.
        SharedPreUtil.setParam(App.context, "isLogin", true);
        SharedPreUtil.setParam(App.context, "userId", 2);
        SharedPreUtil.setParam(App.context, "nickName", "小明");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatus.CONNECTED);
        // App.userID is filled from the stored userId.
        assertEquals(2, App.userID);
        // Logging out leaves the IM singleton disconnected for the tests that follow.
        RongIM.getInstance().logout();
    }

    @Test
    public void backClosesTheApp() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back starts DummyActivity and finishes the main screen; DummyActivity finishes itself as
        // soon as it is set up.
        m.onBackPressed();
        Intent dummy = next();
        assertEquals(DummyActivity.class.getName(), dummy.getComponent().getClassName());
        assertTrue(m.isFinishing());
        assertTrue(Robolectric.buildActivity(DummyActivity.class, dummy).setup().get().isFinishing());
    }
}
