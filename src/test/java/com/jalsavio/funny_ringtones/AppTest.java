/*
 * Robolectric tests drive RingsActivity and StartActivity through their views. setUp records each
 * MediaPlayer as it is created, so tests check a player's state and sound by creation order. The
 * row helper binds any adapter position into a fresh holder, so rows can be clicked without
 * scrolling. The tests cover navigation, the 103-row list, switching sounds, native ads merged
 * after a delay, and stopping playback when leaving the list.
 */
package com.jalsavio.funny_ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import ch.appsstudioamazing.funny.ringtionfree.R;

import com.facebook.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private RingsActivity activity;

    @Before
    public void setUp() {
        // Gives every data source default media info, so the shadow player can prepare and start
        // any ringtone resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // A player's index in this list is its creation order: 0 is the first player made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.buildActivity(RingsActivity.class).setup().get();
    }

    private RecyclerView rv() {
        return activity.findViewById(R.id.rv);
    }

    private RecyclerView.Adapter adapter() {
        return rv().getAdapter();
    }

    /**
     * Binds directly instead of through layout, so positions far offscreen can be reached; the
     * holder is never attached.
     */
    private TextView row(int position) {
        RecyclerView.ViewHolder holder = adapter().createViewHolder(rv(), 0);
        adapter().bindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    private void assertState(int player, State state, int sound) {
        assertEquals(state, shadowOf(players.get(player)).getState());
        assertEquals(sound, shadowOf(players.get(player)).getSourceResId());
    }

    private void assertOpened(Activity from, Class<?> to) {
        // Reads the intent captured by the shadow; no activity is actually launched.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        assertOpened(start, RingsActivity.class);
    }

    @Test
    public void browse() {
        // No ads yet: the ad load has not had its delay.
        assertEquals(103, adapter().getItemCount());
        // Checks the child laid out on screen, unlike the row helper.
        assertEquals("Funny Ringtone 1", ((TextView) rv().getChildAt(0)).getText().toString());
        for (int i = 0; i < 103; i++) {
            assertEquals("Funny Ringtone " + (i + 1), row(i).getText().toString());
        }
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.bannerAdContainer)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void play() {
        row(0).performClick();
        assertState(0, State.STARTED, R.raw.ringtone1);
        row(4).performClick();
        // The second click stops and releases the first player, which reaches END, and creates a
        // second player.
        assertState(0, State.END, R.raw.ringtone1);
        assertState(1, State.STARTED, R.raw.ringtone5);
    }

    @Test
    public void nativeAds() {
        row(0).performClick();
        // Idling the main looper for one second lets the delayed ad load complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertState(0, State.END, R.raw.ringtone1);
        // 103 ringtones plus five ads, one after every twentieth ringtone.
        assertEquals(108, adapter().getItemCount());
        assertEquals(1, rv().getItemDecorationCount());
        assertEquals("Sponsored ad 1", row(20).getText().toString());
        // Position 107 is ringtone index 102, shifted by the five ads.
        assertEquals("Funny Ringtone 103", row(107).getText().toString());
        row(20).performClick();
        // Ad rows have no click listener, so no new player is created.
        assertEquals(1, players.size());
        row(21).performClick();
        // Position 21 is ringtone index 20, just after the first ad.
        assertState(1, State.STARTED, R.raw.ringtone21);
    }

    @Test
    public void back() {
        row(0).performClick();
        activity.onBackPressed();
        assertState(0, State.END, R.raw.ringtone1);
        assertOpened(activity, StartActivity.class);
        // A new activity is built because the first is finishing; its player is the second one
        // created, so its index is 1.
        activity = Robolectric.buildActivity(RingsActivity.class).setup().get();
        row(1).performClick();
        // The toolbar's home item must stop playback and reopen the start screen, as back does.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertState(1, State.END, R.raw.ringtone2);
        assertOpened(activity, StartActivity.class);
    }
}
