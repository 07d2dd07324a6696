package com.ki.kissdayvideostatus2018;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListofVideo extends AppCompatActivity {

    ListView videoListView;
    VideoAdapter videoAdapter;
    public static ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    TextView headerText;
    String category = "Rose_day";
    RelativeLayout gifLayout;
    public static String currentVideoUrl;
    public static String currentVideoTitle;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    private AdView adView;
    VideoLoadTask videoLoadTask;


    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_listof_video);
        adView=findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        videoListView = findViewById(R.id.listview);
        headerText = findViewById(R.id.header_txt);
        gifLayout = findViewById(R.id.gif_rel);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Light.ttf");
        headerText.setTypeface(typeface);
        headerText.setText(getIntent().getStringExtra("title"));
        if (headerText.getText().toString().equals("Rose Day Video Status")) {
            headerText.setBackgroundColor(Color.parseColor("#7f1b1b"));
            category = "Rose_day";
        } else if (headerText.getText().toString().equals("Propose Day Video Status")) {
            headerText.setBackgroundColor(Color.parseColor("#c30404"));
            category="Propose_day";
        } else if (headerText.getText().toString().equals("Chocolate Day Video Status")) {
            headerText.setBackgroundColor(Color.parseColor("#391907"));
            category="Chocolate_day";
        } else if (headerText.getText().toString().equals("Teddy Day Video Status")) {
            headerText.setBackgroundColor(Color.parseColor("#044d37"));
            category="Teddy_day";
        } else if (headerText.getText().toString().equals("Promise Day Video Status")) {
            headerText.setBackgroundColor(Color.parseColor("#2d2f7a"));
            category="Promise_day";
        } else if (headerText.getText().toString().equals("Hug Day Video Status")) {
            headerText.setBackgroundColor(Color.parseColor("#794207"));
            category="Hug_day";
        } else if (headerText.getText().toString().equals("Kiss Day Video Status")) {
            headerText.setBackgroundColor(Color.parseColor("#770b5a"));
            category="Kiss_day";
        } else if (headerText.getText().toString().equals("Valentine's Day Video Status")) {
            headerText.setBackgroundColor(Color.parseColor("#a4050a"));
            category="Valentine_day";
        }




        videoLoadTask = new VideoLoadTask();
        videoLoadTask.execute(new String[0]);


    }

    @Override
    protected void onDestroy() {
        // a task of a screen that is gone must not fill the list of the screen that follows it
        videoLoadTask.cancel(true);
        super.onDestroy();
    }


    public class VideoLoadTask extends AsyncTask {
        String videoUrl = "";
        String videoName = "";
        // filled in the background, handed to the shared list on the main thread
        ArrayList<VideoItem> loadedVideos = new ArrayList<VideoItem>();

        @Override
        protected void onPreExecute() {
            gifLayout.setVisibility(View.VISIBLE);
            videoList.clear();
            super.onPreExecute();
        }

        protected void showVideoList(String res) {
            super.onPostExecute(res);
            gifLayout.setVisibility(View.GONE);
            videoList.addAll(loadedVideos);
            if (res != null) {
                Toast.makeText(ListofVideo.this, res, Toast.LENGTH_SHORT).show();
            }

            Log.e("size_ofarray", String.valueOf(videoList.size()));
            videoAdapter = new VideoAdapter(ListofVideo.this, R.layout.listofsong, videoList);
            videoListView.setAdapter(videoAdapter);
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        protected String loadVideos(String... url) {
            List<BasicNameValuePair> list_key_value_pair = new ArrayList<BasicNameValuePair>();
            list_key_value_pair.add(new BasicNameValuePair("category", category));
            DefaultHttpClient httpclient = new DefaultHttpClient();


            CryptoHelper crypto = CryptoHelper.getInstance("Key", "Salt", new byte[16]);
            String weburl = crypto.decrypt("" +
                    "");

            HttpPost httppost = new HttpPost(weburl);
            httppost.setHeader("key", "YOUR_API_KEY");
            try {
                httppost.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(list_key_value_pair));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String failure = null;
            HttpResponse response = null;
            try {
                response = httpclient.execute(httppost);
            } catch (IOException e) {
                e.printStackTrace();
                failure = "Could not load the videos";
            }
            if (response != null) {
                HttpEntity httpEntity = response.getEntity();
                try {

                    String jsonresponce = EntityUtils.toString(httpEntity).trim();


                    JSONObject jsonObject = new JSONObject(jsonresponce);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        videoUrl = jsonObject1.getString("url");
                        videoName = jsonObject1.getString("name");

                        VideoItem videoitem = new VideoItem();
                        videoitem.setName(videoName);
                        videoitem.setUrl(videoUrl);
                        loadedVideos.add(videoitem);
                        Log.e("size_ofarray", String.valueOf(loadedVideos.size()));


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    failure = "Could not load the videos";
                } catch (JSONException e) {
                    e.printStackTrace();
                    failure = "Could not load the videos";
                }
                System.out.println("Response: " + response.getStatusLine());
            }
            httpclient.getConnectionManager().shutdown();
            return failure;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        protected Object doInBackground(Object[] objects) {
            return loadVideos((String[]) objects);

        }

        @Override

        protected void onPostExecute(Object o) {
            showVideoList((String) o);
        }
    }

    public class VideoAdapter extends ArrayAdapter {
        private List<VideoItem> videos = null;

        private int resourceId;

        private ArrayList<VideoItem> allVideos;

        Context context;

        private LayoutInflater inflater;


        public VideoAdapter(Context context, int resourceId, ArrayList<VideoItem> videos) {
            super(context, resourceId, videos);
            this.videos = videos;
            this.context = context;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.resourceId = resourceId;

            allVideos = new ArrayList<VideoItem>();
            this.allVideos.addAll(videos);
        }

        @Override
        public int getCount() {
            Log.e("size", String.valueOf(videos.size()));
            return videos.size();
        }

        @Override
        public Object getItem(int i) {
            return getVideo(i);
        }

        public VideoItem getVideo(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            VideoViewHolder holder = null;

            if (view == null) {
                holder = new VideoViewHolder();
                LayoutInflater li = LayoutInflater.from(this.context);
                view = li.inflate(R.layout.listofsong, null);
                holder.titleView = view.findViewById(R.id.song_name);
                holder.titleLayout = view.findViewById(R.id.song_name_rel);
                holder.thumbnailView = view.findViewById(R.id.song_image);
                view.setTag(holder);
            } else {
                holder = (VideoViewHolder) view.getTag();
            }

            holder.titleView.setText(videos.get(position).getName());


            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Courgette-Regular.ttf");
            holder.titleView.setTypeface(typeface);
            holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    currentVideoUrl = videoList.get(position).getUrl();
                    currentVideoTitle = videoList.get(position).getName();
                    showInterstitialAd();
                    Intent intent = new Intent(getApplicationContext(), Player.class);
                    startActivity(intent);
                }
            });


            return view;

        }

    }



    public static class VideoViewHolder {
        TextView titleView;
        RelativeLayout titleLayout;
        ImageView thumbnailView;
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


}
