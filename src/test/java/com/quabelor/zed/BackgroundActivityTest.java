/*
 * Robolectric tests that launch BackgroundActivity through its full lifecycle and drive its
 * recycler rows as a user would. Every test starts a fresh activity, then looks up rows by adapter
 * position. The tests check the preview drawables, which row is selected, the wallpaper set
 * through WallpaperManager, the snackbar text for success and failure, the picture count, and
 * whether the banner ad is requested for the current network state. The failure case swaps in a
 * nested shadow for one test only, through its Config annotation.
 */
package com.quabelor.zed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {

    private BackgroundActivity launch() {
        // setup() takes the activity through create, start, resume and visible, so the recycler is
        // laid out and its view holders exist before any lookup.
        return Robolectric.buildActivity(BackgroundActivity.class).setup().get();
    }

    private RecyclerView.ViewHolder row(BackgroundActivity activity, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // This gives null for a position that has no bound view, so the tests need all four rows
        // laid out on screen.
        return recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheFourSkinsInOrderWithTheFirstSelected() {
        BackgroundActivity activity = launch();
        int[] previews = {R.drawable.pre, R.drawable.pre1, R.drawable.pre2, R.drawable.pre3};
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            ImageView preview = (ImageView) row(activity, i).itemView.findViewById(R.id.iv_image);
            // getCreatedFromResId gives the resource the drawable was loaded from, which ties row
            // i to previews[i].
            assertEquals(previews[i], shadowOf(preview.getDrawable()).getCreatedFromResId());
            // Only row 0 is selected at launch.
            assertEquals(i == 0, row(activity, i).itemView.isSelected());
        }
    }

    @Test
    public void tappingARowSetsItsSkinAsWallpaperAndShowsTheSnackbar() {
        BackgroundActivity activity = launch();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);

        row(activity, 2).itemView.performClick();
        // Running the main looper's pending work makes the snackbar's text view findable before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wallpaperManager.hasResourceWallpaper(R.drawable.skin_2));
        TextView message = (TextView) activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.toast), message.getText().toString());

        row(activity, 1).itemView.performClick();
        assertTrue(wallpaperManager.hasResourceWallpaper(R.drawable.skin_1));
        // The assertFalse shows that the shadow keeps only the latest resource, so the second
        // click must replace skin_2 with skin_1.
        assertFalse(wallpaperManager.hasResourceWallpaper(R.drawable.skin_2));
    }

    /**
     * Every call to setResource(int, int) throws IOException here, which drives the activity's
     * failure snackbar; only the test that names this class in Config uses it.
     */
    @Implements(WallpaperManager.class)
    public static class RejectingWallpaperManager {
        @Implementation
        protected int setResource(int resid, int which) throws IOException {
            throw new IOException("rejected");
        }
    }

    @Test
    @Config(shadows = RejectingWallpaperManager.class)
    public void aRejectedWallpaperShowsTheFailureSnackbar() {
        BackgroundActivity activity = launch();
        row(activity, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = (TextView) activity.findViewById(R.id.snackbar_text);
        assertNotNull(message);
        assertEquals(activity.getString(R.string.wallpaper_failed), message.getText().toString());
    }

    @Test
    public void countsTheSkinPictures() throws IllegalAccessException {
        // The throws clause is there because getPictureCount declares IllegalAccessException.
        assertEquals(4, launch().getPictureCount());
    }

    @Test
    public void requestsTheBannerAdOnlyWithAConnectedNetwork() {
        // Robolectric's default connectivity reports a connected network, so the first launch
        // loads an ad.
        assertNotNull(((AdView) launch().findViewById(R.id.adView)).getAdRequest());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the next launch sees no connection and never calls loadAd,
        // so getAdRequest stays null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BackgroundActivity offline = launch();
        assertNull(((AdView) offline.findViewById(R.id.adView)).getAdRequest());
        // The list still fills offline, down to the last row.
        assertNotNull(row(offline, 3));
    }
}
