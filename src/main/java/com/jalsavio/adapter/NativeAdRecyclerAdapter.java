/*
 * Builds the list of rows for a RecyclerView: one row per ringtone name and, when ads are loaded,
 * a native ad after every twentieth name. Each row binds to a TextView showing either the ringtone
 * name or the ad headline. Clicking a ringtone row stops any current playback and plays raw
 * resource "ringtone<n>" through one static MediaPlayer shared by every adapter instance.
 * stopPlayer releases that player and can also be called from outside.
 */
package com.jalsavio.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.appsstudioamazing.funny.ringtionfree.R;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

public class NativeAdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * With 103 names and ads loaded, ads follow indices 19, 39, 59, 79 and 99, giving 108 rows
     * with ads at positions 20, 41, 62, 83 and 104.
     */
    private static final int AD_EVERY = 20;

    /**
     * Static, so stopPlayer can reach it without an adapter instance, and a new click always ends
     * the previous sound first.
     */
    private static MediaPlayer player;

    private final Context context;
    private final ArrayList<String> list;
    // Ringtone rows hold their index in list, ad rows their NativeAd.
    private final ArrayList<Object> rows = new ArrayList<>();

    public NativeAdRecyclerAdapter(Activity activity, Context context, ArrayList<String> list,
                                   NativeAdsManager nativeAdsManager, Boolean adsLoaded) {
        this.context = context;
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            rows.add(i);
            // adsLoaded is unboxed here, so it must not be null.
            if (adsLoaded && (i + 1) % AD_EVERY == 0) {
                // Ads are taken only here, so the row list stays fixed after construction.
                rows.add(nativeAdsManager.nextNativeAd());
            }
        }
    }

    /**
     * Nulling the field after release makes repeated calls do nothing and forces the next click to
     * create a fresh player.
     */
    public static void stopPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ring_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The ring_item layout's root must be a TextView, or this cast fails.
        TextView view = (TextView) holder.itemView;
        Object row = rows.get(position);
        if (row instanceof NativeAd) {
            view.setText(((NativeAd) row).getAdHeadline());
            // Holders are recycled, so an ad row must drop the listener a ringtone row may have
            // left on the view.
            view.setOnClickListener(null);
            return;
        }
        // The lambda captures this index, so a click plays the ringtone the row was bound to.
        int index = (Integer) row;
        view.setText(list.get(index));
        view.setOnClickListener(v -> {
            stopPlayer();
            // The resource is found by name: index 4 gives "ringtone5".
            player = MediaPlayer.create(context, context.getResources()
                    .getIdentifier("ringtone" + (index + 1), "raw", context.getPackageName()));
            player.start();
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
