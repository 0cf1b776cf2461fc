/*
 * Fills a progress bar from a background task and then opens Main_Menu_Act. SplashProgressTask
 * counts from mCurrentProgress up toward TIME_IN_SPLASH in steps of TIME_INCR_COUNTER, sleeping
 * TIME_THREAD_WAIT ms per step and publishing each value to the bar on the UI thread;
 * onPostExecute then launches the next activity. mCurrentProgress is shared by the task and the
 * activity and is saved in the instance state, so a recreated activity continues where the last
 * one stopped. mTask is null whenever no task is running, and onResume starts one in that case.
 */
package com.TalneRel.hiddencamerafounder.camedetection;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Splash_act extends AppCompatActivity {
    public static final String TAG = "Splash_act";

    /** The __time during splash screen */
    public static final int TIME_IN_SPLASH = 200;

    /** The __time increment counter __time_period */
    public static final int TIME_INCR_COUNTER = 3;

    /** 
     *  wait __timeThread __wait_period 
     * In Milli Second, 1 Sec = 1000 Milli Second 
     */
    public static final int TIME_THREAD_WAIT = 65;

    private static final String KEY_CURRENT_PROGRESS = "KEY_CURRENT_PROGRESS";
    private SplashProgressTask mTask;
    /**
     * Written on the task's background thread and read on the UI thread in onSaveInstanceState and
     * onProgressUpdate.
     */
    public int mCurrentProgress;

    /** final activity */
    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_act);

        // final activity
        fa = this;

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar_splash);
        progressBar.setMax(TIME_IN_SPLASH);
        TextView tv = (TextView) findViewById(R.id.splash_tv_msg);
        tv.setVisibility(View.GONE); // Comment this line if you want to display before and after time stamp

        if (savedInstanceState != null) {
            mCurrentProgress = savedInstanceState.getInt(KEY_CURRENT_PROGRESS);
        }
        
        // Because a task already exists after onCreate, the first onResume sees mTask non-null and
        // does not start a second task.
        mTask = new SplashProgressTask(progressBar, tv);
        mTask.execute("Hello"); // Change string if needed
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_PROGRESS, mCurrentProgress);
        // The running task is cancelled here; a new instance, or this one when it resumes, starts a
        // fresh task from the saved progress.
        cancelTask();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTask == null) {
            mTask = new SplashProgressTask((ProgressBar) findViewById(R.id.progressbar_splash),
                    (TextView) findViewById(R.id.splash_tv_msg));
            mTask.execute("Hello");
        }
    }

    @Override
    protected void onDestroy() {
        cancelTask();
        fa = null;
        super.onDestroy();
    }

    private void cancelTask() {
        if (mTask != null && !mTask.isCancelled()) {
            mTask.cancel(true);
        }
        // Clearing the reference even when the task was already cancelled is what lets onResume
        // start a fresh one.
        mTask = null;
    }

    private void launchMainActivity() {
        Intent intent = new Intent();
        
        /** Destination activity */
        intent.setClass(getApplicationContext(), Main_Menu_Act.class);
        startActivity(intent);
    }

    class SplashProgressTask extends AsyncTask<String, Integer, Integer> {
        private ProgressBar mBar;
        private TextView mTvMsg;
        private String mMessage;
        
        public SplashProgressTask(ProgressBar pBar, TextView pMsg) {
            mBar = pBar;
            mTvMsg = pMsg;
            // The string resource is used as a format with one integer argument, the remaining
            // progress units.
            mMessage = getResources().getString(R.string.splash_tv_msg);
            
            Log.d(TAG, "SplashProgressTask() -:- mMessage ==> " + mMessage);
        }
        
        @Override
        protected Integer doInBackground(String... params) {
            // The passed string has no effect on the work.
            performTask();
            return 100;
        }

        @Override
        protected void onPostExecute(Integer result) {
            launchMainActivity();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            mBar.setProgress(values[0]);
            
            Log.d(TAG, "onProgressUpdate() -:- mCurrentProgress ==> " + mCurrentProgress
                    + " -:- mMessage ==> " + mMessage);
            // Shows TIME_IN_SPLASH minus the shared progress, for example 150 gives 50; the shared
            // field may already be ahead of values[0].
            mTvMsg.setText(String.format(mMessage, (TIME_IN_SPLASH - mCurrentProgress)));
        }
        
        private void performTask() {
            // Example: starting from 0, it publishes 0, 3, ..., 198, which is 67 steps of 65 ms,
            // about 4.4 s, so the bar stops at 198 of 200. Resuming from a saved 99 runs 34 steps.
            for (int progress = mCurrentProgress; progress < TIME_IN_SPLASH; progress += TIME_INCR_COUNTER) {
                // Once cancelled, the loop still runs to its end but skips publishing and
                // sleeping, so it finishes at once.
                if (!isCancelled()) {
                    mCurrentProgress = progress;
                    publishProgress(progress);
                    try {
                        // cancel(true) interrupts this thread, which ends the current sleep early
                        // through the catch below.
                        Thread.sleep(TIME_THREAD_WAIT);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
