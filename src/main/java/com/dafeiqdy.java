package com;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class dafeiqdy extends Activity {
    private static String configUrl = null;
    LinearLayout onebtn;
    LinearLayout twobtn;
    LinearLayout threebtn;
    boolean oneVisible, twoVisible, threeVisible;
    TextView hint;
    TextView one, two, three;
    static String topText, bottomText, oneText, twoText, threeText;
    int oneType, twoType, threeType;
    String oneLink, twoLink, threeLink, oneGroup, twoGroup, threeGroup;
    View view;
    ViewGroup viewGroup;
    static String targetClassName;
    JSONObject jsonObject;
    static boolean neverShow;
    // Marker files in the external cache dir that let later launches skip the promo screen
    static File neverShowFlagFile;
    static File shareDoneFlagFile;
    static boolean shareDoneFlagExists;
    static boolean shareEnabled;
    static String shareMessage;
    static int shareLimit;
    static int shareCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GradientDrawable transparentDrawable = new GradientDrawable();
        transparentDrawable.setColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(transparentDrawable);
        configUrl = readUrlAsset();
        targetClassName = readActAsset();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean networkAvailable = info != null && info.isAvailable();

        if (networkAvailable) {
            fetchConfig();
            exitOnVpn();
            neverShowFlagFile = new File(getExternalCacheDir() + "/zxcs");
            shareDoneFlagFile = new File(getExternalCacheDir() + "/sss");
            shareDoneFlagExists = shareDoneFlagFile.exists();
            setFinishOnTouchOutside(false);
        } else {
            start();
        }
    }

    private String readActAsset() {
        BufferedReader br = null;
        StringBuffer sb = null;
        String line = null;
        try {
            InputStream is = getAssets().open("act");
            br = new BufferedReader(new InputStreamReader(is));
            sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();
    }

    private String readUrlAsset() {
        BufferedReader br = null;
        StringBuffer sb = null;
        String line = null;
        try {
            InputStream is = getAssets().open("url");
            br = new BufferedReader(new InputStreamReader(is));
            sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();
    }

    private static void exitOnVpn() {
        Enumeration<NetworkInterface> networkInterfaces = null;
        try {
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
            try {
                if (networkInterface.isUp()
                        && networkInterface.getInterfaceAddresses().size() != 0) {
                    if ("tun0".equals(networkInterface.getName())
                            || "ppp0".equals(networkInterface.getName())) {
                        System.exit(0);
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
    }

    private void showPromoView() {
        viewGroup = new LinearLayout(this);
        view = LayoutInflater.from(this).inflate(readXmlAsset(), viewGroup);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0x7E808284);
        drawable.setCornerRadius(90f);
        drawable.setStroke(1, Color.WHITE);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        ImageView imageView = view.findViewWithTag("img");
        TextView top = view.findViewWithTag("top");
        TextView bottom = view.findViewWithTag("bottom");
        hint = view.findViewWithTag("hint");
        one = view.findViewWithTag("one");
        two = view.findViewWithTag("two");
        three = view.findViewWithTag("three");
        onebtn = view.findViewWithTag("onebtn");
        twobtn = view.findViewWithTag("twobtn");
        threebtn = view.findViewWithTag("threebtn");
        updateButtonVisibility();
        onebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionClicked(1);
            }
        });
        twobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionClicked(2);
            }
        });
        threebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionClicked(3);
            }
        });
        LinearLayout bottomlayout = view.findViewWithTag("bottomlayout");
        try {
            imageView.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("img")));
            bottomlayout.setBackground(drawable);
            top.setText(topText);
            bottom.setText(bottomText);
            one.setText(oneText);
            two.setText(twoText);
            three.setText(threeText);
            if (shareDoneFlagExists)
                showEnterLabel();
            imageView.startAnimation(rotateAnimation);
            setContentView(viewGroup);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateButtonVisibility() {
        View view1 = view.findViewWithTag("view1");
        View view2 = view.findViewWithTag("view2");
        if (!oneVisible) {
            onebtn.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        if (!twoVisible) {
            twobtn.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        if (!threeVisible) {
            threebtn.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        if (!oneVisible && !twoVisible) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else if (!oneVisible && !threeVisible) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else if (!twoVisible && !threeVisible) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }

    public void openQqScan(String groupId) {
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + groupId));
        startActivity(intent);
    }

    public void shareToQq() {
        if (neverShow) {
            try {
                neverShowFlagFile.createNewFile();
                if (shareEnabled) {
                    if (shareDoneFlagExists != true) {
                        if (shareCount < shareLimit) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName componentName = new ComponentName("com.tencent.mobileqq",
                                    "com.tencent.mobileqq.activity.JumpActivity");
                            intent.setComponent(componentName);
                            startActivity(intent);
                            shareCount++;
                            hint.setText("你已分享" + shareCount + "次");
                            if (shareCount == shareLimit) {
                                showEnterLabel();
                            }
                        } else {
                            shareDoneFlagFile.createNewFile();
                            start();
                        }
                    } else {
                        start();
                    }
                } else {
                    neverShowFlagFile.createNewFile();
                    start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (shareEnabled) {
                if (shareDoneFlagExists != true) {
                    if (shareCount < shareLimit) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName componentName = new ComponentName("com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.JumpActivity");
                        intent.setComponent(componentName);
                        startActivity(intent);
                        shareCount++;
                        hint.setText("你已分享" + shareCount + "次");
                        if (shareCount == shareLimit) {
                            showEnterLabel();
                        }
                    } else {
                        try {
                            shareDoneFlagFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        start();
                    }
                } else {
                    start();
                }
            } else {
                start();
            }
        }
    }

    private void showEnterLabel() {
        if (oneType == 2) {
            one.setText("进入软件");
        } else if (twoType == 2) {
            two.setText("进入软件");
        } else if (threeType == 2) {
            three.setText("进入软件");
        }
    }

    public void openLink(String link) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(link));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    private XmlPullParser readXmlAsset() {
        XmlPullParser xmlResourceParser = null;
        try {
            xmlResourceParser = getAssets().openXmlResourceParser("assets/a");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return xmlResourceParser;
    }

    public void start() {
        Intent intent = new Intent();
        try {
            intent.setClass(this, Class.forName(targetClassName));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void fetchConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(configUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    String line;
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuffer sb = new StringBuffer();
                    try {
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            onConfigReceived(sb.toString());
                        } else {
                            onConfigReceived(null);
                        }
                    } finally {
                        br.close();
                        connection.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    onConfigReceived(null);
                } catch (IOException e) {
                    e.printStackTrace();
                    onConfigReceived(null);
                }
            }
        }).start();
    }

    private void onConfigReceived(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (json == null) { // no config could be had: go on to the app
                    start();
                    return;
                }
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("isOpen")) {
                        readConfigFields();
                        // the marker lets a later launch skip the promo once no share is owed
                        if (neverShowFlagFile.exists() && (shareEnabled != true || shareDoneFlagExists != false)) {
                            start();
                        } else {
                            showPromoView();
                        }
                    } else {
                        start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    start();
                }
            }
        });
    }

    private void readConfigFields() {
        try {
            topText = jsonObject.getString("top");
            bottomText = jsonObject.getString("bottom");
            oneText = jsonObject.getString("one");
            twoText = jsonObject.getString("two");
            threeText = jsonObject.getString("three");

            neverShow = jsonObject.getBoolean("isNeverShow");
            shareEnabled = jsonObject.getBoolean("isShare");
            shareMessage = jsonObject.getString("shareMsg");
            shareLimit = jsonObject.getInt("shareNum");

            oneType = jsonObject.getInt("oneType");
            twoType = jsonObject.getInt("twoType");
            threeType = jsonObject.getInt("threeType");
            oneLink = jsonObject.getString("oneLink");
            twoLink = jsonObject.getString("twoLink");
            threeLink = jsonObject.getString("threeLink");
            oneGroup = jsonObject.getString("oneGroup");
            twoGroup = jsonObject.getString("twoGroup");
            threeGroup = jsonObject.getString("threeGroup");

            oneVisible = jsonObject.getBoolean("oneVisible");
            twoVisible = jsonObject.getBoolean("twoVisible");
            threeVisible = jsonObject.getBoolean("threeVisible");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // type 1 opens a QQ group, 2 runs the share flow, 3 opens a link
    private void handleOption(int type, String link, String group) {
        try {
            switch (type) {
                case 1:
                    openQqScan(group);
                    break;
                case 2:
                    shareToQq();
                    break;
                case 3:
                    openLink(link);
                    break;
            }
        } catch (ActivityNotFoundException e) { // no app for it on this device: nothing was opened or shared
            e.printStackTrace();
        }
    }

    private void onOptionClicked(int option) {
        if (option == 1) {
            handleOption(oneType, oneLink, oneGroup);
        }
        if (option == 2) {
            handleOption(twoType, twoLink, twoGroup);
        }
        if (option == 3) {
            handleOption(threeType, threeLink, threeGroup);
        }
    }
}
