/*
 * Plays a video from a URL on a SurfaceView stretched to the full display and keeps a SeekBar in
 * step with it. The player is built in preparePlayer when the surface is created and released when
 * the surface is destroyed. A Timer runs ProgressPollTask each second, which posts to
 * ProgressHandler to move the seek bar, and buffering percentages feed the secondary progress.
 * play needs preparePlayer to have built mediaPlayer first, and release ends both the player and
 * the polling.
 */
package com.zennorio.mobile.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.zennorio.mobile.core.ErrorLogReporter;
import com.zennorio.mobile.core.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
    private Context context;
    /**
     * Nulled on release and on surface destruction; ProgressPollTask and ProgressHandler check it
     * for null before use.
     */
    public MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int videoWidth;
    private String url;
    private int videoHeight;

    /**
     * Replaced on each surfaceCreated, since a cancelled Timer can't schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Scheduled only by the constructor; surfaceCreated schedules a fresh ProgressPollTask, since
     * a TimerTask can't be scheduled twice.
     */
    TimerTask progressTask = new ProgressPollTask(this);
    SeekBar seekBar;

    /**
     * Created with the Looper of the thread that builds VideoPlayer, so seek bar updates run on
     * that thread.
     */
    Handler progressHandler = new ProgressHandler(this);

    /**
     * NewApi is suppressed for Display.getRealSize, which needs API level 17.
     */
    @SuppressLint("NewApi")
    public VideoPlayer(SurfaceView surfaceView, SeekBar seekBar, Context context, String url) {
        this.seekBar = seekBar;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // The push-buffer type matters only on old platform versions; newer ones set it
        // themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.url = url;
        this.context = context;
        // The cast requires the SurfaceView to sit in a FrameLayout. getRealSize gives the full
        // display, including system bar areas.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        Display display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        // Polling starts at once and runs every 1000 ms, before any player exists; the task skips
        // while mediaPlayer is null.
        timer.schedule(progressTask, 0L, 1000L);
    }

    /**
     * Throws NullPointerException if called before preparePlayer or after release.
     */
    public void play() {
        mediaPlayer.start();
    }

    /**
     * Builds a fresh MediaPlayer on the current surface, loads the URL with a blocking prepare()
     * and turns on looping without starting playback. Any failure is logged and sent to
     * ErrorLogReporter.
     */
    public void preparePlayer() {
        try {
            // A player left by an error or an earlier surface is released before it is replaced.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this.url);
            mediaPlayer.prepare();
            // The error listener is attached only after prepare succeeds, so a failed prepare ends
            // in the catch block instead of VideoErrorListener.
            mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            Logger.logWithTag("mediaPlayer_error", e.getLocalizedMessage());
            new ErrorLogReporter(this.context, e);
            e.printStackTrace();
        }

    }

    /**
     * Stop, reset, then release, and cancel the polling timer. Setting the field to null afterwards
     * makes the handler skip further updates.
     */
    public void release() {
        timer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Throws NullPointerException before the player is built or after it is released.
     */
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100, so the secondary bar fills completely only when the seek
        // bar's max is 100.
        this.seekBar.setSecondaryProgress(percent);
        if (mediaPlayer.getDuration() / 10 == 0) {
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The video size is only known once the source is prepared; here it is stored and logged.
        this.videoWidth = this.mediaPlayer.getVideoWidth();
        this.videoHeight = this.mediaPlayer.getVideoHeight();
        Logger.logWithTag("视频尺寸LLLL", "宽：：" + this.videoWidth + "   高：：" + this.videoHeight);
        if (this.videoHeight != 0) {
        }

        Logger.logWithTag("mediaPlayer", "onPrepared");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.logWithTag("mediaPlayer", "surface changed");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Polling restarts with the surface; surfaceDestroyed and release cancel it.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new ProgressPollTask(this), 0L, 1000L);
        // preparePlayer runs here because it hands surfaceHolder to the player, which needs an
        // existing surface.
        this.preparePlayer();
        Logger.logWithTag("mediaPlayer", "surface created");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.logWithTag("mediaPlayer", "surface destroyed");
        // Polling stops, and the player is released whether playing, paused or only prepared. The
        // field becomes null so nothing touches it.
        timer.cancel();
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

    }
}
