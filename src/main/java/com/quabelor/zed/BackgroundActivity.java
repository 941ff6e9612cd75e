/*
 * Shows a vertical list of four skins and, when a row is tapped, sets the device wallpaper from
 * that skin's image, reporting success or failure in a snackbar. onCreate builds the adapter with
 * the tap callback, attaches it to the RecyclerView, then fills it through loadRealItems and
 * finally requests a banner ad. The adapter owns the displayed list, and this activity only hands
 * it new items.
 */
package com.quabelor.zed;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quabelor.zed.models.SkinItem;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BackgroundActivity extends AppCompatActivity {
    private ImageRecyclerAdapter adapter;
    private final List<SkinItem> items = new ArrayList<>();
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backgroundactivity);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // The callback receives the SkinItem bound to the tapped row, so the wallpaper chosen
        // always matches what the user sees.
        adapter = new ImageRecyclerAdapter(new ImageRecyclerAdapter.OnItemClickedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClicked(SkinItem item) {
                final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    int wallpaperResource;
                    // Build.VERSION.SDK is the API level as a string, parsed here. On API 21 and
                    // above the regular background is used, below it the wide variant, so for
                    // Classic Zed on API 19 the wallpaper becomes wide_bg.
                    if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.LOLLIPOP) {
                        wallpaperResource = item.getPicBackg();
                    } else {
                        wallpaperResource = item.getPicLargeBackg();
                    }
                    // If this throws IOException, a failure snackbar is shown instead of the one
                    // below.
                    myWallpaperManager.setResource(wallpaperResource);

                    Snackbar mSnackbar = Snackbar.make(coordinatorLayout, R.string.toast, Snackbar.LENGTH_LONG);
                    View mView = mSnackbar.getView();
                    TextView mTextView = mView.findViewById(R.id.snackbar_text);
                    // The success snackbar is restyled by reaching its internal text view: green
                    // background, white centered text.
                    mView.setBackgroundColor(Color.parseColor("#FF014618"));
                    mTextView.setTextColor(Color.WHITE);
                    // setTextAlignment exists only from API 17, so older versions center the text
                    // through gravity instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        mTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    } else {
                        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    mSnackbar.show();

                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(coordinatorLayout, R.string.wallpaper_failed, Snackbar.LENGTH_LONG).show();
                }
            }
        });


        final RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows fade in and out over one second when items are added or removed.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(adapter);
        try {
            // A reflection failure here is only logged, and the list then stays empty.
            loadRealItems();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        loadBannerAd();

    }

    void loadRealItems() throws IllegalAccessException {

        final List<SkinItem> skinlist = new ArrayList<>();
        // The four arrays are parallel: index i in each forms one skin, so i = 2 gives pre2, "SKT
        // T1 Zed", skin_2 and wide_2. The loop bound 4 must match every array's length or indexing
        // fails.
        int[] pics = {R.drawable.pre, R.drawable.pre1, R.drawable.pre2, R.drawable.pre3};
        int[] backg = {R.drawable.skin_bg, R.drawable.skin_1, R.drawable.skin_2, R.drawable.skin_3};
        int[] largeback = {R.drawable.wide_bg, R.drawable.wide_1, R.drawable.wide_2, R.drawable.wide_3};
        String[] titles = {"Classic Zed", "Shockblade Zed", "SKT T1 Zed", "Project: Zed"};
        for (int i = 0; i < 4; i++) {
            SkinItem item = new SkinItem();
            item.setPicPreview(pics[i]);
            item.setTitle(titles[i]);
            item.setPicBackg(backg[i]);
            item.setPicLargeBackg(largeback[i]);
            // Every skin starts unselected, so no row's button is activated at first.
            item.setSelected(false);
            skinlist.add(item);
        }
        // The adapter must be changed on the UI thread. Called from onCreate, which already runs
        // there, the update happens at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.updateItems(skinlist);
            }
        });
    }


    /**
     * Counts drawable resources by name through reflection: each public field of R.drawable
     * starting with "skin_" adds one. Its static value is read with a null receiver. The four
     * skin_ ids above each count.
     */
    int getPictureCount() throws IllegalAccessException {
        Field[] fields = R.drawable.class.getFields();
        List<Integer> drawables = new ArrayList<>();
        for (Field f : fields) {
            if (f.getName().startsWith("skin_")) {
                drawables.add(f.getInt(null));
            }
        }
        return drawables.size();
    }


    private void loadBannerAd() {
        // The ad is only requested when a network is connected, so offline the AdView stays empty.
        if (checkInternet()) {
            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
    }

    private boolean checkInternet() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check short-circuits first, so isAvailable and isConnected are never called
        // when there is no active network.
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() &&
                conMgr.getActiveNetworkInfo().isConnected();
    }

}
