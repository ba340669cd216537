/*
 * Robolectric tests of LivingReviewActivity, the replay screen, started with the extras the list
 * gives a replay. The first test fakes a 90 second recording through
 * AliVcMediaPlayer.setMediaLength and calls the surface callbacks by hand to start play. It then
 * advances the main looper's clock to drive progress, the remaining-time label, pausing across
 * lifecycle changes, orientation and the end dialog, and after destroy it finds nothing left
 * scheduled. The second test checks follow, unfollow and share against the stub server.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.player.AliVcMediaPlayer;
import com.talsalia.talsalia.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LivingReviewActivityTest extends LiveScreens {

    private static final String REC = "http://video.app.example/live/room12.mp4";

    /** the extras LiveListActivity gives a replay (婉清's, seeded) */
    private static Intent replay() {
        return new Intent().putExtra("recLink", REC).putExtra("title", "婉清的茶艺回放").putExtra("nickname", "婉清")
                .putExtra("totalNum", 30).putExtra("userId", 3).putExtra("chatroomId", "room12")
                .putExtra("avatar", "").putExtra("anchorPhoto", "").putExtra("link", "");
    }

    /**
     * Returns the remaining-time label, written as minus minutes and seconds.
     */
    private static String remaining(LivingReviewActivity a) {
        return ((TextView) a.findViewById(R.id.total_duration_livingreview)).getText().toString();
    }

    @Test
    public void playsPausesSeeksEnlargesAndReplaysAtTheEnd() {
        login(2, "小明");
        // 90_000 ms of media, so the label starts at -01:30.
        AliVcMediaPlayer.setMediaLength(REC, 90_000);
        ActivityController<LivingReviewActivity> c = Robolectric.buildActivity(LivingReviewActivity.class, replay()).setup();
        LivingReviewActivity a = c.get();
        assertEquals("30人观看", ((TextView) a.findViewById(R.id.text_totalNum_review)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ad_review).getVisibility());
        // Play begins only once the surface exists, and review_living becomes visible once it
        // plays.
        surfaceCreated(a, R.id.frameContainer);
        waitFor(() -> a.findViewById(R.id.review_living).getVisibility() == View.VISIBLE);
        assertEquals("-01:30", remaining(a));

        SeekBar seek = (SeekBar) a.findViewById(R.id.seekbar_livingreview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        drag(seek, 0); // back to the start: it plays on from there
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(seek.getProgress() > 0);
        // Seeking to 60_000 leaves 30 of 90 seconds, shown as -00:30.
        seek.setProgress(60_000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("-00:30", remaining(a));
        click(a, R.id.live_pause_livingreview);
        c.pause().stop().restart().start().resume(); // paused by the user, it stays paused
        // Forty seconds is more than the 30 seconds left, so the missing end dialog shows that
        // play stayed paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertNull(ShadowDialog.getLatestDialog());
        click(a, R.id.live_pause_livingreview);
        c.pause().stop(); // played again, it pauses in the background
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertNull(ShadowDialog.getLatestDialog());
        c.restart().start().resume();

        click(a, R.id.icon_enlarge_livingreview);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        click(a, R.id.icon_enlarge_livingreview);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());

        // Play resumed from 60_000, so 31 seconds passes the end at 90_000 and the end dialog
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_message);
        assertEquals("播放已结束，请重新播放", message.getText().toString());
        // The OK button and a new surface start the replay from the beginning, so the label reads
        // -01:30 again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_ok).performClick();
        surfaceCreated(a, R.id.frameContainer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-01:30", remaining(a));

        // dragged to the end it has ended; the replay shows its progress, a drag after the end is no seek
        drag(seek, seek.getMax());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_ok).performClick();
        surfaceCreated(a, R.id.frameContainer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(seek.getProgress() > 0);
        drag(seek, seek.getMax());
        // The dialog is cancelled rather than confirmed, so no replay starts before the drag to
        // 1000.
        ShadowDialog.getLatestDialog().cancel();
        drag(seek, 1000);
        c.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy and an idle, no task is left on the main looper, so every progress timer
        // has been removed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * Imitates a user drag by calling the listener's start and stop callbacks around the new
     * progress; the seek is taken on stop.
     */
    private static void drag(SeekBar seek, int to) {
        shadowOf(seek).getOnSeekBarChangeListener().onStartTrackingTouch(seek);
        seek.setProgress(to);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
    }

    @Test
    public void theViewerFollowsAndSharesTheAnchorsLive() {
        login(2, "小明");
        LivingReviewActivity a = Robolectric.buildActivity(LivingReviewActivity.class, replay()).setup().get();
        // The first click follows the anchor, user 3, and the follow record is stored for viewer
        // 2, not for the anchor.
        click(a, R.id.img_live_care_review);
        waitForToast("关注成功");
        waitFor(() -> follows(2, 3));
        assertFalse(follows(3, 3));

        click(a, R.id.img_live_care_review);
        waitForToast("您已取消关注");
        waitFor(() -> !follows(2, 3));

        click(a, R.id.liveshare_livingreview);
        // Item 0 of the share dialog is WEIXIN. The started activity wraps the sent intent in
        // EXTRA_INTENT, and its text ends in a link built from the userId and chatroomId extras.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForToast("WEIXIN 分享成功啦");
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("nowTv.html?userId=3&chatRoomId=room12"));
    }
}
