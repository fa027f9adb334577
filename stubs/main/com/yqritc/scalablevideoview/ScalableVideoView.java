// Stands in for com.yqritc.scalablevideoview.ScalableVideoView (no registry serves that library): a
// TextureView that plays a raw video resource through a MediaPlayer, looping when asked, scaled to
// fill the view without distortion (centre crop). Only the members the app calls are here.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ScalableVideoView extends TextureView
        implements TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {
    private MediaPlayer mediaPlayer;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    /** Plays the video stored as the raw resource id; the file must be stored uncompressed. */
    public void setRawData(int id) throws IOException {
        AssetFileDescriptor afd = getResources().openRawResourceFd(id);
        try {
            player().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            afd.close();
        }
    }

    public void setLooping(boolean looping) {
        player().setLooping(looping);
    }

    /** Prepares the player in the background; the listener receives it once it can start. */
    public void prepare(MediaPlayer.OnPreparedListener listener) {
        player().setOnPreparedListener(listener);
        player().prepareAsync();
    }

    private MediaPlayer player() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnVideoSizeChangedListener(this);
            SurfaceTexture texture = getSurfaceTexture();
            if (texture != null) {
                mediaPlayer.setSurface(new Surface(texture));
            }
        }
        return mediaPlayer;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surface));
            scaleVideo(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) {
            scaleVideo(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        scaleVideo(width, height);
    }

    // The texture is stretched to the view's bounds; this matrix undoes the stretch and scales the
    // video uniformly until it covers the view, centred.
    private void scaleVideo(int videoWidth, int videoHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
