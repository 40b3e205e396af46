/*
 * Records microphone audio for a web page. Tapping the play/pause control starts or stops a
 * MediaRecorder that writes AAC into a new file in the cache. A tick posted once a second on the
 * first time label moves the counter and the bar forward, and recording stops by itself at
 * MAX_SECONDS. Submit stops recording and, if a file exists and a web view was set, sends it a
 * JSON object with status and path before closing. The arrow stops and closes without sending.
 * onDestroyView also stops any active recording.
 */
package com.selrovel.core.utils.webjs;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrovel.core.R;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.core.utils.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 网页发起的录音：点按开始/停止，最长 60 秒，提交后把录音文件（JSON）回传给网页
 */
public class AudioDialog extends DialogFragment {

    /**
     * Also the bar's maximum, so each tick moves the bar one step.
     */
    private static final int MAX_SECONDS = 60;

    ImageView mIvArrow;
    TextView mTvSubmit;
    RelativeLayout mVTopContainer;
    TextView mTvDesText;
    ImageView mIvPlayPause;
    TextView mTvTime1;
    TextView mTvTime2;
    SeekBar mPbBar;

    private ZBWebView webView;
    private Unbinder unbinder;
    private MediaRecorder recorder;
    private File file;
    /**
     * Seconds recorded so far; it is reset on each start and drives both the label and the bar.
     */
    private int seconds;

    /**
     * Posts itself again every second while the label exists; the null check ends the chain once
     * ButterKnife has unbound the views.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showTime();
            if (seconds >= MAX_SECONDS) {
                stopRecord();
            } else if (mTvTime1 != null) {
                mTvTime1.postDelayed(this, 1000);
            }
        }
    };

    public static AudioDialog newInstance() {
        return new AudioDialog();
    }

    public AudioDialog setWebView(ZBWebView webView) {
        this.webView = webView;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_core_dialog_audio, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPbBar.setMax(MAX_SECONDS);
        // Disabled so the bar only shows elapsed time and can't be dragged.
        mPbBar.setEnabled(false);
        mTvTime2.setText(format(MAX_SECONDS));
        showTime();
        return view;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play_pause) {
            // A non-null recorder is the only "recording" state, so the same button starts and
            // stops.
            if (recorder == null) startRecord();
            else stopRecord();
        } else if (id == R.id.tv_submit) {
            // Stopping first finishes the file; stopRecord also clears file when the recording
            // held no data, and then nothing is sent.
            stopRecord();
            if (file != null && file.exists() && webView != null) {
                Map<String, String> result = new HashMap<>();
                result.put("status", "SUCCESS");
                result.put("path", file.getAbsolutePath());
                webView.callback_ltj_js_startRecord(JsonUtils.toJson(result));
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.iv_arrow) {
            stopRecord();
            dismissAllowingStateLoss();
        }
    }

    private void startRecord() {
        try {
            // Each attempt gets a new timestamped file; earlier recordings are not deleted here.
            file = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".aac");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start; a different order throws IllegalStateException.
            recorder.start();
            seconds = 0;
            showTime();
            mTvDesText.setText(R.string.module_core_recording);
            mTvTime1.postDelayed(tick, 1000);
        } catch (Exception e) {
            // On failure the recorder is released and both fields are cleared, so the next tap
            // starts over and submit sends nothing.
            if (recorder != null) recorder.release();
            recorder = null;
            file = null;
            mTvDesText.setText(R.string.module_core_record_failed);
        }
    }

    private void stopRecord() {
        if (recorder == null) return;
        // Cancels the pending tick so the counter stops at the current second.
        if (mTvTime1 != null) mTvTime1.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // 录音过短时没有数据
            file = null;
        }
        // Runs on every stop, including after a failed stop, so the native recorder is always
        // freed.
        recorder.release();
        recorder = null;
        if (mTvDesText != null) mTvDesText.setText(R.string.module_core_record_done);
    }

    private void showTime() {
        if (mTvTime1 == null) return;
        mTvTime1.setText(format(seconds));
        mPbBar.setProgress(seconds);
    }

    private static String format(int s) {
        // Minutes and seconds, two digits each: 60 gives "01:00" and 7 gives "00:07".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onDestroyView() {
        // Runs before unbinding so the view fields that stopRecord uses are still set.
        stopRecord();
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
