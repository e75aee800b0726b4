/*
 * Shows a scrolling list of ringtone titles in a RecyclerView, with a banner ad above it and
 * native ads mixed into the list by NativeAdRecyclerAdapter. onCreate places the banner, starts
 * loading native ads and builds a first adapter with adsLoaded false. When the native ads arrive,
 * onAdsLoaded refills the same shared title list and sets a new adapter with adsLoaded true. Every
 * path away from the screen stops the adapter's static player first, then opens StartActivity and
 * finishes this activity.
 */
package com.jalsavio.funny_ringtones;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import ch.appsstudioamazing.funny.ringtionfree.R;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.jalsavio.adapter.NativeAdRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class RingsActivity extends AppCompatActivity implements NativeAdsManager.Listener {

    /**
     * Layout container that receives the banner AdView in onCreate.
     */
    private RelativeLayout bannerAdContainer;

    /**
     * Created in onCreate and released in onDestroy.
     */
    @Nullable
    private AdView bannerAdView;

    /**
     * Requests up to 5 native ads and is handed to each adapter so it can place them among the
     * rows; this activity is its listener.
     */
    private NativeAdsManager mNativeAdsManager;

    RecyclerView rv;
    /**
     * Backing list shared by both adapter builds; it is cleared before each refill, so it holds
     * exactly the titles once rather than accumulating copies.
     */
    ArrayList<String> arrayList = new ArrayList<>();

    private final String[] title = new String[]{
            "Funny Ringtone 1", "Funny Ringtone 2",
            "Funny Ringtone 3", "Funny Ringtone 4",
            "Funny Ringtone 5", "Funny Ringtone 6",
            "Funny Ringtone 7", "Funny Ringtone 8",
            "Funny Ringtone 9", "Funny Ringtone 10",
            "Funny Ringtone 11", "Funny Ringtone 12",
            "Funny Ringtone 13", "Funny Ringtone 14",
            "Funny Ringtone 15", "Funny Ringtone 16",
            "Funny Ringtone 17", "Funny Ringtone 18",
            "Funny Ringtone 19", "Funny Ringtone 20",
            "Funny Ringtone 21", "Funny Ringtone 22",
            "Funny Ringtone 23", "Funny Ringtone 24",
            "Funny Ringtone 25", "Funny Ringtone 26",
            "Funny Ringtone 27", "Funny Ringtone 28",
            "Funny Ringtone 29", "Funny Ringtone 30",
            "Funny Ringtone 31", "Funny Ringtone 32",
            "Funny Ringtone 33", "Funny Ringtone 34",
            "Funny Ringtone 35", "Funny Ringtone 36",
            "Funny Ringtone 37", "Funny Ringtone 38",
            "Funny Ringtone 39", "Funny Ringtone 40",
            "Funny Ringtone 41", "Funny Ringtone 42",
            "Funny Ringtone 43", "Funny Ringtone 44",
            "Funny Ringtone 45", "Funny Ringtone 46",
            "Funny Ringtone 47", "Funny Ringtone 48",
            "Funny Ringtone 49", "Funny Ringtone 50",
            "Funny Ringtone 51", "Funny Ringtone 52",
            "Funny Ringtone 53", "Funny Ringtone 54",
            "Funny Ringtone 55", "Funny Ringtone 56",
            "Funny Ringtone 57", "Funny Ringtone 58",
            "Funny Ringtone 59", "Funny Ringtone 60",
            "Funny Ringtone 61", "Funny Ringtone 62",
            "Funny Ringtone 63", "Funny Ringtone 64",
            "Funny Ringtone 65", "Funny Ringtone 66",
            "Funny Ringtone 67", "Funny Ringtone 68",
            "Funny Ringtone 69", "Funny Ringtone 70",
            "Funny Ringtone 71", "Funny Ringtone 72",
            "Funny Ringtone 73", "Funny Ringtone 74",
            "Funny Ringtone 75", "Funny Ringtone 76",
            "Funny Ringtone 77", "Funny Ringtone 78",
            "Funny Ringtone 79", "Funny Ringtone 80",
            "Funny Ringtone 81", "Funny Ringtone 82",
            "Funny Ringtone 83", "Funny Ringtone 84",
            "Funny Ringtone 85", "Funny Ringtone 86",
            "Funny Ringtone 87", "Funny Ringtone 88",
            "Funny Ringtone 89", "Funny Ringtone 90",
            "Funny Ringtone 91", "Funny Ringtone 92",
            "Funny Ringtone 93", "Funny Ringtone 94",
            "Funny Ringtone 95", "Funny Ringtone 96",
            "Funny Ringtone 97", "Funny Ringtone 98",
            "Funny Ringtone 99", "Funny Ringtone 100",
            "Funny Ringtone 101", "Funny Ringtone 102",
            "Funny Ringtone 103"
    };
    /**
     * Stays false for the adapter built in onCreate and becomes true only in onAdsLoaded, which
     * tells the second adapter that native ads are available.
     */
    Boolean adsLoaded = false;


    @Override
    public void onAdsLoaded() {

        // The callback only rebuilds the list once the manager reports its ads as loaded.
        if (mNativeAdsManager.isLoaded()) {

            // Playback belongs to the static player in the adapter, so it is stopped before the
            // current adapter is replaced.
            NativeAdRecyclerAdapter.stopPlayer();
            // Without the clear, addAll would append a second copy of every title to the list left
            // by getRingtones.
            arrayList.clear();

            arrayList.addAll(Arrays.asList(title));
            adsLoaded = true;

            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                    DividerItemDecoration.VERTICAL);
            // Only added when getRingtones has not added one already.
            if (rv.getItemDecorationCount() == 0) rv.addItemDecoration(dividerItemDecoration);

            // Same list and manager as in getRingtones, but now with adsLoaded true.
            NativeAdRecyclerAdapter adapter = new NativeAdRecyclerAdapter(RingsActivity.this, getApplicationContext(), arrayList, mNativeAdsManager,adsLoaded);
            rv.setAdapter(adapter);
        }
    }


    /**
     * Load errors are ignored, so the list keeps the adapter that getRingtones built with
     * adsLoaded false.
     */
    @Override
    public void onAdError(AdError adError) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rings_activity);

        bannerAdContainer = findViewById(R.id.bannerAdContainer);

        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // The banner's placement id comes from a string resource, and its height is fixed at 50.
        bannerAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        bannerAdContainer.addView(bannerAdView);

        bannerAdView.loadAd();


        // The 5 is the number of native ads requested for the list.
        mNativeAdsManager = new NativeAdsManager(getApplicationContext(), getString(R.string.fb_native), 5);

        mNativeAdsManager.loadAds();
        mNativeAdsManager.setListener(this);


        // rv must be assigned before getRingtones runs, because that method sets the layout
        // manager and adapter on it.
        rv = findViewById(R.id.rv);
        getRingtones();
    }


    /**
     * Builds the first version of the list before any native ads are loaded; it adds a divider
     * without checking, so onAdsLoaded checks the decoration count to avoid stacking a second one.
     */
    private void getRingtones() {

        arrayList.clear();
        arrayList.addAll(Arrays.asList(title));

        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                DividerItemDecoration.VERTICAL);
        rv.addItemDecoration(dividerItemDecoration);
        NativeAdRecyclerAdapter adapter = new NativeAdRecyclerAdapter(RingsActivity.this, getApplicationContext(), arrayList,mNativeAdsManager, adsLoaded);
        rv.setAdapter(adapter);

    }


    @Override
    public void onBackPressed() {
        // The system back press takes the same exit path as the toolbar's home button.
        onBackClick();
    }

    public void onBackClick() {
        // Stops playback so that no ringtone keeps playing after the screen is left, then opens
        // StartActivity and finishes this one.
        NativeAdRecyclerAdapter.stopPlayer();

            startActivity(new Intent(this, StartActivity.class));
            finish();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The toolbar's home button is handled like back; any other item goes to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackClick();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner created in onCreate.
        bannerAdView.destroy();
        finish();
    }

}
