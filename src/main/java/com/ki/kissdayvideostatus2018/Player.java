package com.ki.kissdayvideostatus2018;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Player extends AppCompatActivity {

    ImageView downloadButton,shareButton;
    String savePath = "/sdcard/Video/";
    public static final int progress_bar_type = 0;
    TextView headerText;
    ProgressDialog progressDialog;
    String videoUrl= ListofVideo.currentVideoUrl;
    private long downloadId;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    private AdView adView;

    @Override
    protected void onCreate(Bundle saveBundle){
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_player);
        adView=findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        downloadButton=findViewById(R.id.dwnlad);
        shareButton=findViewById(R.id.share);
        headerText = findViewById(R.id.header_txt);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Light.ttf");
        headerText.setTypeface(typeface);

        JZVideoPlayerStandard jzvd = findViewById(R.id.videoplayer);
        jzvd.setUp(ListofVideo.currentVideoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitialAd();
                Toast.makeText(Player.this, "Download Start",Toast.LENGTH_SHORT).show();
                Uri uri = Uri.parse(videoUrl);
                downloadId = startDownload(uri, view);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DownloadTask().execute(new String[]{ListofVideo.currentVideoUrl});
            }
        });
    }
    private long startDownload(Uri uri, View anchorView) {
        DownloadManager.Request request = new DownloadManager.Request(uri);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        String videoTitle = ListofVideo.currentVideoTitle;
        request.setTitle(videoTitle);
        request.setDescription(" ");
        String dir = "Diwali Video";
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, dir + "/" + toFileName(videoTitle)+".mp4");
        return	downloadManager.enqueue(request);
    }

    private static String toFileName(String title) {
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }

    public void showInterstitialAd(){
        interstitialAd= new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAd();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            private void showAd() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }



    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type: // we set this to 0
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file. Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    class DownloadTask extends AsyncTask {

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            showDialog(progress_bar_type);
        }

        @Override
        protected Object doInBackground(Object[] aurl) {
            return downloadFile((String[]) aurl);
        }
        protected String downloadFile(String... aurl) {
            int count;

            try {

                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();

                String path = Environment.getExternalStorageDirectory() + "/videostatus.mp4";
                // input stream to read file - with 8k buffer,
                // Output stream to write file; both are closed on leaving the block, also on an error
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(path)) {

                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress(new String[]{""+(int)((total*100)/lenghtOfFile)});

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                }
                return path;

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;

        }
        protected void updateProgress(String... progress) {
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((String[]) values);
        }

        protected void shareVideo(String s) {
            // dismiss the dialog once the download has ended, done or failed
            dismissDialog(progress_bar_type);
            if (s == null) {
                Toast.makeText(Player.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }

            String path = Environment.getExternalStorageDirectory().toString() + "/" + "videostatus.mp4";
            Intent share = new Intent(Intent.ACTION_SEND);
            Uri uri = Uri.fromFile(new File(path));
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share Video Status"));
        }

        @Override
        protected void onPostExecute(Object s) {
            shareVideo((String) s);
        }




    }
}
