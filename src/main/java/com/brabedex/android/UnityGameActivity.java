/*
 * Covers the Unity view with an image picked by orientation and removes it three seconds later.
 * Pausing cancels the removal and releases the music, and resuming posts the removal again and
 * restarts music when first is true. A single static MediaPlayer is shared by the instance and
 * static methods.
 */
package com.brabedex.android;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.common.decrypt_string;
import com.unity3d.player.UnityPlayerActivity;
import com.ydtx.rhsdk.R;

import java.io.IOException;

public class UnityGameActivity extends UnityPlayerActivity {
    ImageView imageView;
    final static int HANDLER_MSG_CALLJAVA = 1000;
    /**
     * Bound to the main looper, so handleMessage and posted runnables run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_CALLJAVA: {
                    Helper.showBannerAd();
                    // The fullscreen ad follows five seconds later without holding the UI thread.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Helper.showFullscreenAd();
                        }
                    }, 5000);
                }
                break;
                default:
                    break;
            }
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (imageView != null) {
                mUnityPlayer.removeViewFromPlayer(imageView);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        // Portrait uses one drawable and every other orientation uses the other.
        int imageResource = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? R.drawable.tt_star : R.drawable.tt_splash_unmute;
        imageView.setImageResource(imageResource);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mUnityPlayer.addViewToPlayer(imageView,false);
        // onResume also posts this on launch, so the removal runs twice then.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling keeps a paused activity from changing its view; onResume posts the removal
        // again.
        handler.removeCallbacks(runnable);
        try {
            // Nulling the static player makes startMusic build a new one on the next resume.
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (imageView != null) {
            handler.postDelayed(runnable, 3000);
        }
        // Music starts only when first is true.
        if (first) {
            startMusic(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a player from a byte range of an asset and starts it at once; after an IOException
     * the player stays assigned but unprepared.
     */
    public void prepareMusic() {
        player = new MediaPlayer();
        assetManager = getAssets();
        String musicName = decrypt_string.decrypt(new int[]{3879,70,70,9,74,87,20});
        try {
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd(musicName);
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void stopMusic(Context context) {
        if(player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * Resumes an existing player, otherwise builds one from the asset. The completion listener
     * restarts playback and turns looping on, so the first play ends once and later plays loop.
     */
    public static void startMusic(Context context) {
        try {
            if(player != null) {
                player.start();
            } else {
                player = new MediaPlayer();
                // Only the Context's assets are used, so any Context works.
                assetManager = context.getAssets();
                String musicName = decrypt_string.decrypt(new int[]{1030,103,103,40,107,118,53});
                AssetFileDescriptor assetFileDescriptor = assetManager.openFd(musicName);
                player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                player.prepare();
                player.start();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        player.start();
                        player.setLooping(true);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so every activity instance and the static helpers share one player.
     */
    private static MediaPlayer player;
    private static AssetManager assetManager;
    /**
     * Public static flag that decides whether onResume starts music.
     */
    public static boolean first;
}
